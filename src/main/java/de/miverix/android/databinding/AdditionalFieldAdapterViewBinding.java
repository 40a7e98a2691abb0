/*
 * Holds typed references to the views of the additional_field_adapter_view layout, whose root is a
 * MaterialCardView, so callers reach each widget through a final field instead of repeated id
 * lookups. Callers either use an inflate overload, which inflates the layout and passes its root
 * to bind, or call bind on a view already inflated from that layout. bind looks up each required
 * child id in a fixed order and builds the object only once all of them are found. The first id
 * that is not found ends the search and is reported in a NullPointerException. The private
 * constructor only stores the views bind found, so an instance holds no null field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class AdditionalFieldAdapterViewBinding implements ViewBinding {
  /**
   * Returned by getRoot and never exposed directly. It is the same object as cardAdditionalField,
   * because bind casts the one root view into both.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field is final and set once by the constructor. A binding never points at a
   * different view later, so re-inflating the layout means creating a new binding.
   */
  @NonNull
  public final MaterialButton addButtonCheckbox;

  @NonNull
  public final MaterialButton addButtonSelectionList;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Not found by id like the other fields. bind casts the root view itself to fill it, so this has
   * no missing-view check and fails instead with a ClassCastException when the root is not a
   * MaterialCardView.
   */
  @NonNull
  public final MaterialCardView cardAdditionalField;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialCheckBox checkBoxApplyAll;

  @NonNull
  public final MaterialCheckBox checkBoxMandatory;

  /**
   * The type here is ShapeableImageView. Another binding's field of the same name has a different
   * class, so code shared between layouts cannot treat the two as one type.
   */
  @NonNull
  public final ShapeableImageView closeButton;

  @NonNull
  public final AutoCompleteTextView contactDataDropdown;

  @NonNull
  public final TextInputLayout contactDataLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final TextInputEditText detailInput;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextInputLayout filledTextField;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutTypeCheckBox;

  @NonNull
  public final LinearLayout layoutTypeContactData;

  @NonNull
  public final LinearLayout layoutTypeSelectionList;

  @NonNull
  public final LinearLayout layoutTypeTextField;

  @NonNull
  public final AutoCompleteTextView nameDropdown;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Both RecyclerView fields come from the layout as found. This class sets no adapter or layout
   * manager on them, so the caller must set those before items can show.
   */
  @NonNull
  public final RecyclerView recyclerViewCheckBox;

  @NonNull
  public final RecyclerView recyclerViewSelectionList;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final AutoCompleteTextView typeDropdown;

  @NonNull
  public final TextInputLayout typeLayout;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. Several
   * parameters share a type (four MaterialButton, five LinearLayout, four TextInputLayout, three
   * AutoCompleteTextView). If the argument order in bind's constructor call is swapped, the code
   * still compiles but the fields bind to the wrong widgets, so the two lists must change
   * together.
   */
  private AdditionalFieldAdapterViewBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton addButtonCheckbox, @NonNull MaterialButton addButtonSelectionList,
      @NonNull MaterialButton cancelButton, @NonNull MaterialCardView cardAdditionalField,
      @NonNull MaterialCheckBox checkBox, @NonNull MaterialCheckBox checkBoxApplyAll,
      @NonNull MaterialCheckBox checkBoxMandatory, @NonNull ShapeableImageView closeButton,
      @NonNull AutoCompleteTextView contactDataDropdown,
      @NonNull TextInputLayout contactDataLayout, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatImageView deleteButton, @NonNull TextInputEditText detailInput,
      @NonNull MaterialDivider divider, @NonNull TextInputLayout filledTextField,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView iconType,
      @NonNull RelativeLayout layoutButton, @NonNull LinearLayout layoutTypeCheckBox,
      @NonNull LinearLayout layoutTypeContactData, @NonNull LinearLayout layoutTypeSelectionList,
      @NonNull LinearLayout layoutTypeTextField, @NonNull AutoCompleteTextView nameDropdown,
      @NonNull TextInputLayout nameLayout, @NonNull RecyclerView recyclerViewCheckBox,
      @NonNull RecyclerView recyclerViewSelectionList, @NonNull MaterialButton saveButton,
      @NonNull TextView textTitle, @NonNull AutoCompleteTextView typeDropdown,
      @NonNull TextInputLayout typeLayout) {
    this.rootView = rootView;
    this.addButtonCheckbox = addButtonCheckbox;
    this.addButtonSelectionList = addButtonSelectionList;
    this.cancelButton = cancelButton;
    this.cardAdditionalField = cardAdditionalField;
    this.checkBox = checkBox;
    this.checkBoxApplyAll = checkBoxApplyAll;
    this.checkBoxMandatory = checkBoxMandatory;
    this.closeButton = closeButton;
    this.contactDataDropdown = contactDataDropdown;
    this.contactDataLayout = contactDataLayout;
    this.contentLayout = contentLayout;
    this.deleteButton = deleteButton;
    this.detailInput = detailInput;
    this.divider = divider;
    this.filledTextField = filledTextField;
    this.headerLayout = headerLayout;
    this.iconType = iconType;
    this.layoutButton = layoutButton;
    this.layoutTypeCheckBox = layoutTypeCheckBox;
    this.layoutTypeContactData = layoutTypeContactData;
    this.layoutTypeSelectionList = layoutTypeSelectionList;
    this.layoutTypeTextField = layoutTypeTextField;
    this.nameDropdown = nameDropdown;
    this.nameLayout = nameLayout;
    this.recyclerViewCheckBox = recyclerViewCheckBox;
    this.recyclerViewSelectionList = recyclerViewSelectionList;
    this.saveButton = saveButton;
    this.textTitle = textTitle;
    this.typeDropdown = typeDropdown;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalFieldAdapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater cannot build LayoutParams for the root from a parent's
    // type. The layout_* attributes on the root are then dropped until the caller adds the view to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalFieldAdapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching LayoutParams for the root,
    // and attachToRoot is always false. With true, inflate would return the parent rather than the
    // card, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.additional_field_adapter_view, parent, false);
    // Attaching is done here by hand. When attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root inflated from this layout. Another view makes the
   * lookups fail with a NullPointerException naming the first missing id, or a ClassCastException
   * when an id matches a view of another class or the root is not a MaterialCardView.
   */
  @NonNull
  public static AdditionalFieldAdapterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block: any break skips the return at the end of the block and jumps straight to the
    // error code after it. One id variable then serves every check without extra flags.
    missingId: {
      // Lookups run in field-name order, and each stops at the first null. For example, if both
      // cancel_button and divider are absent, only cancel_button is reported, because the block is
      // left before divider is looked up.
      id = R.id.add_button_checkbox;
      // ViewBindings.findChildViewById searches only the views below rootView, so the root's own
      // id never matches. Its generic result is cast to the declared local type on assignment, so
      // a view with this id but a different class throws a ClassCastException rather than a null.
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

      // The root is cast rather than looked up. This cast runs only after the first three buttons
      // are found, so a wrong root whose children lack those ids reports the missing id instead of
      // failing the cast.
      MaterialCardView cardAdditionalField = (MaterialCardView) rootView;

      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      id = R.id.close_button;
      ShapeableImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detail_input;
      TextInputEditText detailInput = ViewBindings.findChildViewById(rootView, id);
      if (detailInput == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filledTextField;
      TextInputLayout filledTextField = ViewBindings.findChildViewById(rootView, id);
      if (filledTextField == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.icon_type;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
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
      AutoCompleteTextView nameDropdown = ViewBindings.findChildViewById(rootView, id);
      if (nameDropdown == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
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

      // rootView is cast again for the root field, so both the root and cardAdditionalField hold
      // this one card instance.
      return new AdditionalFieldAdapterViewBinding((MaterialCardView) rootView, addButtonCheckbox,
          addButtonSelectionList, cancelButton, cardAdditionalField, checkBox, checkBoxApplyAll,
          checkBoxMandatory, closeButton, contactDataDropdown, contactDataLayout, contentLayout,
          deleteButton, detailInput, divider, filledTextField, headerLayout, iconType, layoutButton,
          layoutTypeCheckBox, layoutTypeContactData, layoutTypeSelectionList, layoutTypeTextField,
          nameDropdown, nameLayout, recyclerViewCheckBox, recyclerViewSelectionList, saveButton,
          textTitle, typeDropdown, typeLayout);
    }
    // Reached only through a break, so id holds the resource id whose lookup returned null.
    // getResourceName turns it into the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing null was dereferenced. Code catching
    // this failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
