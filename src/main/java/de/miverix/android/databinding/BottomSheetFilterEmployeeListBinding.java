/*
 * Binds the bottom_sheet_filter_employee_list layout, whose root is a ConstraintLayout. It exposes
 * two RecyclerViews, three LinearLayouts, one RelativeLayout and one untyped View. Unlike the
 * LinearLayout-rooted bindings, no public field refers back to the root; it is reachable only
 * through getRoot(). Both inflate overloads create the view tree and hand it to bind. bind checks
 * all seven children by ID in order and builds the binding only when every one of them is found.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class BottomSheetFilterEmployeeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterItemRecyclerView;

  @NonNull
  public final LinearLayout filterItemTitle;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView sortItemRecyclerView;

  @NonNull
  public final LinearLayout sortItemTitle;

  /**
   * Declared as a plain View, so the layout can use any view class under the toggleButton ID
   * without breaking this binding. Callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View toggleButton;

  private BottomSheetFilterEmployeeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterItemRecyclerView, @NonNull LinearLayout filterItemTitle,
      @NonNull LinearLayout llToggle, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView sortItemRecyclerView, @NonNull LinearLayout sortItemTitle,
      @NonNull View toggleButton) {
    this.rootView = rootView;
    this.filterItemRecyclerView = filterItemRecyclerView;
    this.filterItemTitle = filterItemTitle;
    this.llToggle = llToggle;
    this.rlTop = rlTop;
    this.sortItemRecyclerView = sortItemRecyclerView;
    this.sortItemTitle = sortItemTitle;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent only provides layout params. It is attached
    // by the explicit addView below, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_sheet_filter_employee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterEmployeeListBinding bind(@NonNull View rootView) {
    // No cast happens before the lookups. The root is cast to ConstraintLayout only at
    // construction, after all seven children have been found, so a wrong root type surfaces as
    // ClassCastException rather than as a missing-ID message.
    int id;
    missingId: {
      id = R.id.filter_item_recycler_view;
      RecyclerView filterItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_item_title;
      LinearLayout filterItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterItemTitle == null) {
        break missingId;
      }

      id = R.id.llToggle;
      LinearLayout llToggle = ViewBindings.findChildViewById(rootView, id);
      if (llToggle == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sort_item_recycler_view;
      RecyclerView sortItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sortItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.sort_item_title;
      LinearLayout sortItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortItemTitle == null) {
        break missingId;
      }

      // This is the last lookup. For example, if all six earlier children are found but
      // toggleButton is not, id is R.id.toggleButton at the break and the thrown message names it.
      id = R.id.toggleButton;
      View toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      return new BottomSheetFilterEmployeeListBinding((ConstraintLayout) rootView,
          filterItemRecyclerView, filterItemTitle, llToggle, rlTop, sortItemRecyclerView,
          sortItemTitle, toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
