/*
 * Binds the employee_row_layout layout, whose ConstraintLayout root holds an employee part and a
 * department part. These include name fields, phone numbers, a circular photo, icon text views,
 * two ended icons and the containers around them. inflate builds the view tree and hands it to
 * bind. bind resolves all eighteen children by id in a fixed order and throws on the first one
 * missing, so a constructed binding has every field set. The employee and the department views are
 * both required, so a layout variant lacking either set cannot be bound at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Exposes the row's views as final public fields; one binding instance belongs to exactly one
 * inflated row tree.
 */
public final class EmployeeRowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactCircleIconDepartment;

  @NonNull
  public final TextView contactCircleIconEmployee;

  /**
   * The field is typed as CircleImageView from the circleimageview library. A plain ImageView
   * under contact_circle_photo in the layout would make the assignment in bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView contactCirclePhoto;

  @NonNull
  public final TextView contactDepartmentPhoneNumber;

  @NonNull
  public final TextView contactEmployeePhoneNumber;

  /**
   * contactFirstName, contactName and contactSurname are three separate required text views, each
   * with its own id. Dropping any of them from the layout breaks bind.
   */
  @NonNull
  public final TextView contactFirstName;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactSurname;

  @NonNull
  public final RelativeLayout departmentInformationContainer;

  @NonNull
  public final RelativeLayout employeeInformationContainer;

  /**
   * endedEmployeeIcon and endedIcon are distinct image views with distinct ids, and both must be
   * present.
   */
  @NonNull
  public final ImageView endedEmployeeIcon;

  @NonNull
  public final ImageView endedIcon;

  @NonNull
  public final LinearLayout linearDepartmentRowContainer;

  @NonNull
  public final LinearLayout linearEmployeeRowContainer;

  /**
   * mainLayout is a RelativeLayout child found by id, not the root. The root is the
   * ConstraintLayout held in rootView.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout rowContainerDepartment;

  @NonNull
  public final LinearLayout rowContainerEmployee;

  @NonNull
  public final TextView smallDepartmentName;

  /**
   * Called only from bind once every lookup succeeded. Many parameters share the TextView or
   * LinearLayout type, so a reordering here or in bind would still compile but wire fields to the
   * wrong views.
   */
  private EmployeeRowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactCircleIconDepartment, @NonNull TextView contactCircleIconEmployee,
      @NonNull CircleImageView contactCirclePhoto,
      @NonNull TextView contactDepartmentPhoneNumber,
      @NonNull TextView contactEmployeePhoneNumber, @NonNull TextView contactFirstName,
      @NonNull TextView contactName, @NonNull TextView contactSurname,
      @NonNull RelativeLayout departmentInformationContainer,
      @NonNull RelativeLayout employeeInformationContainer, @NonNull ImageView endedEmployeeIcon,
      @NonNull ImageView endedIcon, @NonNull LinearLayout linearDepartmentRowContainer,
      @NonNull LinearLayout linearEmployeeRowContainer, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout rowContainerDepartment, @NonNull LinearLayout rowContainerEmployee,
      @NonNull TextView smallDepartmentName) {
    this.rootView = rootView;
    this.contactCircleIconDepartment = contactCircleIconDepartment;
    this.contactCircleIconEmployee = contactCircleIconEmployee;
    this.contactCirclePhoto = contactCirclePhoto;
    this.contactDepartmentPhoneNumber = contactDepartmentPhoneNumber;
    this.contactEmployeePhoneNumber = contactEmployeePhoneNumber;
    this.contactFirstName = contactFirstName;
    this.contactName = contactName;
    this.contactSurname = contactSurname;
    this.departmentInformationContainer = departmentInformationContainer;
    this.employeeInformationContainer = employeeInformationContainer;
    this.endedEmployeeIcon = endedEmployeeIcon;
    this.endedIcon = endedIcon;
    this.linearDepartmentRowContainer = linearDepartmentRowContainer;
    this.linearEmployeeRowContainer = linearEmployeeRowContainer;
    this.mainLayout = mainLayout;
    this.rowContainerDepartment = rowContainerDepartment;
    this.rowContainerEmployee = rowContainerEmployee;
    this.smallDepartmentName = smallDepartmentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params from a container are not applied, and the caller
   * must add the root to a hierarchy.
   */
  @NonNull
  public static EmployeeRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The optional parent only shapes the root's layout
    // params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.employee_row_layout, parent, false);
    // Requires a non-null parent when the flag is true; a null parent ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeRowLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks stop at the first missing view. If ended_icon and small_department_name were both
    // absent, the exception would name only ended_icon, since it is looked up first.
    missingId: {
      id = R.id.contact_circle_icon_department;
      TextView contactCircleIconDepartment = ViewBindings.findChildViewById(rootView, id);
      if (contactCircleIconDepartment == null) {
        break missingId;
      }

      id = R.id.contact_circle_icon_employee;
      TextView contactCircleIconEmployee = ViewBindings.findChildViewById(rootView, id);
      if (contactCircleIconEmployee == null) {
        break missingId;
      }

      id = R.id.contact_circle_photo;
      CircleImageView contactCirclePhoto = ViewBindings.findChildViewById(rootView, id);
      if (contactCirclePhoto == null) {
        break missingId;
      }

      id = R.id.contact_department_phone_number;
      TextView contactDepartmentPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactDepartmentPhoneNumber == null) {
        break missingId;
      }

      id = R.id.contact_employee_phone_number;
      TextView contactEmployeePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactEmployeePhoneNumber == null) {
        break missingId;
      }

      // This id, contact_firstName, is the one id here written in mixed case. The lookup must use
      // it exactly as declared in the layout.
      id = R.id.contact_firstName;
      TextView contactFirstName = ViewBindings.findChildViewById(rootView, id);
      if (contactFirstName == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_surname;
      TextView contactSurname = ViewBindings.findChildViewById(rootView, id);
      if (contactSurname == null) {
        break missingId;
      }

      id = R.id.department_information_container;
      RelativeLayout departmentInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (departmentInformationContainer == null) {
        break missingId;
      }

      id = R.id.employee_information_container;
      RelativeLayout employeeInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (employeeInformationContainer == null) {
        break missingId;
      }

      id = R.id.ended_employee_icon;
      ImageView endedEmployeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (endedEmployeeIcon == null) {
        break missingId;
      }

      id = R.id.ended_icon;
      ImageView endedIcon = ViewBindings.findChildViewById(rootView, id);
      if (endedIcon == null) {
        break missingId;
      }

      id = R.id.linear_department_row_container;
      LinearLayout linearDepartmentRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearDepartmentRowContainer == null) {
        break missingId;
      }

      id = R.id.linear_employee_row_container;
      LinearLayout linearEmployeeRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearEmployeeRowContainer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.row_container_department;
      LinearLayout rowContainerDepartment = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerDepartment == null) {
        break missingId;
      }

      id = R.id.row_container_employee;
      LinearLayout rowContainerEmployee = ViewBindings.findChildViewById(rootView, id);
      if (rowContainerEmployee == null) {
        break missingId;
      }

      id = R.id.small_department_name;
      TextView smallDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (smallDepartmentName == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout. Another root type throws a ClassCastException
      // here even though all children were found.
      return new EmployeeRowLayoutBinding((ConstraintLayout) rootView, contactCircleIconDepartment,
          contactCircleIconEmployee, contactCirclePhoto, contactDepartmentPhoneNumber,
          contactEmployeePhoneNumber, contactFirstName, contactName, contactSurname,
          departmentInformationContainer, employeeInformationContainer, endedEmployeeIcon,
          endedIcon, linearDepartmentRowContainer, linearEmployeeRowContainer, mainLayout,
          rowContainerDepartment, rowContainerEmployee, smallDepartmentName);
    }
    // Reached only by a break, with id holding the failed lookup. getResourceName converts it to a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
