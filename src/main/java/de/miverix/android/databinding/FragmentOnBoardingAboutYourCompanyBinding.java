/*
 * Holds typed references into the fragment_on_boarding_about_your_company layout, whose root is a
 * NestedScrollView. Below that root it reaches a frame, a completion check image and its
 * background, a text section with head and sub texts, a progress bar and a RecyclerView. Instances
 * are built only by bind, which is called directly or from either inflate overload. bind confirms
 * every required child exists before the private constructor runs. The scrollView field is filled
 * from the root itself, so it and getRoot() refer to the same view.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentOnBoardingAboutYourCompanyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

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

  /**
   * Same object as rootView, not a child found by ID.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textHeadMenu;

  @NonNull
  public final TextView textSubMenu;

  private FragmentOnBoardingAboutYourCompanyBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imgCheckDone,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull LinearLayout llTextMenuSec1,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recycleView,
      @NonNull NestedScrollView scrollView, @NonNull TextView textHeadMenu,
      @NonNull TextView textSubMenu) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imgCheckDone = imgCheckDone;
    this.layoutCompleteBg = layoutCompleteBg;
    this.llTextMenuSec1 = llTextMenuSec1;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.textHeadMenu = textHeadMenu;
    this.textSubMenu = textSubMenu;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingAboutYourCompanyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingAboutYourCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here; when attachToParent is true the root is added with addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_boarding_about_your_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingAboutYourCompanyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the missing view. For example, with frameLayout, img_check_done and layout_complete_bg
    // present but ll_text_menu_sec1 absent, the message names ll_text_menu_sec1.
    missingId: {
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

      // This step sits between lookups but performs none; the root is cast, so a root that is not
      // a NestedScrollView throws ClassCastException here, after the earlier IDs have already
      // passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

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

      // The first argument and scrollView are the same root object; the cast cannot fail here
      // because it already succeeded above.
      return new FragmentOnBoardingAboutYourCompanyBinding((NestedScrollView) rootView, frameLayout,
          imgCheckDone, layoutCompleteBg, llTextMenuSec1, progressIndicator, recycleView,
          scrollView, textHeadMenu, textSubMenu);
    }
    // Runs only after a break; the numeric id is turned into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
