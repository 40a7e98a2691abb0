/*
 * Holds typed references to the views of the fragment_edit_employee_department layout, so callers
 * need no findViewById calls of their own. The inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind looks up each required child by id in a fixed order
 * and only then builds the instance through the private constructor. The first id that finds no
 * view stops the lookups and ends in a NullPointerException naming that id, so a binding never
 * exists with a null field. The root must be a ConstraintLayout, which getRoot returns.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * Instances are immutable: every field is final and is assigned once in the constructor, which
 * only bind calls.
 */
public final class FragmentEditEmployeeDepartmentBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot as the ViewBinding contract requires; it is kept
   * private, so the public fields cover only the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing here attaches behaviour to any view, so click listeners for the two dialog buttons are
   * left to the caller.
   */
  @NonNull
  public final MaterialButton btnDialogCancel;

  @NonNull
  public final MaterialButton btnDialogOk;

  @NonNull
  public final ConstraintLayout departmentDataLayout;

  @NonNull
  public final TextInputEditText departmentInput;

  @NonNull
  public final TextInputLayout departmentInputLayout;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout descriptionInputLayout;

  @NonNull
  public final ConstraintLayout emailDataLayout;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ConstraintLayout employeeDataLayout;

  @NonNull
  public final ConstraintLayout employeeTabContainer;

  @NonNull
  public final TextInputEditText firstnameInput;

  @NonNull
  public final TextInputLayout firstnameInputLayout;

  @NonNull
  public final ImageView frontDepartmentIcon;

  @NonNull
  public final ImageView frontEmailIcon;

  @NonNull
  public final ImageView frontEmployeeIcon;

  @NonNull
  public final TextInputEditText positionInput;

  @NonNull
  public final TextInputLayout positionInputLayout;

  @NonNull
  public final CheckBox publicEmailAddress;

  /**
   * Despite its name this is a child looked up by the id rootScrollView, not the binding's root,
   * which is the ConstraintLayout held in rootView.
   */
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextInputEditText salutationInput;

  @NonNull
  public final TextInputLayout salutationInputLayout;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextInputEditText surnameInput;

  @NonNull
  public final TextInputLayout surnameInputLayout;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputLayout titleInputLayout;

  /**
   * Private, so the only way to obtain a binding is through bind, which passes only non-null
   * views. Many parameters share a type, so a swapped argument would still compile; bind must pass
   * them in exactly this order, which follows the alphabetical field order.
   */
  private FragmentEditEmployeeDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDialogCancel, @NonNull MaterialButton btnDialogOk,
      @NonNull ConstraintLayout departmentDataLayout, @NonNull TextInputEditText departmentInput,
      @NonNull TextInputLayout departmentInputLayout, @NonNull TextInputEditText descriptionInput,
      @NonNull TextInputLayout descriptionInputLayout, @NonNull ConstraintLayout emailDataLayout,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull ConstraintLayout employeeDataLayout, @NonNull ConstraintLayout employeeTabContainer,
      @NonNull TextInputEditText firstnameInput, @NonNull TextInputLayout firstnameInputLayout,
      @NonNull ImageView frontDepartmentIcon, @NonNull ImageView frontEmailIcon,
      @NonNull ImageView frontEmployeeIcon, @NonNull TextInputEditText positionInput,
      @NonNull TextInputLayout positionInputLayout, @NonNull CheckBox publicEmailAddress,
      @NonNull ScrollView rootScrollView, @NonNull TextInputEditText salutationInput,
      @NonNull TextInputLayout salutationInputLayout, @NonNull View separatorLine,
      @NonNull TextInputEditText surnameInput, @NonNull TextInputLayout surnameInputLayout,
      @NonNull TextInputEditText titleInput, @NonNull TextInputLayout titleInputLayout) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.departmentDataLayout = departmentDataLayout;
    this.departmentInput = departmentInput;
    this.departmentInputLayout = departmentInputLayout;
    this.descriptionInput = descriptionInput;
    this.descriptionInputLayout = descriptionInputLayout;
    this.emailDataLayout = emailDataLayout;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.employeeDataLayout = employeeDataLayout;
    this.employeeTabContainer = employeeTabContainer;
    this.firstnameInput = firstnameInput;
    this.firstnameInputLayout = firstnameInputLayout;
    this.frontDepartmentIcon = frontDepartmentIcon;
    this.frontEmailIcon = frontEmailIcon;
    this.frontEmployeeIcon = frontEmployeeIcon;
    this.positionInput = positionInput;
    this.positionInputLayout = positionInputLayout;
    this.publicEmailAddress = publicEmailAddress;
    this.rootScrollView = rootScrollView;
    this.salutationInput = salutationInput;
    this.salutationInputLayout = salutationInputLayout;
    this.separatorLine = separatorLine;
    this.surnameInput = surnameInput;
    this.surnameInputLayout = surnameInputLayout;
    this.titleInput = titleInput;
    this.titleInputLayout = titleInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, narrowed from View so callers get the
    // concrete type.
    return rootView;
  }

  /**
   * Use this form when no parent is known: with a null parent the root gets no LayoutParams from
   * one, and the tree stays detached.
   */
  @NonNull
  public static FragmentEditEmployeeDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because that parent is used
   * directly to add the root.
   */
  @NonNull
  public static FragmentEditEmployeeDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, even when the caller asked to attach, because a true
    // flag would make LayoutInflater return the parent instead of the inflated root. The parent,
    // when given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_edit_employee_department, parent, false);
    // Attaching is done by hand after inflation so that the inflated root, not the parent, reaches
    // bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView and builds the binding, or throws if any is
   * absent. It inflates nothing itself, so it also works on a view tree that already exists.
   */
  @NonNull
  public static FragmentEditEmployeeDepartmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // break missingId leaves this labelled block with id still holding the id that failed. Only
    // the return at the end of the block skips the throw below.
    missingId: {
      id = R.id.btn_dialog_cancel;
      // Lookups run in alphabetical field order, so when several views are absent only the first
      // in this order is reported. For example, if both dialog buttons are missing, the message
      // names btn_dialog_cancel.
      MaterialButton btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      MaterialButton btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.department_data_layout;
      ConstraintLayout departmentDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentDataLayout == null) {
        break missingId;
      }

      id = R.id.department_input;
      TextInputEditText departmentInput = ViewBindings.findChildViewById(rootView, id);
      if (departmentInput == null) {
        break missingId;
      }

      id = R.id.department_input_layout;
      TextInputLayout departmentInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentInputLayout == null) {
        break missingId;
      }

      id = R.id.description_input;
      TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.description_input_layout;
      TextInputLayout descriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInputLayout == null) {
        break missingId;
      }

      id = R.id.email_data_layout;
      ConstraintLayout emailDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailDataLayout == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.employee_data_layout;
      ConstraintLayout employeeDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeeDataLayout == null) {
        break missingId;
      }

      id = R.id.employee_tab_container;
      ConstraintLayout employeeTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (employeeTabContainer == null) {
        break missingId;
      }

      id = R.id.firstname_input;
      TextInputEditText firstnameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstnameInput == null) {
        break missingId;
      }

      id = R.id.firstname_input_layout;
      TextInputLayout firstnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstnameInputLayout == null) {
        break missingId;
      }

      id = R.id.front_department_icon;
      ImageView frontDepartmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontDepartmentIcon == null) {
        break missingId;
      }

      id = R.id.front_email_icon;
      ImageView frontEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontEmailIcon == null) {
        break missingId;
      }

      id = R.id.front_employee_icon;
      ImageView frontEmployeeIcon = ViewBindings.findChildViewById(rootView, id);
      if (frontEmployeeIcon == null) {
        break missingId;
      }

      id = R.id.position_input;
      TextInputEditText positionInput = ViewBindings.findChildViewById(rootView, id);
      if (positionInput == null) {
        break missingId;
      }

      id = R.id.position_input_layout;
      TextInputLayout positionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionInputLayout == null) {
        break missingId;
      }

      id = R.id.public_email_address;
      CheckBox publicEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (publicEmailAddress == null) {
        break missingId;
      }

      id = R.id.rootScrollView;
      ScrollView rootScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rootScrollView == null) {
        break missingId;
      }

      id = R.id.salutation_input;
      TextInputEditText salutationInput = ViewBindings.findChildViewById(rootView, id);
      if (salutationInput == null) {
        break missingId;
      }

      id = R.id.salutation_input_layout;
      TextInputLayout salutationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (salutationInputLayout == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.surname_input;
      TextInputEditText surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = R.id.surname_input_layout;
      TextInputLayout surnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameInputLayout == null) {
        break missingId;
      }

      id = R.id.title_input;
      TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.title_input_layout;
      TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleInputLayout == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout, so a layout with a different root type cannot be used with this
      // binding.
      return new FragmentEditEmployeeDepartmentBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogOk, departmentDataLayout, departmentInput, departmentInputLayout,
          descriptionInput, descriptionInputLayout, emailDataLayout, emailInput, emailInputLayout,
          employeeDataLayout, employeeTabContainer, firstnameInput, firstnameInputLayout,
          frontDepartmentIcon, frontEmailIcon, frontEmployeeIcon, positionInput,
          positionInputLayout, publicEmailAddress, rootScrollView, salutationInput,
          salutationInputLayout, separatorLine, surnameInput, surnameInputLayout, titleInput,
          titleInputLayout);
    }
    // getResourceName gives the full name in package:type/entry form. An absent btn_dialog_ok, for
    // instance, yields a name ending in id/btn_dialog_ok, which points straight at the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks a required view; no half-built
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
