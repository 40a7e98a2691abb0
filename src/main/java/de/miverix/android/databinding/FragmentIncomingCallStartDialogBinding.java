/*
 * Holds typed references to the views of the fragment_incoming_call_start_dialog layout. Its
 * LinearLayout root holds two ListViews, two EditTexts, a CountryCodePicker, a RadioGroup with two
 * RadioButtons, two progress bars, three images, several titles and containers, and three
 * MaterialButtons. Both inflate overloads lead to bind, which looks up every child by ID in a
 * fixed order and creates the instance only when all of them exist. No listeners, visibility,
 * adapters or content are set here; each field is a plain final reference into the inflated tree.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

/**
 * Implements ViewBinding so that getRoot gives callers the dialog's top-level view; every field is
 * assigned once, in the private constructor.
 */
public final class FragmentIncomingCallStartDialogBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the given view to LinearLayout, so the layout's root
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar addContactProgressBar;

  @NonNull
  public final MaterialButton addNumberCancelBtn;

  @NonNull
  public final MaterialButton addNumberSaveBtn;

  @NonNull
  public final TextView addNumberTitle;

  @NonNull
  public final LinearLayout buttonAddNumber;

  /**
   * A view from the com.hbb20 library; it is stored as found, and no country or number is set
   * here.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final MaterialButton chooseNumberSaveBtn;

  @NonNull
  public final TextView chooseNumberTitle;

  @NonNull
  public final EditText destinationNumber;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icPlus;

  @NonNull
  public final ImageView imgValidity;

  @NonNull
  public final LinearLayout layoutAddNumber;

  @NonNull
  public final LinearLayout layoutButtonAddNumber;

  @NonNull
  public final LinearLayout layoutButtonChooseNumber;

  @NonNull
  public final LinearLayout layoutChooseNumber;

  @NonNull
  public final ListView listContact;

  @NonNull
  public final ListView phoneNumberList;

  @NonNull
  public final ProgressBar progressIndicatorListDialog;

  /**
   * Both radio buttons and their group are looked up separately, so each button can be reached
   * directly. Whether the buttons actually sit inside this group is not checked here.
   */
  @NonNull
  public final RadioButton radioButtonPrivate;

  @NonNull
  public final RadioButton radioButtonPublic;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView textRadio;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentIncomingCallStartDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar addContactProgressBar, @NonNull MaterialButton addNumberCancelBtn,
      @NonNull MaterialButton addNumberSaveBtn, @NonNull TextView addNumberTitle,
      @NonNull LinearLayout buttonAddNumber, @NonNull CountryCodePicker ccp,
      @NonNull MaterialButton chooseNumberSaveBtn, @NonNull TextView chooseNumberTitle,
      @NonNull EditText destinationNumber, @NonNull EditText edtName, @NonNull ImageView icBack,
      @NonNull ImageView icPlus, @NonNull ImageView imgValidity,
      @NonNull LinearLayout layoutAddNumber, @NonNull LinearLayout layoutButtonAddNumber,
      @NonNull LinearLayout layoutButtonChooseNumber, @NonNull LinearLayout layoutChooseNumber,
      @NonNull ListView listContact, @NonNull ListView phoneNumberList,
      @NonNull ProgressBar progressIndicatorListDialog, @NonNull RadioButton radioButtonPrivate,
      @NonNull RadioButton radioButtonPublic, @NonNull RadioGroup radioGroup,
      @NonNull TextView textRadio) {
    this.rootView = rootView;
    this.addContactProgressBar = addContactProgressBar;
    this.addNumberCancelBtn = addNumberCancelBtn;
    this.addNumberSaveBtn = addNumberSaveBtn;
    this.addNumberTitle = addNumberTitle;
    this.buttonAddNumber = buttonAddNumber;
    this.ccp = ccp;
    this.chooseNumberSaveBtn = chooseNumberSaveBtn;
    this.chooseNumberTitle = chooseNumberTitle;
    this.destinationNumber = destinationNumber;
    this.edtName = edtName;
    this.icBack = icBack;
    this.icPlus = icPlus;
    this.imgValidity = imgValidity;
    this.layoutAddNumber = layoutAddNumber;
    this.layoutButtonAddNumber = layoutButtonAddNumber;
    this.layoutButtonChooseNumber = layoutButtonChooseNumber;
    this.layoutChooseNumber = layoutChooseNumber;
    this.listContact = listContact;
    this.phoneNumberList = phoneNumberList;
    this.progressIndicatorListDialog = progressIndicatorListDialog;
    this.radioButtonPrivate = radioButtonPrivate;
    this.radioButtonPublic = radioButtonPublic;
    this.radioGroup = radioGroup;
    this.textRadio = textRadio;
  }

  /**
   * Returns the stored root; repeated calls give the same view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentIncomingCallStartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the root's layout parameters and, when attachToParent is true, receives the
   * root through addView; attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentIncomingCallStartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind casts to
    // LinearLayout; with true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_incoming_call_start_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing child throws even though the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts a view tree already inflated from this layout; its root must be a LinearLayout.
   */
  @NonNull
  public static FragmentIncomingCallStartDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an exception.
    int id;
    // Each failed check breaks out of this block with id still set to the ID that failed and falls
    // through to the throw; success returns from inside the block.
    missingId: {
      // id is updated before every lookup so the error names the first view that could not be
      // found; views after it are not checked.
      id = R.id.addContactProgressBar;
      // Looks among rootView's children and their subtrees, not at rootView itself. A match of the
      // wrong class throws a ClassCastException at this assignment.
      ProgressBar addContactProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addContactProgressBar == null) {
        break missingId;
      }

      id = R.id.add_number_cancel_btn;
      MaterialButton addNumberCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNumberCancelBtn == null) {
        break missingId;
      }

      id = R.id.add_number_save_btn;
      MaterialButton addNumberSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNumberSaveBtn == null) {
        break missingId;
      }

      id = R.id.add_number_title;
      TextView addNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (addNumberTitle == null) {
        break missingId;
      }

      id = R.id.button_add_number;
      LinearLayout buttonAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNumber == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.choose_number_save_btn;
      MaterialButton chooseNumberSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseNumberSaveBtn == null) {
        break missingId;
      }

      id = R.id.choose_number_title;
      TextView chooseNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseNumberTitle == null) {
        break missingId;
      }

      id = R.id.destination_number;
      EditText destinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (destinationNumber == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_plus;
      ImageView icPlus = ViewBindings.findChildViewById(rootView, id);
      if (icPlus == null) {
        break missingId;
      }

      id = R.id.img_validity;
      ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
      if (imgValidity == null) {
        break missingId;
      }

      id = R.id.layout_add_number;
      LinearLayout layoutAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddNumber == null) {
        break missingId;
      }

      id = R.id.layout_button_add_number;
      LinearLayout layoutButtonAddNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonAddNumber == null) {
        break missingId;
      }

      id = R.id.layout_button_choose_number;
      LinearLayout layoutButtonChooseNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonChooseNumber == null) {
        break missingId;
      }

      id = R.id.layout_choose_number;
      LinearLayout layoutChooseNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseNumber == null) {
        break missingId;
      }

      id = R.id.list_contact;
      ListView listContact = ViewBindings.findChildViewById(rootView, id);
      if (listContact == null) {
        break missingId;
      }

      id = R.id.phone_number_list;
      ListView phoneNumberList = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberList == null) {
        break missingId;
      }

      id = R.id.progressIndicatorListDialog;
      ProgressBar progressIndicatorListDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorListDialog == null) {
        break missingId;
      }

      id = R.id.radio_button_private;
      RadioButton radioButtonPrivate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPrivate == null) {
        break missingId;
      }

      id = R.id.radio_button_public;
      RadioButton radioButtonPublic = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPublic == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Final lookup; passing it means all the views the constructor needs are present.
      id = R.id.text_radio;
      TextView textRadio = ViewBindings.findChildViewById(rootView, id);
      if (textRadio == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the child lookups, so a missing child is reported
      // before a root of the wrong type would be.
      return new FragmentIncomingCallStartDialogBinding((LinearLayout) rootView,
          addContactProgressBar, addNumberCancelBtn, addNumberSaveBtn, addNumberTitle,
          buttonAddNumber, ccp, chooseNumberSaveBtn, chooseNumberTitle, destinationNumber, edtName,
          icBack, icPlus, imgValidity, layoutAddNumber, layoutButtonAddNumber,
          layoutButtonChooseNumber, layoutChooseNumber, listContact, phoneNumberList,
          progressIndicatorListDialog, radioButtonPrivate, radioButtonPublic, radioGroup, textRadio);
    }
    // Converts the failing numeric ID to its resource name. Example: if ccp is absent, the five
    // views before it are found, id equals R.id.ccp, and the message ends with a name of the
    // package:id/ccp form.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails immediately with this NullPointerException, so a layout without a required
    // view never yields an instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
