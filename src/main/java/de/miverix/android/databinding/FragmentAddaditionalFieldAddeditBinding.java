/*
 * Binds the views of the fragment_addaditional_field_addedit layout into one object that holds the
 * RelativeLayout root and a typed, non-null field for each of 24 child views. The inflate
 * overloads build the view tree from that layout and hand it to bind. bind looks up every child by
 * its resource ID under the root and calls the private constructor only when all of them are
 * found. A caller either inflates through this class or passes an already inflated root to bind;
 * either way all fields refer to views of that one tree, and getRoot returns its root.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * Instances come only from bind, since the constructor is private, so each field is assigned once
 * from a lookup that was already checked for null.
 */
public final class FragmentAddaditionalFieldAddeditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addButtonCheckbox;

  @NonNull
  public final MaterialButton addButtonSelectionList;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCheckBox checkBoxApplyAll;

  @NonNull
  public final MaterialCheckBox checkBoxMandatory;

  @NonNull
  public final AutoCompleteTextView contactDataDropdown;

  @NonNull
  public final TextInputLayout contactDataLayout;

  @NonNull
  public final TextInputEditText detailInput;

  @NonNull
  public final TextInputLayout filledTextField;

  @NonNull
  public final ImageView icInfoApplyAll;

  /**
   * The four layoutType containers are separate fields, so code using this binding can reach each
   * group on its own; nothing in this class changes their visibility.
   */
  @NonNull
  public final LinearLayout layoutTypeCheckBox;

  @NonNull
  public final LinearLayout layoutTypeContactData;

  @NonNull
  public final LinearLayout layoutTypeSelectionList;

  @NonNull
  public final LinearLayout layoutTypeTextField;

  @NonNull
  public final TextInputEditText nameDropdown;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextInputLayout reasonForQuestion;

  @NonNull
  public final TextInputEditText reasonForQuestionInput;

  @NonNull
  public final RecyclerView recyclerViewCheckBox;

  @NonNull
  public final RecyclerView recyclerViewSelectionList;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AutoCompleteTextView typeDropdown;

  @NonNull
  public final TextInputLayout typeLayout;

  /**
   * Parameters come in the same order that bind looks the views up. The constructor only stores
   * references and does no checking of its own, relying on bind to have rejected nulls.
   */
  private FragmentAddaditionalFieldAddeditBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addButtonCheckbox, @NonNull MaterialButton addButtonSelectionList,
      @NonNull MaterialButton cancelButton, @NonNull MaterialCheckBox checkBoxApplyAll,
      @NonNull MaterialCheckBox checkBoxMandatory,
      @NonNull AutoCompleteTextView contactDataDropdown,
      @NonNull TextInputLayout contactDataLayout, @NonNull TextInputEditText detailInput,
      @NonNull TextInputLayout filledTextField, @NonNull ImageView icInfoApplyAll,
      @NonNull LinearLayout layoutTypeCheckBox, @NonNull LinearLayout layoutTypeContactData,
      @NonNull LinearLayout layoutTypeSelectionList, @NonNull LinearLayout layoutTypeTextField,
      @NonNull TextInputEditText nameDropdown, @NonNull TextInputLayout nameLayout,
      @NonNull ProgressBar progressIndicator, @NonNull TextInputLayout reasonForQuestion,
      @NonNull TextInputEditText reasonForQuestionInput, @NonNull RecyclerView recyclerViewCheckBox,
      @NonNull RecyclerView recyclerViewSelectionList, @NonNull MaterialButton saveButton,
      @NonNull AutoCompleteTextView typeDropdown, @NonNull TextInputLayout typeLayout) {
    this.rootView = rootView;
    this.addButtonCheckbox = addButtonCheckbox;
    this.addButtonSelectionList = addButtonSelectionList;
    this.cancelButton = cancelButton;
    this.checkBoxApplyAll = checkBoxApplyAll;
    this.checkBoxMandatory = checkBoxMandatory;
    this.contactDataDropdown = contactDataDropdown;
    this.contactDataLayout = contactDataLayout;
    this.detailInput = detailInput;
    this.filledTextField = filledTextField;
    this.icInfoApplyAll = icInfoApplyAll;
    this.layoutTypeCheckBox = layoutTypeCheckBox;
    this.layoutTypeContactData = layoutTypeContactData;
    this.layoutTypeSelectionList = layoutTypeSelectionList;
    this.layoutTypeTextField = layoutTypeTextField;
    this.nameDropdown = nameDropdown;
    this.nameLayout = nameLayout;
    this.progressIndicator = progressIndicator;
    this.reasonForQuestion = reasonForQuestion;
    this.reasonForQuestionInput = reasonForQuestionInput;
    this.recyclerViewCheckBox = recyclerViewCheckBox;
    this.recyclerViewSelectionList = recyclerViewSelectionList;
    this.saveButton = saveButton;
    this.typeDropdown = typeDropdown;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddaditionalFieldAddeditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddaditionalFieldAddeditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own root view; LayoutInflater
    // returns the parent instead when it attaches itself. The parent, if given, still supplies
    // layout parameters, and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.fragment_addaditional_field_addedit, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddaditionalFieldAddeditBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // The labeled block gives every failed lookup one shared exit. The block ends in a return, so
    // the code after it runs only on a break.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both
      // cancel_button and save_button were absent, the exception would name cancel_button, since
      // it is checked earlier.
      id = R.id.add_button_checkbox;
      MaterialButton addButtonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (addButtonCheckbox == null) {
        break missingId;
      }

      id = R.id.add_button_selection_list;
      MaterialButton addButtonSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (addButtonSelectionList == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkBox_apply_all;
      MaterialCheckBox checkBoxApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxApplyAll == null) {
        break missingId;
      }

      id = R.id.checkBox_mandatory;
      MaterialCheckBox checkBoxMandatory = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMandatory == null) {
        break missingId;
      }

      id = R.id.contact_data_dropdown;
      AutoCompleteTextView contactDataDropdown = ViewBindings.findChildViewById(rootView, id);
      if (contactDataDropdown == null) {
        break missingId;
      }

      id = R.id.contact_data_layout;
      TextInputLayout contactDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactDataLayout == null) {
        break missingId;
      }

      id = R.id.detail_input;
      TextInputEditText detailInput = ViewBindings.findChildViewById(rootView, id);
      if (detailInput == null) {
        break missingId;
      }

      id = R.id.filledTextField;
      TextInputLayout filledTextField = ViewBindings.findChildViewById(rootView, id);
      if (filledTextField == null) {
        break missingId;
      }

      id = R.id.ic_info_apply_all;
      ImageView icInfoApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (icInfoApplyAll == null) {
        break missingId;
      }

      id = R.id.layout_type_check_box;
      LinearLayout layoutTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeCheckBox == null) {
        break missingId;
      }

      id = R.id.layout_type_contact_data;
      LinearLayout layoutTypeContactData = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeContactData == null) {
        break missingId;
      }

      id = R.id.layout_type_selection_list;
      LinearLayout layoutTypeSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeSelectionList == null) {
        break missingId;
      }

      id = R.id.layout_type_text_field;
      LinearLayout layoutTypeTextField = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeTextField == null) {
        break missingId;
      }

      id = R.id.name_dropdown;
      TextInputEditText nameDropdown = ViewBindings.findChildViewById(rootView, id);
      if (nameDropdown == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reason_for_question;
      TextInputLayout reasonForQuestion = ViewBindings.findChildViewById(rootView, id);
      if (reasonForQuestion == null) {
        break missingId;
      }

      id = R.id.reason_for_question_input;
      TextInputEditText reasonForQuestionInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonForQuestionInput == null) {
        break missingId;
      }

      id = R.id.recycler_view_check_box;
      RecyclerView recyclerViewCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCheckBox == null) {
        break missingId;
      }

      id = R.id.recycler_view_selection_list;
      RecyclerView recyclerViewSelectionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelectionList == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.type_dropdown;
      AutoCompleteTextView typeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (typeDropdown == null) {
        break missingId;
      }

      id = R.id.type_layout;
      TextInputLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded, so a tree that lacks an ID reports
      // that ID even if its root is not a RelativeLayout.
      return new FragmentAddaditionalFieldAddeditBinding((RelativeLayout) rootView, addButtonCheckbox,
          addButtonSelectionList, cancelButton, checkBoxApplyAll, checkBoxMandatory,
          contactDataDropdown, contactDataLayout, detailInput, filledTextField, icInfoApplyAll,
          layoutTypeCheckBox, layoutTypeContactData, layoutTypeSelectionList, layoutTypeTextField,
          nameDropdown, nameLayout, progressIndicator, reasonForQuestion, reasonForQuestionInput,
          recyclerViewCheckBox, recyclerViewSelectionList, saveButton, typeDropdown, typeLayout);
    }
    // The message uses the full resource name, for example "Missing required view with ID:
    // de.miverix.android:id/save_button", rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time, before any binding object
    // exists, rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
