/*
 * Holds typed references to the fourteen views of the add_edit_location_mailbox layout, rooted in
 * a LinearLayout. Both inflate overloads inflate that layout and hand the root to bind. bind
 * searches for each view by id in the order the fields are declared. It returns a new binding only
 * when all of them are present and throws a NullPointerException naming the first absent one.
 * Every reference is final and set once by the private constructor, so a binding never switches to
 * another view tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class AddEditLocationMailboxBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout, so this type is
   * guaranteed once an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHeaderMailbox;

  @NonNull
  public final LinearLayout layoutActiveMailbox;

  @NonNull
  public final LinearLayout layoutCheckboxMailbox;

  @NonNull
  public final LinearLayout layoutHeadMailbox;

  @NonNull
  public final MaterialCheckBox mailboxCheckbox;

  /**
   * Typed as the platform AutoCompleteTextView, unlike the other text fields here, which are
   * TextInputEditText. Code using it gets the AutoCompleteTextView API rather than the Material
   * edit text one.
   */
  @NonNull
  public final AutoCompleteTextView mailboxCityDropdown;

  @NonNull
  public final TextInputLayout mailboxCityInputLayout;

  @NonNull
  public final TextInputLayout mailboxDeliverInputLayout;

  @NonNull
  public final TextInputEditText mailboxDeliverInputText;

  @NonNull
  public final ImageView mailboxIcInfo;

  @NonNull
  public final TextInputLayout mailboxInputLayout;

  @NonNull
  public final TextInputEditText mailboxInputText;

  @NonNull
  public final TextInputLayout mailboxZipInputLayout;

  @NonNull
  public final TextInputEditText mailboxZipInputText;

  /**
   * Called only from bind once each of the fourteen lookups has returned a view. The argument
   * order must match the order bind passes them, since several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private AddEditLocationMailboxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHeaderMailbox, @NonNull LinearLayout layoutActiveMailbox,
      @NonNull LinearLayout layoutCheckboxMailbox, @NonNull LinearLayout layoutHeadMailbox,
      @NonNull MaterialCheckBox mailboxCheckbox,
      @NonNull AutoCompleteTextView mailboxCityDropdown,
      @NonNull TextInputLayout mailboxCityInputLayout,
      @NonNull TextInputLayout mailboxDeliverInputLayout,
      @NonNull TextInputEditText mailboxDeliverInputText, @NonNull ImageView mailboxIcInfo,
      @NonNull TextInputLayout mailboxInputLayout, @NonNull TextInputEditText mailboxInputText,
      @NonNull TextInputLayout mailboxZipInputLayout,
      @NonNull TextInputEditText mailboxZipInputText) {
    this.rootView = rootView;
    this.imgHeaderMailbox = imgHeaderMailbox;
    this.layoutActiveMailbox = layoutActiveMailbox;
    this.layoutCheckboxMailbox = layoutCheckboxMailbox;
    this.layoutHeadMailbox = layoutHeadMailbox;
    this.mailboxCheckbox = mailboxCheckbox;
    this.mailboxCityDropdown = mailboxCityDropdown;
    this.mailboxCityInputLayout = mailboxCityInputLayout;
    this.mailboxDeliverInputLayout = mailboxDeliverInputLayout;
    this.mailboxDeliverInputText = mailboxDeliverInputText;
    this.mailboxIcInfo = mailboxIcInfo;
    this.mailboxInputLayout = mailboxInputLayout;
    this.mailboxInputText = mailboxInputText;
    this.mailboxZipInputLayout = mailboxZipInputLayout;
    this.mailboxZipInputText = mailboxZipInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEditLocationMailboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The root's XML layout
    // parameters are not turned into LayoutParams, and the caller must place getRoot in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEditLocationMailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A parent given here only supplies layout parameters,
    // and the view is added below when attachToParent is true. A true flag with a null parent
    // fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.add_edit_location_mailbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order and writes each id into id just before its lookup. On the
   * first null the block is left with that id still set. Example: with the first five views
   * present but mailbox_city_dropdown absent, the exception names mailbox_city_dropdown and the
   * remaining eight views are not searched.
   */
  @NonNull
  public static AddEditLocationMailboxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_header_mailbox;
      ImageView imgHeaderMailbox = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderMailbox == null) {
        break missingId;
      }

      id = R.id.layout_active_mailbox;
      LinearLayout layoutActiveMailbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveMailbox == null) {
        break missingId;
      }

      id = R.id.layout_checkbox_mailbox;
      LinearLayout layoutCheckboxMailbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckboxMailbox == null) {
        break missingId;
      }

      id = R.id.layout_head_mailbox;
      LinearLayout layoutHeadMailbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadMailbox == null) {
        break missingId;
      }

      id = R.id.mailbox_checkbox;
      MaterialCheckBox mailboxCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mailboxCheckbox == null) {
        break missingId;
      }

      id = R.id.mailbox_city_dropdown;
      AutoCompleteTextView mailboxCityDropdown = ViewBindings.findChildViewById(rootView, id);
      if (mailboxCityDropdown == null) {
        break missingId;
      }

      id = R.id.mailbox_city_input_layout;
      TextInputLayout mailboxCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailboxCityInputLayout == null) {
        break missingId;
      }

      id = R.id.mailbox_deliver_input_layout;
      TextInputLayout mailboxDeliverInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailboxDeliverInputLayout == null) {
        break missingId;
      }

      id = R.id.mailbox_deliver_input_text;
      TextInputEditText mailboxDeliverInputText = ViewBindings.findChildViewById(rootView, id);
      if (mailboxDeliverInputText == null) {
        break missingId;
      }

      id = R.id.mailbox_ic_info;
      ImageView mailboxIcInfo = ViewBindings.findChildViewById(rootView, id);
      if (mailboxIcInfo == null) {
        break missingId;
      }

      id = R.id.mailbox_input_layout;
      TextInputLayout mailboxInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailboxInputLayout == null) {
        break missingId;
      }

      id = R.id.mailbox_input_text;
      TextInputEditText mailboxInputText = ViewBindings.findChildViewById(rootView, id);
      if (mailboxInputText == null) {
        break missingId;
      }

      id = R.id.mailbox_zip_input_layout;
      TextInputLayout mailboxZipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mailboxZipInputLayout == null) {
        break missingId;
      }

      id = R.id.mailbox_zip_input_text;
      TextInputEditText mailboxZipInputText = ViewBindings.findChildViewById(rootView, id);
      if (mailboxZipInputText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a LinearLayout
      // therefore fails with ClassCastException here, never with the missing-view error.
      return new AddEditLocationMailboxBinding((LinearLayout) rootView, imgHeaderMailbox,
          layoutActiveMailbox, layoutCheckboxMailbox, layoutHeadMailbox, mailboxCheckbox,
          mailboxCityDropdown, mailboxCityInputLayout, mailboxDeliverInputLayout,
          mailboxDeliverInputText, mailboxIcInfo, mailboxInputLayout, mailboxInputText,
          mailboxZipInputLayout, mailboxZipInputText);
    }
    // Runs only after a break. The resource name, in package:type/entry form, replaces the bare
    // integer so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
