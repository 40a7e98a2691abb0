/*
 * Wraps the onboarding_hint_view layout, rooted in a RelativeLayout, and exposes five child views
 * as non-null fields. inflate creates the views and calls bind. bind looks up each id below the
 * root and either returns a complete binding or throws a NullPointerException naming the first id
 * it could not find.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class OnboardingHintViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CheckBox, as is iconImage, so bind accepts only CheckBox instances under the ids
   * arrowUp and iconImage; a view of another class there fails the assignment with
   * ClassCastException.
   */
  @NonNull
  public final CheckBox arrowUp;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final CheckBox iconImage;

  @NonNull
  public final FrameLayout mainLayout;

  private OnboardingHintViewBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox arrowUp,
      @NonNull CardView cardView, @NonNull TextView hintTextView, @NonNull CheckBox iconImage,
      @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.cardView = cardView;
    this.hintTextView = hintTextView;
    this.iconImage = iconImage;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither given container layout params nor attached, so the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingHintViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrowUp;
      CheckBox arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      TextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.iconImage;
      CheckBox iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, and the cast needs a RelativeLayout root.
      return new OnboardingHintViewBinding((RelativeLayout) rootView, arrowUp, cardView,
          hintTextView, iconImage, mainLayout);
    }
    // Example: if only mainLayout is absent, the four earlier lookups succeed and id ends as
    // R.id.mainLayout. The message then ends with its resource name, of the form
    // package:id/mainLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
