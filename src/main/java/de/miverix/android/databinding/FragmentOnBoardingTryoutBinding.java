/*
 * Holds typed references to the tryout onboarding layout, whose top view is a ScrollView. inflate
 * builds the tree and hands its root to bind. bind checks for each of eight required children by
 * id and throws naming the first one missing; otherwise it builds an instance through the private
 * constructor.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentOnBoardingTryoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgCheckDone;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final LinearLayout llTextMenuSec1;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textHeadMenu;

  @NonNull
  public final TextView textSubMenu;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null.
   */
  private FragmentOnBoardingTryoutBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgCheckDone,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull LinearLayout llTextMenuSec1,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recycleView,
      @NonNull TextView textHeadMenu, @NonNull TextView textSubMenu) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgCheckDone = imgCheckDone;
    this.layoutCompleteBg = layoutCompleteBg;
    this.llTextMenuSec1 = llTextMenuSec1;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
    this.textHeadMenu = textHeadMenu;
    this.textSubMenu = textSubMenu;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingTryoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot resolve the root's layout_* attributes, so the
    // container the root is later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingTryoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only. Attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_on_boarding_tryout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingTryoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. If frameLayout and recycleView are
      // both absent, the error names frameLayout.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.img_check_done;
      AppCompatImageView imgCheckDone = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckDone == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.ll_text_menu_sec1;
      LinearLayout llTextMenuSec1 = ViewBindings.findChildViewById(rootView, id);
      if (llTextMenuSec1 == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.text_head_menu;
      TextView textHeadMenu = ViewBindings.findChildViewById(rootView, id);
      if (textHeadMenu == null) {
        break missingId;
      }

      id = R.id.text_sub_menu;
      TextView textSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (textSubMenu == null) {
        break missingId;
      }

      // The cast to ScrollView happens only once all views are found, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentOnBoardingTryoutBinding((ScrollView) rootView, frameLayout, imgCheckDone,
          layoutCompleteBg, llTextMenuSec1, progressIndicator, recycleView, textHeadMenu,
          textSubMenu);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName converts it
    // to its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
