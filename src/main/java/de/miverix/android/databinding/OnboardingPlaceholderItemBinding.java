/*
 * Wraps the onboarding_placeholder_item layout, rooted in a ConstraintLayout, and exposes six
 * views under it as non-null fields: two image views, two containers and two texts. inflate builds
 * the view tree and calls bind. bind looks up icon_check, icon_img, ll_item, rl_ic, text_sub_title
 * and text_title in that order, and returns a binding only when all six exist.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class OnboardingPlaceholderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconCheck;

  @NonNull
  public final ShapeableImageView iconImg;

  /**
   * llItem and rlIc are typed as LinearLayout and RelativeLayout, so their ids must carry exactly
   * those classes or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final RelativeLayout rlIc;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private OnboardingPlaceholderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconCheck, @NonNull ShapeableImageView iconImg,
      @NonNull LinearLayout llItem, @NonNull RelativeLayout rlIc, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconCheck = iconCheck;
    this.iconImg = iconImg;
    this.llItem = llItem;
    this.rlIc = rlIc;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPlaceholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Adding the root to it happens by hand
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_placeholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPlaceholderItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Each lookup sets id first, so a break always leaves the id of the absent view. For example,
    // when text_sub_title is absent, id is R.id.text_sub_title even though the four views before
    // it were found.
    missingId: {
      id = R.id.icon_check;
      AppCompatImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ShapeableImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.rl_ic;
      RelativeLayout rlIc = ViewBindings.findChildViewById(rootView, id);
      if (rlIc == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The two TextView arguments come last, subtitle then title. Swapping them still compiles
      // but binds textSubTitle and textTitle to each other's views.
      return new OnboardingPlaceholderItemBinding((ConstraintLayout) rootView, iconCheck, iconImg,
          llItem, rlIc, textSubTitle, textTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads like
    // Missing required view with ID: package:id/text_title rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
