/*
 * Wraps the view tree of the oba_upgrade_account_view_step6 layout, whose root is a LinearLayout,
 * and exposes 29 views found under that root as typed final fields. The inflate overloads turn the
 * layout resource into views and pass the root to bind. bind looks up each field's id beneath the
 * root and stops at the first one it cannot find; only when all are found does it call the private
 * constructor. A binding therefore either holds every view or is never created, and callers reach
 * child views through the fields with no further lookups.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class ObaUpgradeAccountViewStep6Binding implements ViewBinding {
  /**
   * The root view passed to bind. It is kept private and returned through getRoot, and it is the
   * LinearLayout that every field below was found under.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null by construction: bind refuses to build the binding when the id checkbox_1 has no
   * view, so callers need no null checks on this or any other public field.
   */
  @NonNull
  public final MaterialCheckBox checkbox1;

  @NonNull
  public final MaterialCheckBox checkbox2;

  /**
   * firstnameInputLayout and firstnameInputText are looked up separately by their own ids, so the
   * layout must contain both or bind throws.
   */
  @NonNull
  public final TextInputLayout firstnameInputLayout;

  @NonNull
  public final TextInputEditText firstnameInputText;

  @NonNull
  public final TextInputLayout lastnameInputLayout;

  @NonNull
  public final TextInputEditText lastnameInputText;

  /**
   * layoutCheckbox1 and layoutCheckbox2 are looked up independently of checkbox1 and checkbox2,
   * and bind requires all four to exist.
   */
  @NonNull
  public final LinearLayout layoutCheckbox1;

  @NonNull
  public final LinearLayout layoutCheckbox2;

  @NonNull
  public final RelativeLayout layoutOnlineFax;

  @NonNull
  public final RelativeLayout layoutStartInvoice;

  @NonNull
  public final RelativeLayout layoutTwentyFour;

  /**
   * bind assigns whatever view carries salutation_format_dropdown to this AutoCompleteTextView
   * type, so a view of another class under that id fails there with ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView salutationFormatDropdown;

  @NonNull
  public final TextInputLayout salutationInputLayout;

  @NonNull
  public final MaterialButton saveBtn;

  /**
   * Declared as plain View, so a widget of any class with the id separator_line satisfies bind.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView textBasePrice;

  @NonNull
  public final TextView textCheckbox2;

  @NonNull
  public final TextView textDetail1;

  @NonNull
  public final TextView textDetail2;

  @NonNull
  public final TextView textDetail3;

  @NonNull
  public final TextView textDetail4;

  @NonNull
  public final TextView textDetailSmartPlan;

  @NonNull
  public final TextView textIncludePro1;

  @NonNull
  public final TextView textIncludePro2;

  @NonNull
  public final TextView textPlan;

  @NonNull
  public final TextView textPriceOnlineFax;

  @NonNull
  public final TextView textPriceTwentyFour;

  @NonNull
  public final TextView textStartInvoiceDate;

  @NonNull
  public final TextView textSummaryPrice;

  /**
   * Private, so bind is the only way to get an instance, and it runs only after every lookup
   * succeeded; the references are stored as given, with no copying or checks.
   */
  private ObaUpgradeAccountViewStep6Binding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox checkbox1, @NonNull MaterialCheckBox checkbox2,
      @NonNull TextInputLayout firstnameInputLayout,
      @NonNull TextInputEditText firstnameInputText,
      @NonNull TextInputLayout lastnameInputLayout, @NonNull TextInputEditText lastnameInputText,
      @NonNull LinearLayout layoutCheckbox1, @NonNull LinearLayout layoutCheckbox2,
      @NonNull RelativeLayout layoutOnlineFax, @NonNull RelativeLayout layoutStartInvoice,
      @NonNull RelativeLayout layoutTwentyFour, @NonNull AutoCompleteTextView salutationFormatDropdown,
      @NonNull TextInputLayout salutationInputLayout, @NonNull MaterialButton saveBtn,
      @NonNull View separatorLine, @NonNull TextView textBasePrice,
      @NonNull TextView textCheckbox2, @NonNull TextView textDetail1,
      @NonNull TextView textDetail2, @NonNull TextView textDetail3,
      @NonNull TextView textDetail4, @NonNull TextView textDetailSmartPlan,
      @NonNull TextView textIncludePro1, @NonNull TextView textIncludePro2,
      @NonNull TextView textPlan, @NonNull TextView textPriceOnlineFax,
      @NonNull TextView textPriceTwentyFour, @NonNull TextView textStartInvoiceDate,
      @NonNull TextView textSummaryPrice) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.firstnameInputLayout = firstnameInputLayout;
    this.firstnameInputText = firstnameInputText;
    this.lastnameInputLayout = lastnameInputLayout;
    this.lastnameInputText = lastnameInputText;
    this.layoutCheckbox1 = layoutCheckbox1;
    this.layoutCheckbox2 = layoutCheckbox2;
    this.layoutOnlineFax = layoutOnlineFax;
    this.layoutStartInvoice = layoutStartInvoice;
    this.layoutTwentyFour = layoutTwentyFour;
    this.salutationFormatDropdown = salutationFormatDropdown;
    this.salutationInputLayout = salutationInputLayout;
    this.saveBtn = saveBtn;
    this.separatorLine = separatorLine;
    this.textBasePrice = textBasePrice;
    this.textCheckbox2 = textCheckbox2;
    this.textDetail1 = textDetail1;
    this.textDetail2 = textDetail2;
    this.textDetail3 = textDetail3;
    this.textDetail4 = textDetail4;
    this.textDetailSmartPlan = textDetailSmartPlan;
    this.textIncludePro1 = textIncludePro1;
    this.textIncludePro2 = textIncludePro2;
    this.textPlan = textPlan;
    this.textPriceOnlineFax = textPriceOnlineFax;
    this.textPriceTwentyFour = textPriceTwentyFour;
    this.textStartInvoiceDate = textStartInvoiceDate;
    this.textSummaryPrice = textSummaryPrice;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): without a parent the root gets no layout params from a
   * container and is attached nowhere, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from the parent's
    // type, but attaching is always false here; attaching is done by hand below, and only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.oba_upgrade_account_view_step6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a view is absent the exception comes after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, not only one from inflate. The root
   * itself must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep6Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // Lookups run in field order, and each one sets id before searching. After a break, id
    // therefore names exactly the view that was absent, and views found before it are dropped
    // along with the block's locals.
    missingId: {
      id = R.id.checkbox_1;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // generic result is assigned to the declared type, so a view of the wrong class fails here
      // with ClassCastException rather than breaking out.
      MaterialCheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      MaterialCheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.firstname_input_layout;
      TextInputLayout firstnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstnameInputLayout == null) {
        break missingId;
      }

      id = R.id.firstname_input_text;
      TextInputEditText firstnameInputText = ViewBindings.findChildViewById(rootView, id);
      if (firstnameInputText == null) {
        break missingId;
      }

      id = R.id.lastname_input_layout;
      TextInputLayout lastnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastnameInputLayout == null) {
        break missingId;
      }

      id = R.id.lastname_input_text;
      TextInputEditText lastnameInputText = ViewBindings.findChildViewById(rootView, id);
      if (lastnameInputText == null) {
        break missingId;
      }

      id = R.id.layout_checkbox_1;
      LinearLayout layoutCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox1 == null) {
        break missingId;
      }

      id = R.id.layout_checkbox_2;
      LinearLayout layoutCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckbox2 == null) {
        break missingId;
      }

      id = R.id.layout_online_fax;
      RelativeLayout layoutOnlineFax = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlineFax == null) {
        break missingId;
      }

      id = R.id.layout_start_invoice;
      RelativeLayout layoutStartInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartInvoice == null) {
        break missingId;
      }

      id = R.id.layout_twenty_four;
      RelativeLayout layoutTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwentyFour == null) {
        break missingId;
      }

      id = R.id.salutation_format_dropdown;
      AutoCompleteTextView salutationFormatDropdown = ViewBindings.findChildViewById(rootView, id);
      if (salutationFormatDropdown == null) {
        break missingId;
      }

      id = R.id.salutation_input_layout;
      TextInputLayout salutationInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (salutationInputLayout == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.text_base_price;
      TextView textBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (textBasePrice == null) {
        break missingId;
      }

      id = R.id.text_checkbox_2;
      TextView textCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (textCheckbox2 == null) {
        break missingId;
      }

      id = R.id.text_detail_1;
      TextView textDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail1 == null) {
        break missingId;
      }

      id = R.id.text_detail_2;
      TextView textDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail2 == null) {
        break missingId;
      }

      id = R.id.text_detail_3;
      TextView textDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail3 == null) {
        break missingId;
      }

      id = R.id.text_detail_4;
      TextView textDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (textDetail4 == null) {
        break missingId;
      }

      id = R.id.text_detail_smart_plan;
      TextView textDetailSmartPlan = ViewBindings.findChildViewById(rootView, id);
      if (textDetailSmartPlan == null) {
        break missingId;
      }

      id = R.id.text_include_pro_1;
      TextView textIncludePro1 = ViewBindings.findChildViewById(rootView, id);
      if (textIncludePro1 == null) {
        break missingId;
      }

      id = R.id.text_include_pro_2;
      TextView textIncludePro2 = ViewBindings.findChildViewById(rootView, id);
      if (textIncludePro2 == null) {
        break missingId;
      }

      id = R.id.text_plan;
      TextView textPlan = ViewBindings.findChildViewById(rootView, id);
      if (textPlan == null) {
        break missingId;
      }

      id = R.id.text_price_online_fax;
      TextView textPriceOnlineFax = ViewBindings.findChildViewById(rootView, id);
      if (textPriceOnlineFax == null) {
        break missingId;
      }

      id = R.id.text_price_twenty_four;
      TextView textPriceTwentyFour = ViewBindings.findChildViewById(rootView, id);
      if (textPriceTwentyFour == null) {
        break missingId;
      }

      id = R.id.text_start_invoice_date;
      TextView textStartInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (textStartInvoiceDate == null) {
        break missingId;
      }

      id = R.id.text_summary_price;
      TextView textSummaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (textSummaryPrice == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned a view. The constructor takes long runs of
      // same-typed TextView arguments, so swapping two of them still compiles but binds those
      // fields to each other's views.
      return new ObaUpgradeAccountViewStep6Binding((LinearLayout) rootView, checkbox1, checkbox2,
          firstnameInputLayout, firstnameInputText, lastnameInputLayout, lastnameInputText,
          layoutCheckbox1, layoutCheckbox2, layoutOnlineFax, layoutStartInvoice, layoutTwentyFour,
          salutationFormatDropdown, salutationInputLayout, saveBtn, separatorLine, textBasePrice,
          textCheckbox2, textDetail1, textDetail2, textDetail3, textDetail4, textDetailSmartPlan,
          textIncludePro1, textIncludePro2, textPlan, textPriceOnlineFax, textPriceTwentyFour,
          textStartInvoiceDate, textSummaryPrice);
    }
    // Example: if text_detail_3 is absent, id still holds R.id.text_detail_3, and getResourceName
    // returns a name of the form package:id/text_detail_3, which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind and inflate are not
    // forced to handle it, and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
