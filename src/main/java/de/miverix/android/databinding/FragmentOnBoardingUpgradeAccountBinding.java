/*
 * Maps the upgrade-account onboarding layout onto typed fields: its ConstraintLayout root and
 * twelve children, among them a card, a nested scroll view and a list. inflate creates the tree
 * and passes the root to bind. bind fetches each child by id and throws naming the first absent
 * one; otherwise it builds an instance through the private constructor. The object keeps only
 * these final references.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.miverix.android.R;

public final class FragmentOnBoardingUpgradeAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imgCheckDone;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final LinearLayout llBeginnerDayLeft;

  @NonNull
  public final LinearLayout llTextMenuSec1;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * A child NestedScrollView, found by id like the other children and distinct from the root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textHeadMenu;

  @NonNull
  public final TextView textMonthFree;

  @NonNull
  public final TextView textSubMenu;

  /**
   * Private; bind calls it only after all twelve lookups have returned non-null, so every field of
   * an instance is set.
   */
  private FragmentOnBoardingUpgradeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView imgCheckDone, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull LinearLayout llBeginnerDayLeft, @NonNull LinearLayout llTextMenuSec1,
      @NonNull RecyclerView recycleView, @NonNull NestedScrollView scrollView,
      @NonNull TextView text1, @NonNull TextView textHeadMenu, @NonNull TextView textMonthFree,
      @NonNull TextView textSubMenu) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.imgCheckDone = imgCheckDone;
    this.layoutCompleteBg = layoutCompleteBg;
    this.llBeginnerDayLeft = llBeginnerDayLeft;
    this.llTextMenuSec1 = llTextMenuSec1;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.textHeadMenu = textHeadMenu;
    this.textMonthFree = textMonthFree;
    this.textSubMenu = textSubMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingUpgradeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingUpgradeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params and the flag below
    // decides whether the view is added. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_on_boarding_upgrade_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingUpgradeAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in the order written, which decides the id a failure reports. If text1 and
      // text_sub_menu are both missing, the message names text1.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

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

      id = R.id.ll_beginner_day_left;
      LinearLayout llBeginnerDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (llBeginnerDayLeft == null) {
        break missingId;
      }

      id = R.id.ll_text_menu_sec1;
      LinearLayout llTextMenuSec1 = ViewBindings.findChildViewById(rootView, id);
      if (llTextMenuSec1 == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_head_menu;
      TextView textHeadMenu = ViewBindings.findChildViewById(rootView, id);
      if (textHeadMenu == null) {
        break missingId;
      }

      id = R.id.text_month_free;
      TextView textMonthFree = ViewBindings.findChildViewById(rootView, id);
      if (textMonthFree == null) {
        break missingId;
      }

      id = R.id.text_sub_menu;
      TextView textSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (textSubMenu == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new FragmentOnBoardingUpgradeAccountBinding((ConstraintLayout) rootView, cardView,
          frameLayout, imgCheckDone, layoutCompleteBg, llBeginnerDayLeft, llTextMenuSec1,
          recycleView, scrollView, text1, textHeadMenu, textMonthFree, textSubMenu);
    }
    // id still holds the failed lookup. getResourceName turns it into package:id/name text, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by this NullPointerException, so bind either returns a full binding or
    // throws, and never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
