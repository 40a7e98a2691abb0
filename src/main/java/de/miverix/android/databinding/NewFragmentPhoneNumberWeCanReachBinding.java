/*
 * Binds a layout rooted in a ConstraintLayout to typed fields for nine child views, including a
 * RecyclerView, a SwipeRefreshLayout, two custom view classes, an add button and a progress
 * indicator. Either inflate overload creates the hierarchy and delegates to bind, and bind can
 * also wrap a root inflated elsewhere. bind resolves the nine IDs in a fixed order. The first null
 * result ends the search and is reported through a NullPointerException, so a constructed binding
 * always has all nine views.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;
import th.co.velravo.rest.client.component.CustomNestedScrollView;

public final class NewFragmentPhoneNumberWeCanReachBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextView callForwardingNumberDetailTextview;

  @NonNull
  public final AppCompatImageView callForwardingNumberImageView;

  @NonNull
  public final ImageView ivSecretary;

  @NonNull
  public final CollapseExpandLayout proTipsLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private NewFragmentPhoneNumberWeCanReachBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull TextView callForwardingNumberDetailTextview,
      @NonNull AppCompatImageView callForwardingNumberImageView, @NonNull ImageView ivSecretary,
      @NonNull CollapseExpandLayout proTipsLayout, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull CustomNestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.callForwardingNumberDetailTextview = callForwardingNumberDetailTextview;
    this.callForwardingNumberImageView = callForwardingNumberImageView;
    this.ivSecretary = ivSecretary;
    this.proTipsLayout = proTipsLayout;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentPhoneNumberWeCanReachBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentPhoneNumberWeCanReachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for that container, while
    // attachToRoot false keeps the return value as the root itself rather than the parent.
    View root = inflater.inflate(R.layout.new_fragment_phone_number_we_can_reach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so when a view is missing, the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static NewFragmentPhoneNumberWeCanReachBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break.
    int id;
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.call_forwarding_number_detail_textview;
      TextView callForwardingNumberDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (callForwardingNumberDetailTextview == null) {
        break missingId;
      }

      id = R.id.call_forwarding_number_image_view;
      AppCompatImageView callForwardingNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (callForwardingNumberImageView == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      ImageView ivSecretary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.pro_tips_layout;
      // Matched by ID alone: a view with this ID but of another class throws ClassCastException at
      // this assignment, not the missing-view error.
      CollapseExpandLayout proTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (proTipsLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Each lookup runs only when all earlier ones succeeded, so if two views are missing, only
      // the first one in this order is reported.
      id = R.id.scrollView;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast comes last, after all nine views are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new NewFragmentPhoneNumberWeCanReachBinding((ConstraintLayout) rootView, addButton,
          callForwardingNumberDetailTextview, callForwardingNumberImageView, ivSecretary,
          proTipsLayout, progressIndicator, recyclerView, scrollView, swipeRefreshLayout);
    }
    // getResourceName turns the int ID back into a package:id/entry string. For example, a missing
    // swipeRefreshLayout gives a message ending in id/swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
