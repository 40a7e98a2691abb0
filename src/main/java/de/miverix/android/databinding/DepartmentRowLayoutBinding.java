/*
 * Binds the department_row_layout, rooted in a ConstraintLayout, to typed fields for a
 * department's name, phone number, head count and a container row. Both inflate overloads end in
 * bind, which checks four children in turn and throws on the first one missing. No text is set
 * here; the fields are only references for callers to fill.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class DepartmentRowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView departmentName;

  @NonNull
  public final TextView departmentPhoneNumber;

  @NonNull
  public final TextView peopleInDepartmentNum;

  /**
   * A LinearLayout nested inside the ConstraintLayout root, not the root itself; the root is
   * reachable only via getRoot().
   */
  @NonNull
  public final LinearLayout rowContainer;

  private DepartmentRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView departmentName, @NonNull TextView departmentPhoneNumber,
      @NonNull TextView peopleInDepartmentNum, @NonNull LinearLayout rowContainer) {
    this.rootView = rootView;
    this.departmentName = departmentName;
    this.departmentPhoneNumber = departmentPhoneNumber;
    this.peopleInDepartmentNum = peopleInDepartmentNum;
    this.rowContainer = rowContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false builds layout params for it but defers attaching to the explicit
    // addView.
    View root = inflater.inflate(R.layout.department_row_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentRowLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A null result from any lookup breaks out with id still set to that lookup's id.
    missingId: {
      id = R.id.department_name;
      TextView departmentName = ViewBindings.findChildViewById(rootView, id);
      if (departmentName == null) {
        break missingId;
      }

      id = R.id.department_phone_number;
      TextView departmentPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (departmentPhoneNumber == null) {
        break missingId;
      }

      id = R.id.people_in_department_num;
      TextView peopleInDepartmentNum = ViewBindings.findChildViewById(rootView, id);
      if (peopleInDepartmentNum == null) {
        break missingId;
      }

      id = R.id.row_container;
      LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      // Reached only after all four children are found; the cast fails if the root view is not a
      // ConstraintLayout.
      return new DepartmentRowLayoutBinding((ConstraintLayout) rootView, departmentName,
          departmentPhoneNumber, peopleInDepartmentNum, rowContainer);
    }
    // Converts the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
