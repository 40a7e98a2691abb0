/*
 * Holds typed references to the views of the oba_upgrade_account_view_step5 layout, so callers can
 * reach them without doing their own lookups. A caller gets an instance from inflate, which builds
 * the view tree from that layout and then delegates to bind, or from bind directly with a tree
 * that is already inflated. bind looks up each of the thirty-three child views by resource ID in a
 * fixed order. It passes them, with the root cast to FrameLayout, to the private constructor,
 * which only stores them. If any lookup fails, no instance is produced and a NullPointerException
 * naming the missing ID is thrown instead.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.creditcarddesign.CreditCardView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

/**
 * Implements ViewBinding so code that handles bindings generically can reach the root through
 * getRoot; every field is final and set once in the constructor, so an instance keeps pointing at
 * the tree it was bound to.
 */
public final class ObaUpgradeAccountViewStep5Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field comes from the resource ID whose name is the field name in snake case, e.g.
   * accountHolderInputLayout from R.id.account_holder_input_layout; none can be null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final TextInputLayout accountHolderInputLayout;

  @NonNull
  public final TextInputEditText accountHolderInputText;

  @NonNull
  public final TextInputLayout bicInputLayout;

  @NonNull
  public final TextInputEditText bicInputText;

  @NonNull
  public final MaterialButton btnAddCreditCard;

  @NonNull
  public final MaterialButton btnEditCreditCard;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final CreditCardView creditCardView;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final MaterialButton editCardBtn;

  @NonNull
  public final TextView expiredDate;

  @NonNull
  public final TextInputLayout ibanInputLayout;

  @NonNull
  public final TextInputEditText ibanInputText;

  /**
   * Bound like the rest: bind checks only that the view is present, not its visibility or state.
   */
  @NonNull
  public final CircularProgressIndicator ibanProgressBar;

  @NonNull
  public final ImageView icCard;

  @NonNull
  public final ImageView icCreditCompleteType;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final LinearLayout layoutMastercardVisa;

  @NonNull
  public final RelativeLayout layoutMastercardVisaAdd;

  @NonNull
  public final RelativeLayout layoutMastercardVisaComplete;

  @NonNull
  public final LinearLayout layoutResultCard;

  @NonNull
  public final LinearLayout layoutSepa;

  @NonNull
  public final MaterialButton mockBtn;

  @NonNull
  public final MaterialCardView newCardView;

  /**
   * bind looks up radioGroup, radioMastercardVisa and radioSepa separately from rootView and does
   * not check that the two buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMastercardVisa;

  @NonNull
  public final RadioButton radioSepa;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView textCard;

  @NonNull
  public final TextView textCardHolder;

  @NonNull
  public final TextView textCardNumber;

  @NonNull
  public final TextView textDetailAdd;

  @NonNull
  public final TextView textExpiredDate;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * parameters follow the same order as the fields and as the lookups in bind.
   */
  private ObaUpgradeAccountViewStep5Binding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout accountHolderInputLayout,
      @NonNull TextInputEditText accountHolderInputText, @NonNull TextInputLayout bicInputLayout,
      @NonNull TextInputEditText bicInputText, @NonNull MaterialButton btnAddCreditCard,
      @NonNull MaterialButton btnEditCreditCard, @NonNull MaterialButton cancelBtn,
      @NonNull CreditCardView creditCardView, @NonNull MaterialButton doneBtn,
      @NonNull MaterialButton editCardBtn, @NonNull TextView expiredDate,
      @NonNull TextInputLayout ibanInputLayout, @NonNull TextInputEditText ibanInputText,
      @NonNull CircularProgressIndicator ibanProgressBar, @NonNull ImageView icCard,
      @NonNull ImageView icCreditCompleteType, @NonNull RelativeLayout layoutCompleteBg,
      @NonNull LinearLayout layoutMastercardVisa,
      @NonNull RelativeLayout layoutMastercardVisaAdd,
      @NonNull RelativeLayout layoutMastercardVisaComplete,
      @NonNull LinearLayout layoutResultCard, @NonNull LinearLayout layoutSepa,
      @NonNull MaterialButton mockBtn, @NonNull MaterialCardView newCardView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioMastercardVisa,
      @NonNull RadioButton radioSepa, @NonNull MaterialButton saveBtn, @NonNull TextView textCard,
      @NonNull TextView textCardHolder, @NonNull TextView textCardNumber,
      @NonNull TextView textDetailAdd, @NonNull TextView textExpiredDate) {
    // Plain assignments with no checks; the @NonNull contract rests entirely on bind having
    // rejected null lookups.
    this.rootView = rootView;
    this.accountHolderInputLayout = accountHolderInputLayout;
    this.accountHolderInputText = accountHolderInputText;
    this.bicInputLayout = bicInputLayout;
    this.bicInputText = bicInputText;
    this.btnAddCreditCard = btnAddCreditCard;
    this.btnEditCreditCard = btnEditCreditCard;
    this.cancelBtn = cancelBtn;
    this.creditCardView = creditCardView;
    this.doneBtn = doneBtn;
    this.editCardBtn = editCardBtn;
    this.expiredDate = expiredDate;
    this.ibanInputLayout = ibanInputLayout;
    this.ibanInputText = ibanInputText;
    this.ibanProgressBar = ibanProgressBar;
    this.icCard = icCard;
    this.icCreditCompleteType = icCreditCompleteType;
    this.layoutCompleteBg = layoutCompleteBg;
    this.layoutMastercardVisa = layoutMastercardVisa;
    this.layoutMastercardVisaAdd = layoutMastercardVisaAdd;
    this.layoutMastercardVisaComplete = layoutMastercardVisaComplete;
    this.layoutResultCard = layoutResultCard;
    this.layoutSepa = layoutSepa;
    this.mockBtn = mockBtn;
    this.newCardView = newCardView;
    this.radioGroup = radioGroup;
    this.radioMastercardVisa = radioMastercardVisa;
    this.radioSepa = radioSepa;
    this.saveBtn = saveBtn;
    this.textCard = textCard;
    this.textCardHolder = textCardHolder;
    this.textCardNumber = textCardNumber;
    this.textDetailAdd = textDetailAdd;
    this.textExpiredDate = textExpiredDate;
  }

  /**
   * Returns the same FrameLayout that bind received, so it can be attached or returned wherever
   * the whole tree is needed.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called on it; with
   * false, parent may be null and serves only to build the root's layout params.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so LayoutInflater returns
    // the layout's own root rather than the parent; bind needs that root to search its children
    // and to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.oba_upgrade_account_view_step5, parent, false);
    // Adding the view here, after inflation, keeps the returned root as the layout root while
    // still placing it in parent with the layout params just built for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, so a layout that lacks a required view fails at inflation
    // time rather than at first use.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, such as one already attached to a parent; rootView must be
   * a FrameLayout, and every required ID must appear among its descendants.
   */
  @NonNull
  public static ObaUpgradeAccountViewStep5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight past construction while id still
    // holds the ID being searched, so the code after the block can report exactly which view was
    // missing.
    missingId: {
      // id is set before each lookup, so it names the current candidate when break runs; e.g. if
      // account_holder_input_text is absent, id holds that ID and the error names it.
      id = R.id.account_holder_input_layout;
      // findChildViewById returns null when no descendant has the ID; the result is cast to the
      // declared type, so a view with the right ID but the wrong class throws ClassCastException
      // instead of taking the missing-ID path.
      TextInputLayout accountHolderInputLayout = ViewBindings.findChildViewById(rootView, id);
      // The first missing view stops the search, and later IDs are never looked up, so only one
      // missing ID is reported per call even when several are absent.
      if (accountHolderInputLayout == null) {
        break missingId;
      }

      id = R.id.account_holder_input_text;
      TextInputEditText accountHolderInputText = ViewBindings.findChildViewById(rootView, id);
      if (accountHolderInputText == null) {
        break missingId;
      }

      id = R.id.bic_input_layout;
      TextInputLayout bicInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (bicInputLayout == null) {
        break missingId;
      }

      id = R.id.bic_input_text;
      TextInputEditText bicInputText = ViewBindings.findChildViewById(rootView, id);
      if (bicInputText == null) {
        break missingId;
      }

      id = R.id.btn_add_credit_card;
      MaterialButton btnAddCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCreditCard == null) {
        break missingId;
      }

      id = R.id.btn_edit_credit_card;
      MaterialButton btnEditCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCreditCard == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.credit_card_view;
      CreditCardView creditCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = R.id.done_btn;
      MaterialButton doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.edit_card_btn;
      MaterialButton editCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (editCardBtn == null) {
        break missingId;
      }

      id = R.id.expired_date;
      TextView expiredDate = ViewBindings.findChildViewById(rootView, id);
      if (expiredDate == null) {
        break missingId;
      }

      id = R.id.iban_input_layout;
      TextInputLayout ibanInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ibanInputLayout == null) {
        break missingId;
      }

      id = R.id.iban_input_text;
      TextInputEditText ibanInputText = ViewBindings.findChildViewById(rootView, id);
      if (ibanInputText == null) {
        break missingId;
      }

      id = R.id.iban_progress_bar;
      CircularProgressIndicator ibanProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ibanProgressBar == null) {
        break missingId;
      }

      id = R.id.ic_card;
      ImageView icCard = ViewBindings.findChildViewById(rootView, id);
      if (icCard == null) {
        break missingId;
      }

      id = R.id.ic_credit_complete_type;
      ImageView icCreditCompleteType = ViewBindings.findChildViewById(rootView, id);
      if (icCreditCompleteType == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.layout_mastercard_visa;
      LinearLayout layoutMastercardVisa = ViewBindings.findChildViewById(rootView, id);
      if (layoutMastercardVisa == null) {
        break missingId;
      }

      id = R.id.layout_mastercard_visa_add;
      RelativeLayout layoutMastercardVisaAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutMastercardVisaAdd == null) {
        break missingId;
      }

      id = R.id.layout_mastercard_visa_complete;
      RelativeLayout layoutMastercardVisaComplete = ViewBindings.findChildViewById(rootView, id);
      if (layoutMastercardVisaComplete == null) {
        break missingId;
      }

      id = R.id.layout_result_card;
      LinearLayout layoutResultCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutResultCard == null) {
        break missingId;
      }

      id = R.id.layout_sepa;
      LinearLayout layoutSepa = ViewBindings.findChildViewById(rootView, id);
      if (layoutSepa == null) {
        break missingId;
      }

      id = R.id.mock_btn;
      MaterialButton mockBtn = ViewBindings.findChildViewById(rootView, id);
      if (mockBtn == null) {
        break missingId;
      }

      id = R.id.new_card_view;
      MaterialCardView newCardView = ViewBindings.findChildViewById(rootView, id);
      if (newCardView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_mastercard_visa;
      RadioButton radioMastercardVisa = ViewBindings.findChildViewById(rootView, id);
      if (radioMastercardVisa == null) {
        break missingId;
      }

      id = R.id.radio_sepa;
      RadioButton radioSepa = ViewBindings.findChildViewById(rootView, id);
      if (radioSepa == null) {
        break missingId;
      }

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.text_card;
      TextView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      id = R.id.text_card_holder;
      TextView textCardHolder = ViewBindings.findChildViewById(rootView, id);
      if (textCardHolder == null) {
        break missingId;
      }

      id = R.id.text_card_number;
      TextView textCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textCardNumber == null) {
        break missingId;
      }

      id = R.id.text_detail_add;
      TextView textDetailAdd = ViewBindings.findChildViewById(rootView, id);
      if (textDetailAdd == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all thirty-three views were found.
      id = R.id.text_expired_date;
      TextView textExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredDate == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child is found, so a root of another type still
      // reports a missing ID first and otherwise fails here with ClassCastException.
      return new ObaUpgradeAccountViewStep5Binding((FrameLayout) rootView, accountHolderInputLayout,
          accountHolderInputText, bicInputLayout, bicInputText, btnAddCreditCard,
          btnEditCreditCard, cancelBtn, creditCardView, doneBtn, editCardBtn, expiredDate,
          ibanInputLayout, ibanInputText, ibanProgressBar, icCard, icCreditCompleteType,
          layoutCompleteBg, layoutMastercardVisa, layoutMastercardVisaAdd,
          layoutMastercardVisaComplete, layoutResultCard, layoutSepa, mockBtn, newCardView,
          radioGroup, radioMastercardVisa, radioSepa, saveBtn, textCard, textCardHolder,
          textCardNumber, textDetailAdd, textExpiredDate);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form and throws Resources.NotFoundException if rootView's resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved name, e.g. a missing text_card gives a message ending in
    // that resource's full name, which ties the failure to one entry in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
