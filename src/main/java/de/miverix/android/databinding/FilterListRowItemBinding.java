/*
 * Wraps an inflated filter_list_row_item view tree and keeps direct references to its two buttons
 * and its row background, so callers avoid repeated id lookups. Both inflate overloads build the
 * views and hand them to bind. bind resolves every child by id before the private constructor
 * stores them, and getRoot then exposes the top-level ConstraintLayout.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * View binding for the filter_list_row_item layout.
 */
public final class FilterListRowItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the passed view to ConstraintLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStateSelected;

  @NonNull
  public final Button btnStateUnselect;

  @NonNull
  public final ConstraintLayout rowBackground;

  private FilterListRowItemBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull Button btnStateSelected,
    @NonNull Button btnStateUnselect,
    @NonNull ConstraintLayout rowBackground) {
    this.rootView = rootView;
    this.btnStateSelected = btnStateSelected;
    this.btnStateUnselect = btnStateUnselect;
    this.rowBackground = rowBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has nothing to derive layout params from, and the view comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching happens through addView below, and only when attachToParent is true.
    View view = inflater.inflate(R.layout.filter_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FilterListRowItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order, so when several children are missing only the first is
    // reported; btn_state_selected would be named before row_background.
    missingId: {
      id = R.id.btn_state_selected;
      Button btnStateSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnStateSelected == null) {
        break missingId;
      }

      id = R.id.btn_state_unselect;
      Button btnStateUnselect = ViewBindings.findChildViewById(rootView, id);
      if (btnStateUnselect == null) {
        break missingId;
      }

      id = R.id.row_background;
      ConstraintLayout rowBackground = ViewBindings.findChildViewById(rootView, id);
      if (rowBackground == null) {
        break missingId;
      }

      return new FilterListRowItemBinding((ConstraintLayout) rootView, btnStateSelected,
          btnStateUnselect, rowBackground);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
