/*
 * Binds the activity_landing layout, a RelativeLayout root with headline and sub-headline text
 * views, a login button, a try-out button, an auto-scrolling view pager and a dots indicator.
 * inflate creates the tree and passes its root to bind, which looks up thirteen child views in a
 * fixed order and stops at the first one that is absent. Otherwise it passes all of them, with the
 * root, to the private constructor, so every public field refers to a view inside getRoot's tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import de.miverix.android.R;

/**
 * A view binding class for the layout R.layout.activity_landing.
 */
public final class ActivityLandingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LinearLayout headLineLayout;
  public final TextView headlineTextviewLeft;
  public final TextView headlineTextviewRight;
  public final LinearLayout linearLayout;
  public final MaterialButton loginButton;
  public final DotsIndicator pageindicatorview;
  public final LinearLayout subHeadlineLayout;
  public final TextView subHeadlineTextview;
  public final TextView subHeadlineTextviewRight;
  public final LinearLayout textLayoutPage1;
  public final MaterialButton tryoutButton;
  public final LinearLayout tryoutLayout;
  public final AutoScrollViewPager viewPager;

  /**
   * Private so instances come only from bind; the thirteen view arguments follow the field order
   * and are already checked for null.
   */
  private ActivityLandingBinding(RelativeLayout rootView, LinearLayout headLineLayout,
      TextView headlineTextviewLeft, TextView headlineTextviewRight, LinearLayout linearLayout,
      MaterialButton loginButton, DotsIndicator pageindicatorview,
      LinearLayout subHeadlineLayout, TextView subHeadlineTextview,
      TextView subHeadlineTextviewRight, LinearLayout textLayoutPage1,
      MaterialButton tryoutButton, LinearLayout tryoutLayout, AutoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.headLineLayout = headLineLayout;
    this.headlineTextviewLeft = headlineTextviewLeft;
    this.headlineTextviewRight = headlineTextviewRight;
    this.linearLayout = linearLayout;
    this.loginButton = loginButton;
    this.pageindicatorview = pageindicatorview;
    this.subHeadlineLayout = subHeadlineLayout;
    this.subHeadlineTextview = subHeadlineTextview;
    this.subHeadlineTextviewRight = subHeadlineTextviewRight;
    this.textLayoutPage1 = textLayoutPage1;
    this.tryoutButton = tryoutButton;
    this.tryoutLayout = tryoutLayout;
    this.viewPager = viewPager;
  }

  @Override @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used to build layout parameters for the root; attaching happens on the next
    // lines so that inflate returns the layout root for bind.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup sets id and breaks out, skipping the return. The order of the checks
    // decides which id is reported: with both login_button and view_pager absent, the message
    // names login_button.
    missingId: {
      LinearLayout headLineLayout = ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.head_line_layout));
      if (headLineLayout == null) {
        id = R.id.head_line_layout;
        break missingId;
      }

      TextView headlineTextviewLeft = ((TextView) ViewBindings.findChildViewById(rootView, R.id.headline_textview_left));
      if (headlineTextviewLeft == null) {
        id = R.id.headline_textview_left;
        break missingId;
      }

      TextView headlineTextviewRight = ((TextView) ViewBindings.findChildViewById(rootView, R.id.headline_textview_right));
      if (headlineTextviewRight == null) {
        id = R.id.headline_textview_right;
        break missingId;
      }

      LinearLayout linearLayout = ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout));
      if (linearLayout == null) {
        id = R.id.linearLayout;
        break missingId;
      }

      MaterialButton loginButton = ((MaterialButton) ViewBindings.findChildViewById(rootView, R.id.login_button));
      if (loginButton == null) {
        id = R.id.login_button;
        break missingId;
      }

      // A view of another class under pageindicatorview throws ClassCastException here instead of
      // reaching the missing-view message.
      DotsIndicator pageindicatorview = ((DotsIndicator) ViewBindings.findChildViewById(rootView, R.id.pageindicatorview));
      if (pageindicatorview == null) {
        id = R.id.pageindicatorview;
        break missingId;
      }

      LinearLayout subHeadlineLayout = ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.sub_headline_layout));
      if (subHeadlineLayout == null) {
        id = R.id.sub_headline_layout;
        break missingId;
      }

      TextView subHeadlineTextview = ((TextView) ViewBindings.findChildViewById(rootView, R.id.sub_headline_textview));
      if (subHeadlineTextview == null) {
        id = R.id.sub_headline_textview;
        break missingId;
      }

      TextView subHeadlineTextviewRight = ((TextView) ViewBindings.findChildViewById(rootView, R.id.sub_headline_textview_right));
      if (subHeadlineTextviewRight == null) {
        id = R.id.sub_headline_textview_right;
        break missingId;
      }

      LinearLayout textLayoutPage1 = ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.text_layout_page_1));
      if (textLayoutPage1 == null) {
        id = R.id.text_layout_page_1;
        break missingId;
      }

      MaterialButton tryoutButton = ((MaterialButton) ViewBindings.findChildViewById(rootView, R.id.tryout_button));
      if (tryoutButton == null) {
        id = R.id.tryout_button;
        break missingId;
      }

      LinearLayout tryoutLayout = ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tryout_layout));
      if (tryoutLayout == null) {
        id = R.id.tryout_layout;
        break missingId;
      }

      // The pager is the last required view; once it is found, every field is non-null.
      AutoScrollViewPager viewPager = ((AutoScrollViewPager) ViewBindings.findChildViewById(rootView, R.id.view_pager));
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all thirteen lookups, so a root of
      // another type passes every check and then fails at this cast.
      return new ActivityLandingBinding((RelativeLayout) rootView, headLineLayout,
          headlineTextviewLeft, headlineTextviewRight, linearLayout, loginButton, pageindicatorview,
          subHeadlineLayout, subHeadlineTextview, subHeadlineTextviewRight, textLayoutPage1,
          tryoutButton, tryoutLayout, viewPager);
    }
    // Reached only through a break; getResourceName turns the stored id into its full name, for
    // example one ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
