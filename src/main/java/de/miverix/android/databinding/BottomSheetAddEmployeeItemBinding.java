/*
 * Binds the bottom_sheet_add_employee_item layout: a ConstraintLayout root with five required
 * children, namely a RecyclerView, two LinearLayouts, a RelativeLayout and a plain View. Both
 * inflate methods end in bind, which fetches each child once and throws on the first one it cannot
 * find. A returned binding therefore always has all five fields set.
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

public final class BottomSheetAddEmployeeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addEmployeeItemRecyclerView;

  @NonNull
  public final LinearLayout addEmployeeItemTitle;

  @NonNull
  public final LinearLayout llToggle;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Typed as plain View, so any view class at this ID passes bind; callers must cast to use
   * anything beyond View methods.
   */
  @NonNull
  public final View toggleButton;

  /**
   * Private; only bind creates instances, after every lookup has succeeded.
   */
  private BottomSheetAddEmployeeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addEmployeeItemRecyclerView,
      @NonNull LinearLayout addEmployeeItemTitle, @NonNull LinearLayout llToggle,
      @NonNull RelativeLayout rlTop, @NonNull View toggleButton) {
    this.rootView = rootView;
    this.addEmployeeItemRecyclerView = addEmployeeItemRecyclerView;
    this.addEmployeeItemTitle = addEmployeeItemTitle;
    this.llToggle = llToggle;
    this.rlTop = rlTop;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAddEmployeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAddEmployeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_add_employee_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAddEmployeeItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so if llToggle is missing, id is R.id.llToggle at the break, and
    // rlTop and toggleButton are never checked.
    missingId: {
      id = R.id.add_employee_item_recycler_view;
      RecyclerView addEmployeeItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addEmployeeItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.add_employee_item_title;
      LinearLayout addEmployeeItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (addEmployeeItemTitle == null) {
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

      id = R.id.toggleButton;
      View toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new BottomSheetAddEmployeeItemBinding((ConstraintLayout) rootView,
          addEmployeeItemRecyclerView, addEmployeeItemTitle, llToggle, rlTop, toggleButton);
    }
    // Names the missing view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
