/*
 * Binds the fragment_landline_numbers layout, whose root is a SwipeRefreshLayout. inflate creates
 * the view tree, and bind looks up seven required children in a fixed order. It stops at the first
 * one that is missing and throws a NullPointerException naming its ID; only when all are found
 * does it build the binding through the private constructor. The swipeRefreshLayout field is the
 * root itself rather than a separate child.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout;

public final class FragmentLandlineNumbersBinding implements ViewBinding {
  /**
   * Same object as the swipeRefreshLayout field; getRoot returns it already typed as
   * SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextView notificationDetailTextview;

  @NonNull
  public final AppCompatImageView notificationImageView;

  @NonNull
  public final CollapseExpandLayout proTipsLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Called only from bind after every required view has been found, so no field it sets is null.
   */
  private FragmentLandlineNumbersBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton addButton, @NonNull TextView notificationDetailTextview,
      @NonNull AppCompatImageView notificationImageView,
      @NonNull CollapseExpandLayout proTipsLayout, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.notificationDetailTextview = notificationDetailTextview;
    this.notificationImageView = notificationImageView;
    this.proTipsLayout = proTipsLayout;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandlineNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandlineNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Any attaching happens next, by hand, so that bind
    // receives the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_landline_numbers, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandlineNumbersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. For example, if add_button and recyclerView are both missing, the
    // exception names add_button and recyclerView is never searched for.
    missingId: {
      id = R.id.add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.notification_detail_textview;
      TextView notificationDetailTextview = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailTextview == null) {
        break missingId;
      }

      id = R.id.notification_image_view;
      AppCompatImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.pro_tips_layout;
      // Typed as CollapseExpandLayout, so a view of another class under pro_tips_layout throws
      // ClassCastException here instead of counting as missing.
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Taken by casting the root rather than by a child lookup; a root of another class throws
      // ClassCastException, but only after all seven checks have passed.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentLandlineNumbersBinding((SwipeRefreshLayout) rootView, addButton,
          notificationDetailTextview, notificationImageView, proTipsLayout, progressIndicator,
          recyclerView, scrollView, swipeRefreshLayout);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
