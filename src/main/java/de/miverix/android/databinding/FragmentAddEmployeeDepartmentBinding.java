/*
 * Wraps the views of the fragment_add_employee_department layout in one object with a typed,
 * non-null field per view, so callers read views through fields instead of calling findViewById
 * themselves. A caller calls one of the inflate overloads, or calls bind on a view it already has;
 * inflate always ends in bind. bind resolves every id under the given root in a fixed order and
 * calls the private constructor only when all of them are found. The first id that cannot be found
 * stops binding with a NullPointerException that names that id. After construction the object
 * holds only final references and never changes.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * Instances come only from bind, reached directly or through inflate, so holding an instance means
 * every listed view was present when binding ran.
 */
public final class FragmentAddEmployeeDepartmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind fills it by
   * casting the view it was given, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.add_forwarding_number; this public field and the ones below are final and are
   * assigned once, in the constructor.
   */
  @NonNull
  public final LinearLayout addForwardingNumber;

  @NonNull
  public final LinearLayout addNotificationCallNote;

  @NonNull
  public final MaterialButton btnDialogCancel;

  @NonNull
  public final MaterialButton btnDialogOk;

  /**
   * Mapped from R.id.delete_employee_list as a plain ImageView; the binding attaches no click
   * handling, so any behaviour comes from the caller.
   */
  @NonNull
  public final ImageView deleteEmployeeList;

  @NonNull
  public final ConstraintLayout departmentDataLayout;

  /**
   * The edit text and its TextInputLayout come from two separate ids and are looked up
   * independently, so either one missing stops binding.
   */
  @NonNull
  public final TextInputEditText departmentInput;

  @NonNull
  public final TextInputLayout departmentInputLayout;

  @NonNull
  public final MaterialButton departmentTab;

  @NonNull
  public final TextInputEditText descValidFromInput;

  @NonNull
  public final TextInputLayout descValidFromLayout;

  @NonNull
  public final TextInputEditText descValidUntilInput;

  @NonNull
  public final TextInputLayout descValidUntilLayout;

  @NonNull
  public final SwitchMaterial descriptionCertainTimeSwitch;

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
  public final MaterialButton employeeTab;

  @NonNull
  public final ConstraintLayout employeeTabContainer;

  @NonNull
  public final TextInputEditText firstnameInput;

  @NonNull
  public final TextInputLayout firstnameInputLayout;

  @NonNull
  public final TextView forwardingNumberDescription;

  /**
   * Bound as found: the binding sets no adapter or layout manager, so the caller must supply both
   * before the list shows any rows.
   */
  @NonNull
  public final RecyclerView forwardingNumberRecyclerView;

  @NonNull
  public final ConstraintLayout forwardingNumberTabContainer;

  @NonNull
  public final TextView forwardingNumberTitle;

  @NonNull
  public final ImageView frontDepartmentIcon;

  @NonNull
  public final ImageView frontEmailIcon;

  @NonNull
  public final ImageView frontEmployeeIcon;

  @NonNull
  public final ImageView icInfoDescCertainTime;

  @NonNull
  public final LinearLayout layoutDescCertainTime;

  /**
   * Mapped from R.id.notification_cal_note_tab_container, spelled exactly as in the resource id;
   * renaming either side alone breaks compilation of bind.
   */
  @NonNull
  public final ConstraintLayout notificationCalNoteTabContainer;

  @NonNull
  public final TextView notificationCallNoteDescription;

  /**
   * Like forwardingNumberRecyclerView, this list is bound without an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView notificationCallNoteRecyclerView;

  @NonNull
  public final TextView notificationCallNoteTitle;

  @NonNull
  public final TextInputEditText positionInput;

  @NonNull
  public final TextInputLayout positionInputLayout;

  @NonNull
  public final CheckBox publicEmailAddress;

  /**
   * A child found by id under the root, distinct from rootView; the root itself is the
   * ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final ScrollView rootScrollView;

  @NonNull
  public final TextInputEditText salutationInput;

  @NonNull
  public final TextInputLayout salutationInputLayout;

  /**
   * Typed as plain View, so the lookup for this id accepts a view of any class.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final View separatorLineEmployee;

  @NonNull
  public final View separatorLineForwardingNumber;

  @NonNull
  public final View separatorLineNotificationCallNote;

  @NonNull
  public final TextInputEditText surnameInput;

  @NonNull
  public final TextInputLayout surnameInputLayout;

  @NonNull
  public final TextView textDescCertainTime;

  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputLayout titleInputLayout;

  /**
   * The toggle group is bound as found; no checked state or listener is set here.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  /**
   * Private so that bind is the only way to build an instance. Many parameters share a type, such
   * as the TextInputEditText and TextInputLayout pairs, so swapping two arguments in the call from
   * bind would still compile but would wire the wrong views; the argument order there must match
   * this list.
   */
  private FragmentAddEmployeeDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addForwardingNumber, @NonNull LinearLayout addNotificationCallNote,
      @NonNull MaterialButton btnDialogCancel, @NonNull MaterialButton btnDialogOk,
      @NonNull ImageView deleteEmployeeList, @NonNull ConstraintLayout departmentDataLayout,
      @NonNull TextInputEditText departmentInput, @NonNull TextInputLayout departmentInputLayout,
      @NonNull MaterialButton departmentTab, @NonNull TextInputEditText descValidFromInput,
      @NonNull TextInputLayout descValidFromLayout,
      @NonNull TextInputEditText descValidUntilInput,
      @NonNull TextInputLayout descValidUntilLayout,
      @NonNull SwitchMaterial descriptionCertainTimeSwitch,
      @NonNull TextInputEditText descriptionInput,
      @NonNull TextInputLayout descriptionInputLayout,
      @NonNull ConstraintLayout emailDataLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout,
      @NonNull ConstraintLayout employeeDataLayout, @NonNull MaterialButton employeeTab,
      @NonNull ConstraintLayout employeeTabContainer, @NonNull TextInputEditText firstnameInput,
      @NonNull TextInputLayout firstnameInputLayout,
      @NonNull TextView forwardingNumberDescription,
      @NonNull RecyclerView forwardingNumberRecyclerView,
      @NonNull ConstraintLayout forwardingNumberTabContainer,
      @NonNull TextView forwardingNumberTitle, @NonNull ImageView frontDepartmentIcon,
      @NonNull ImageView frontEmailIcon, @NonNull ImageView frontEmployeeIcon,
      @NonNull ImageView icInfoDescCertainTime, @NonNull LinearLayout layoutDescCertainTime,
      @NonNull ConstraintLayout notificationCalNoteTabContainer,
      @NonNull TextView notificationCallNoteDescription,
      @NonNull RecyclerView notificationCallNoteRecyclerView,
      @NonNull TextView notificationCallNoteTitle, @NonNull TextInputEditText positionInput,
      @NonNull TextInputLayout positionInputLayout, @NonNull CheckBox publicEmailAddress,
      @NonNull ScrollView rootScrollView, @NonNull TextInputEditText salutationInput,
      @NonNull TextInputLayout salutationInputLayout, @NonNull View separatorLine,
      @NonNull View separatorLineEmployee, @NonNull View separatorLineForwardingNumber,
      @NonNull View separatorLineNotificationCallNote, @NonNull TextInputEditText surnameInput,
      @NonNull TextInputLayout surnameInputLayout, @NonNull TextView textDescCertainTime,
      @NonNull TextInputEditText titleInput, @NonNull TextInputLayout titleInputLayout,
      @NonNull MaterialButtonToggleGroup toggleButton) {
    // Plain stores with no null checks: the @NonNull annotations are not enforced at run time, and
    // non-null values are guaranteed only by the checks bind runs before calling here.
    this.rootView = rootView;
    this.addForwardingNumber = addForwardingNumber;
    this.addNotificationCallNote = addNotificationCallNote;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.deleteEmployeeList = deleteEmployeeList;
    this.departmentDataLayout = departmentDataLayout;
    this.departmentInput = departmentInput;
    this.departmentInputLayout = departmentInputLayout;
    this.departmentTab = departmentTab;
    this.descValidFromInput = descValidFromInput;
    this.descValidFromLayout = descValidFromLayout;
    this.descValidUntilInput = descValidUntilInput;
    this.descValidUntilLayout = descValidUntilLayout;
    this.descriptionCertainTimeSwitch = descriptionCertainTimeSwitch;
    this.descriptionInput = descriptionInput;
    this.descriptionInputLayout = descriptionInputLayout;
    this.emailDataLayout = emailDataLayout;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.employeeDataLayout = employeeDataLayout;
    this.employeeTab = employeeTab;
    this.employeeTabContainer = employeeTabContainer;
    this.firstnameInput = firstnameInput;
    this.firstnameInputLayout = firstnameInputLayout;
    this.forwardingNumberDescription = forwardingNumberDescription;
    this.forwardingNumberRecyclerView = forwardingNumberRecyclerView;
    this.forwardingNumberTabContainer = forwardingNumberTabContainer;
    this.forwardingNumberTitle = forwardingNumberTitle;
    this.frontDepartmentIcon = frontDepartmentIcon;
    this.frontEmailIcon = frontEmailIcon;
    this.frontEmployeeIcon = frontEmployeeIcon;
    this.icInfoDescCertainTime = icInfoDescCertainTime;
    this.layoutDescCertainTime = layoutDescCertainTime;
    this.notificationCalNoteTabContainer = notificationCalNoteTabContainer;
    this.notificationCallNoteDescription = notificationCallNoteDescription;
    this.notificationCallNoteRecyclerView = notificationCallNoteRecyclerView;
    this.notificationCallNoteTitle = notificationCallNoteTitle;
    this.positionInput = positionInput;
    this.positionInputLayout = positionInputLayout;
    this.publicEmailAddress = publicEmailAddress;
    this.rootScrollView = rootScrollView;
    this.salutationInput = salutationInput;
    this.salutationInputLayout = salutationInputLayout;
    this.separatorLine = separatorLine;
    this.separatorLineEmployee = separatorLineEmployee;
    this.separatorLineForwardingNumber = separatorLineForwardingNumber;
    this.separatorLineNotificationCallNote = separatorLineNotificationCallNote;
    this.surnameInput = surnameInput;
    this.surnameInputLayout = surnameInputLayout;
    this.textDescCertainTime = textDescCertainTime;
    this.titleInput = titleInput;
    this.titleInputLayout = titleInputLayout;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, namely the view that was handed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentAddEmployeeDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attach. With no
    // parent, LayoutInflater cannot build layout params for the root from its XML layout_
    // attributes, so the caller sets them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEmployeeDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, because with true LayoutInflater.inflate returns the parent
    // rather than the layout's own root, and bind needs that root. The parent, if given, is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_add_employee_department, parent, false);
    // Attaching is done by hand after inflation. A caller that passes true must also pass a
    // non-null parent, or addView throws a NullPointerException before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw the missing-view NullPointerException from bind if the inflated layout lacks any
    // expected id, in which case the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a ConstraintLayout, because of the cast at the end, and must
   * contain a view for every expected id. Each lookup goes through ViewBindings.findChildViewById,
   * which returns null when no matching view is found.
   */
  @NonNull
  public static FragmentAddEmployeeDepartmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block can only end in two ways: by returning a finished binding, or by breaking out when
    // a lookup returns null, which falls through to the exception after the block.
    missingId: {
      // Lookups run in field order. The order only decides which id gets reported when several are
      // missing, because binding stops at the first null.
      id = R.id.add_forwarding_number;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. A
      // view with the right id but the wrong class throws ClassCastException here instead of
      // producing the missing-view message.
      LinearLayout addForwardingNumber = ViewBindings.findChildViewById(rootView, id);
      if (addForwardingNumber == null) {
        break missingId;
      }

      id = R.id.add_notification_call_note;
      LinearLayout addNotificationCallNote = ViewBindings.findChildViewById(rootView, id);
      if (addNotificationCallNote == null) {
        break missingId;
      }

      id = R.id.btn_dialog_cancel;
      MaterialButton btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      // Example: if only btn_dialog_ok is absent, the first three lookups succeed, this one
      // returns null, and the break leaves id at R.id.btn_dialog_ok for the error message.
      id = R.id.btn_dialog_ok;
      MaterialButton btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.delete_employee_list;
      ImageView deleteEmployeeList = ViewBindings.findChildViewById(rootView, id);
      if (deleteEmployeeList == null) {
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

      id = R.id.department_tab;
      MaterialButton departmentTab = ViewBindings.findChildViewById(rootView, id);
      if (departmentTab == null) {
        break missingId;
      }

      id = R.id.desc_valid_from_input;
      TextInputEditText descValidFromInput = ViewBindings.findChildViewById(rootView, id);
      if (descValidFromInput == null) {
        break missingId;
      }

      id = R.id.desc_valid_from_layout;
      TextInputLayout descValidFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (descValidFromLayout == null) {
        break missingId;
      }

      id = R.id.desc_valid_until_input;
      TextInputEditText descValidUntilInput = ViewBindings.findChildViewById(rootView, id);
      if (descValidUntilInput == null) {
        break missingId;
      }

      id = R.id.desc_valid_until_layout;
      TextInputLayout descValidUntilLayout = ViewBindings.findChildViewById(rootView, id);
      if (descValidUntilLayout == null) {
        break missingId;
      }

      // SwitchMaterial is assigned by the same unchecked generic cast, so the view with this id
      // must be that class or a subclass of it.
      id = R.id.description_certain_time_switch;
      SwitchMaterial descriptionCertainTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCertainTimeSwitch == null) {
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

      id = R.id.employee_tab;
      MaterialButton employeeTab = ViewBindings.findChildViewById(rootView, id);
      if (employeeTab == null) {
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

      id = R.id.forwarding_number_description;
      TextView forwardingNumberDescription = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberDescription == null) {
        break missingId;
      }

      // Finding the RecyclerView only confirms that it exists; its adapter state is left
      // untouched.
      id = R.id.forwarding_number_recycler_view;
      RecyclerView forwardingNumberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberRecyclerView == null) {
        break missingId;
      }

      id = R.id.forwarding_number_tab_container;
      ConstraintLayout forwardingNumberTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberTabContainer == null) {
        break missingId;
      }

      id = R.id.forwarding_number_title;
      TextView forwardingNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (forwardingNumberTitle == null) {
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

      id = R.id.ic_info_desc_certain_time;
      ImageView icInfoDescCertainTime = ViewBindings.findChildViewById(rootView, id);
      if (icInfoDescCertainTime == null) {
        break missingId;
      }

      id = R.id.layout_desc_certain_time;
      LinearLayout layoutDescCertainTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescCertainTime == null) {
        break missingId;
      }

      id = R.id.notification_cal_note_tab_container;
      ConstraintLayout notificationCalNoteTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationCalNoteTabContainer == null) {
        break missingId;
      }

      id = R.id.notification_call_note_description;
      TextView notificationCallNoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationCallNoteDescription == null) {
        break missingId;
      }

      id = R.id.notification_call_note_recycler_view;
      RecyclerView notificationCallNoteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCallNoteRecyclerView == null) {
        break missingId;
      }

      id = R.id.notification_call_note_title;
      TextView notificationCallNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationCallNoteTitle == null) {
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

      // This id is written in camel case in the layout, unlike the snake_case ids around it, so
      // the generated constant has the same spelling.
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

      // A plain View target, so any view class at this id passes; only its absence stops binding.
      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.separator_line_employee;
      View separatorLineEmployee = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineEmployee == null) {
        break missingId;
      }

      id = R.id.separator_line_forwarding_number;
      View separatorLineForwardingNumber = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineForwardingNumber == null) {
        break missingId;
      }

      id = R.id.separator_line_notification_call_note;
      View separatorLineNotificationCallNote = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineNotificationCallNote == null) {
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

      id = R.id.text_desc_certain_time;
      TextView textDescCertainTime = ViewBindings.findChildViewById(rootView, id);
      if (textDescCertainTime == null) {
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

      // Last lookup. Once it passes, every local in the constructor call is non-null, which is
      // what lets the fields carry @NonNull.
      id = R.id.toggle_button;
      MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Every break jumps past this statement, so all locals are definitely assigned here. The
      // cast of rootView throws ClassCastException if the caller bound a root that is not a
      // ConstraintLayout.
      return new FragmentAddEmployeeDepartmentBinding((ConstraintLayout) rootView,
          addForwardingNumber, addNotificationCallNote, btnDialogCancel, btnDialogOk,
          deleteEmployeeList, departmentDataLayout, departmentInput, departmentInputLayout,
          departmentTab, descValidFromInput, descValidFromLayout, descValidUntilInput,
          descValidUntilLayout, descriptionCertainTimeSwitch, descriptionInput,
          descriptionInputLayout, emailDataLayout, emailInput, emailInputLayout,
          employeeDataLayout, employeeTab, employeeTabContainer, firstnameInput,
          firstnameInputLayout, forwardingNumberDescription, forwardingNumberRecyclerView,
          forwardingNumberTabContainer, forwardingNumberTitle, frontDepartmentIcon, frontEmailIcon,
          frontEmployeeIcon, icInfoDescCertainTime, layoutDescCertainTime,
          notificationCalNoteTabContainer, notificationCallNoteDescription,
          notificationCallNoteRecyclerView, notificationCallNoteTitle, positionInput,
          positionInputLayout, publicEmailAddress, rootScrollView, salutationInput,
          salutationInputLayout, separatorLine, separatorLineEmployee, separatorLineForwardingNumber,
          separatorLineNotificationCallNote, surnameInput, surnameInputLayout, textDescCertainTime,
          titleInput, titleInputLayout, toggleButton);
    }
    // Reached only through a break, so id holds the failing lookup's constant. getResourceName
    // turns it into package:type/entry form, for example a name ending in id/btn_dialog_ok for the
    // case above. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report the missing view by name, so callers see which id
    // the layout lacks instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
