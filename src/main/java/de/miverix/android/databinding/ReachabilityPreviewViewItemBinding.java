/*
 * Holds typed references to the detail text, title text and icon inside the
 * reachability_preview_view_item layout, which is rooted at a ConstraintLayout. inflate turns the
 * layout into views and calls bind. bind looks up the three children in turn, stops at the first
 * it cannot find, and otherwise builds the binding through the private constructor.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ReachabilityPreviewViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextview;

  private ReachabilityPreviewViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailTextview, @NonNull ImageView icon,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.detailTextview = detailTextview;
    this.icon = icon;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachabilityPreviewViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachabilityPreviewViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root for bind.
    // parent only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.reachability_preview_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachabilityPreviewViewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      // The icon is bound as a plain ImageView; a view under this ID whose class is not an
      // ImageView fails the cast on assignment.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // bind also requires the root itself to be a ConstraintLayout, or this cast throws after all
      // three lookups pass.
      return new ReachabilityPreviewViewItemBinding((ConstraintLayout) rootView, detailTextview,
          icon, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
