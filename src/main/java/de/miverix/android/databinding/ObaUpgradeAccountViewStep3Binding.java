/*
 * Binds the step-three upgrade-account layout, which holds paired input layouts and text fields,
 * two dropdowns, a progress indicator and cancel, save and skip buttons. It follows the same path
 * as the step-two binding: inflate inflates the layout and calls bind. bind searches the root for
 * 21 required child views in a fixed order, throws on the first that is absent, and otherwise
 * builds the binding through the private constructor. The root must be a FrameLayout, and every
 * field is final once set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * Construction goes only through bind, because the constructor is private, so a live instance
 * always has every view present.
 */
public final class ObaUpgradeAccountViewStep3Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextInputLayout certifiedEmailInputLayout;

  @NonNull
  public final TextInputEditText certifiedEmailInputText;

  @NonNull
  public final TextInputLayout directorInputLayout;

  @NonNull
  public final TextInputEditText directorInputText;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  /**
   * Typed as the Material CircularProgressIndicator, so the view under progress_bar must be that
   * class or bind fails with a cast error.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final TextInputLayout recipientCodeInputLayout;

  @NonNull
  public final TextInputEditText recipientCodeInputText;

  @NonNull
  public final TextInputLayout regisNumberInputLayout;

  @NonNull
  public final TextInputEditText regisNumberInputText;

  @NonNull
  public final TextInputLayout regisPlaceInputLayout;

  @NonNull
  public final TextInputEditText regisPlaceInputText;

  @NonNull
  public final MaterialButton saveBtn;

  /**
   * select1 and select2 share one type and differ only by ID, select_1 versus select_2. Keeping
   * their order matters in the constructor and in the call that feeds it.
   */
  @NonNull
  public final AutoCompleteTextView select1;

  @NonNull
  public final AutoCompleteTextView select2;

  @NonNull
  public final MaterialButton skipBtn;

  @NonNull
  public final TextInputLayout taxNumberInputLayout;

  @NonNull
  public final TextInputEditText taxNumberInputText;

  @NonNull
  public final TextInputLayout vatIdInputLayout;

  @NonNull
  public final TextInputEditText vatIdInputText;

  /**
   * Stores the found views without checks. Its 22 positional parameters include many of the same
   * type, so an order mismatch with the call in bind would compile but bind wrong views.
   */
  private ObaUpgradeAccountViewStep3Binding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton cancelBtn, @NonNull TextInputLayout certifiedEmailInputLayout,
      @NonNull TextInputEditText certifiedEmailInputText,
      @NonNull TextInputLayout directorInputLayout, @NonNull TextInputEditText directorInputText,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull CircularProgressIndicator progressBar,
      @NonNull TextInputLayout recipientCodeInputLayout,
      @NonNull TextInputEditText recipientCodeInputText,
      @NonNull TextInputLayout regisNumberInputLayout,
      @NonNull TextInputEditText regisNumberInputText,
      @NonNull TextInputLayout regisPlaceInputLayout,
      @NonNull TextInputEditText regisPlaceInputText, @NonNull MaterialButton saveBtn,
      @NonNull AutoCompleteTextView select1, @NonNull AutoCompleteTextView select2,
      @NonNull MaterialButton skipBtn, @NonNull TextInputLayout taxNumberInputLayout,
      @NonNull TextInputEditText taxNumberInputText, @NonNull TextInputLayout vatIdInputLayout,
      @NonNull TextInputEditText vatIdInputText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.certifiedEmailInputLayout = certifiedEmailInputLayout;
    this.certifiedEmailInputText = certifiedEmailInputText;
    this.directorInputLayout = directorInputLayout;
    this.directorInputText = directorInputText;
    this.layoutCompleteBg = layoutCompleteBg;
    this.progressBar = progressBar;
    this.recipientCodeInputLayout = recipientCodeInputLayout;
    this.recipientCodeInputText = recipientCodeInputText;
    this.regisNumberInputLayout = regisNumberInputLayout;
    this.regisNumberInputText = regisNumberInputText;
    this.regisPlaceInputLayout = regisPlaceInputLayout;
    this.regisPlaceInputText = regisPlaceInputText;
    this.saveBtn = saveBtn;
    this.select1 = select1;
    this.select2 = select2;
    this.skipBtn = skipBtn;
    this.taxNumberInputLayout = taxNumberInputLayout;
    this.taxNumberInputText = taxNumberInputText;
    this.vatIdInputLayout = vatIdInputLayout;
    this.vatIdInputText = vatIdInputText;
  }

  /**
   * Narrows getRoot to FrameLayout, which is valid because bind casts the root first.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and no attach. The caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaUpgradeAccountViewStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent for LayoutParams
    // while still returning the inflated root needed by bind.
    View root = inflater.inflate(R.layout.oba_upgrade_account_view_step3, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any FrameLayout that contains all 21 IDs below, not only one produced by inflate
   * here.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before looking it up, so breaking out leaves id at the first missing view
    // in this order. For example, if select_1 is absent, id equals R.id.select_1 and the select_2
    // lookup never runs.
    missingId: {
      // This is the same R.id constant the step-two binding uses for its cancel button; IDs are
      // app-wide, but the search stays within this root.
      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.certified_email_input_layout;
      TextInputLayout certifiedEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (certifiedEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.certified_email_input_text;
      TextInputEditText certifiedEmailInputText = ViewBindings.findChildViewById(rootView, id);
      if (certifiedEmailInputText == null) {
        break missingId;
      }

      id = R.id.director_input_layout;
      TextInputLayout directorInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (directorInputLayout == null) {
        break missingId;
      }

      id = R.id.director_input_text;
      TextInputEditText directorInputText = ViewBindings.findChildViewById(rootView, id);
      if (directorInputText == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The generic lookup is cast on assignment, so a wrong view class under progress_bar throws
      // ClassCastException rather than a missing-ID error.
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recipient_code_input_layout;
      TextInputLayout recipientCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.recipient_code_input_text;
      TextInputEditText recipientCodeInputText = ViewBindings.findChildViewById(rootView, id);
      if (recipientCodeInputText == null) {
        break missingId;
      }

      id = R.id.regis_number_input_layout;
      TextInputLayout regisNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regisNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.regis_number_input_text;
      TextInputEditText regisNumberInputText = ViewBindings.findChildViewById(rootView, id);
      if (regisNumberInputText == null) {
        break missingId;
      }

      id = R.id.regis_place_input_layout;
      TextInputLayout regisPlaceInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (regisPlaceInputLayout == null) {
        break missingId;
      }

      id = R.id.regis_place_input_text;
      TextInputEditText regisPlaceInputText = ViewBindings.findChildViewById(rootView, id);
      if (regisPlaceInputText == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.select_1;
      AutoCompleteTextView select1 = ViewBindings.findChildViewById(rootView, id);
      if (select1 == null) {
        break missingId;
      }

      id = R.id.select_2;
      AutoCompleteTextView select2 = ViewBindings.findChildViewById(rootView, id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      MaterialButton skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.tax_number_input_layout;
      TextInputLayout taxNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.tax_number_input_text;
      TextInputEditText taxNumberInputText = ViewBindings.findChildViewById(rootView, id);
      if (taxNumberInputText == null) {
        break missingId;
      }

      id = R.id.vat_id_input_layout;
      TextInputLayout vatIdInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (vatIdInputLayout == null) {
        break missingId;
      }

      id = R.id.vat_id_input_text;
      TextInputEditText vatIdInputText = ViewBindings.findChildViewById(rootView, id);
      if (vatIdInputText == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after every lookup has succeeded.
      return new ObaUpgradeAccountViewStep3Binding((FrameLayout) rootView, cancelBtn,
          certifiedEmailInputLayout, certifiedEmailInputText, directorInputLayout,
          directorInputText, layoutCompleteBg, progressBar, recipientCodeInputLayout,
          recipientCodeInputText, regisNumberInputLayout, regisNumberInputText,
          regisPlaceInputLayout, regisPlaceInputText, saveBtn, select1, select2, skipBtn,
          taxNumberInputLayout, taxNumberInputText, vatIdInputLayout, vatIdInputText);
    }
    // Turns the int ID into its package:id/entry name, for example one ending in
    // id/vat_id_input_text, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers never see a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
