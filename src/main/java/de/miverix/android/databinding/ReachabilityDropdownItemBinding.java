/*
 * Binds the reachability_dropdown_item layout to typed references for its title and detail
 * TextViews beneath a LinearLayout root. inflate builds the view tree and passes its root to bind,
 * which looks up both views before constructing the binding.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ReachabilityDropdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private, so an instance exists only after bind has found both text views.
   */
  private ReachabilityDropdownItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailTextview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.detailTextview = detailTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReachabilityDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReachabilityDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root. When attachToParent is true the
    // caller must pass a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.reachability_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReachabilityDropdownItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The detail view is checked before the title, so when both IDs are absent the exception names
    // detail_textview.
    missingId: {
      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new ReachabilityDropdownItemBinding((LinearLayout) rootView, detailTextview,
          titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
