/*
 * Binds the navigation_drawer_account_header_view layout, rooted in a LinearLayout, to ten typed
 * child views: an account button with its card container, an account container, three text views,
 * three image views and a constraint layout. It can be used on its own through inflate or bind,
 * and NavigationDrawerViewBinding.bind also calls bind on a view found inside the drawer layout.
 * bind checks the ten IDs in field order, throws a NullPointerException naming the first absent
 * one, and constructs the instance only when all ten are present.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class NavigationDrawerAccountHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton accountButton;

  /**
   * Typed as CardView: bind assigns the accountButtonLayout lookup to this type, so a view of
   * another type with that ID throws ClassCastException during binding.
   */
  @NonNull
  public final CardView accountButtonLayout;

  @NonNull
  public final RelativeLayout accountRL;

  @NonNull
  public final TextView freeTrialDrawer;

  @NonNull
  public final ImageView imageLogo;

  /**
   * A ConstraintLayout, not an image: the imageSubBrandLogo lookup is assigned to this type, so
   * the view with that ID must be a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout imageSubBrandLogo;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView subBrandLogo;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private NavigationDrawerAccountHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton accountButton, @NonNull CardView accountButtonLayout,
      @NonNull RelativeLayout accountRL, @NonNull TextView freeTrialDrawer,
      @NonNull ImageView imageLogo, @NonNull ConstraintLayout imageSubBrandLogo,
      @NonNull ImageView imageView5, @NonNull ImageView subBrandLogo,
      @NonNull TextView subTitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.accountButtonLayout = accountButtonLayout;
    this.accountRL = accountRL;
    this.freeTrialDrawer = freeTrialDrawer;
    this.imageLogo = imageLogo;
    this.imageSubBrandLogo = imageSubBrandLogo;
    this.imageView5 = imageView5;
    this.subBrandLogo = subBrandLogo;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerAccountHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without parent layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationDrawerAccountHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own LinearLayout root instead
    // of parent, which bind then casts; attaching happens explicitly through addView.
    View root = inflater.inflate(R.layout.navigation_drawer_account_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationDrawerAccountHeaderViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order. With accountRL and titleTextView both absent, the exception
      // names accountRL because the block stops at the first failure.
      id = R.id.accountButton;
      MaterialButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.accountButtonLayout;
      CardView accountButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountButtonLayout == null) {
        break missingId;
      }

      id = R.id.accountRL;
      RelativeLayout accountRL = ViewBindings.findChildViewById(rootView, id);
      if (accountRL == null) {
        break missingId;
      }

      id = R.id.free_trial_drawer;
      TextView freeTrialDrawer = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialDrawer == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageSubBrandLogo;
      ConstraintLayout imageSubBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageSubBrandLogo == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.subBrandLogo;
      ImageView subBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (subBrandLogo == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All ten references are non-null here. The root cast to LinearLayout is the last check and
      // throws ClassCastException for any other root type.
      return new NavigationDrawerAccountHeaderViewBinding((LinearLayout) rootView, accountButton,
          accountButtonLayout, accountRL, freeTrialDrawer, imageLogo, imageSubBrandLogo, imageView5,
          subBrandLogo, subTitleTextView, titleTextView);
    }
    // When bind is reached from NavigationDrawerViewBinding.bind, this exception propagates out of
    // that call too, naming an ID from this header layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
