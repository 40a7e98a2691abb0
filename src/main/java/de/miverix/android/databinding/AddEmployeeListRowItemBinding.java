/*
 * Binds a list row layout whose root is a ConstraintLayout to four typed child views. Rows come
 * from inflate or from bind on an existing view, and bind looks up each child by id in turn,
 * throwing a NullPointerException that names the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class AddEmployeeListRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addEmployeeItemList;

  @NonNull
  public final ImageView employeeItemFrontIcon;

  @NonNull
  public final TextView recommendTextview;

  @NonNull
  public final RelativeLayout rowBackground;

  /**
   * Arguments are positional and the two TextViews are adjacent in type terms, so swapping
   * addEmployeeItemList and recommendTextview here or at the call in bind would compile but
   * mis-wire the fields.
   */
  private AddEmployeeListRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addEmployeeItemList, @NonNull ImageView employeeItemFrontIcon,
      @NonNull TextView recommendTextview, @NonNull RelativeLayout rowBackground) {
    this.rootView = rootView;
    this.addEmployeeItemList = addEmployeeItemList;
    this.employeeItemFrontIcon = employeeItemFrontIcon;
    this.recommendTextview = recommendTextview;
    this.rowBackground = rowBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEmployeeListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEmployeeListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row's own root, which bind needs,
    // while parent still provides layout params.
    View root = inflater.inflate(R.layout.add_employee_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEmployeeListRowItemBinding bind(@NonNull View rootView) {
    int id;
    // id carries the last id tried; a null lookup breaks out with id naming that view, so a
    // missing row_background reports "<package>:id/row_background".
    missingId: {
      id = R.id.add_employee_item_list;
      TextView addEmployeeItemList = ViewBindings.findChildViewById(rootView, id);
      if (addEmployeeItemList == null) {
        break missingId;
      }

      id = R.id.employee_item_front_icon;
      ImageView employeeItemFrontIcon = ViewBindings.findChildViewById(rootView, id);
      if (employeeItemFrontIcon == null) {
        break missingId;
      }

      id = R.id.recommend_textview;
      TextView recommendTextview = ViewBindings.findChildViewById(rootView, id);
      if (recommendTextview == null) {
        break missingId;
      }

      id = R.id.row_background;
      RelativeLayout rowBackground = ViewBindings.findChildViewById(rootView, id);
      if (rowBackground == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must be a ConstraintLayout or
      // this cast throws a ClassCastException.
      return new AddEmployeeListRowItemBinding((ConstraintLayout) rootView, addEmployeeItemList,
          employeeItemFrontIcon, recommendTextview, rowBackground);
    }
    // Resolves the failing id's full resource name for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
