/*
 * Loads the activity_add_credit_card layout and gives typed access to its views. Both inflate
 * overloads hand the inflated root to bind. bind looks up twelve children by id in a fixed order
 * and either builds one immutable holder or throws if any child is absent. Callers then read the
 * public final fields instead of searching the view tree. mainLayout is not a child: it is the
 * root LinearLayout itself, so it and getRoot return the same object.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cooltechworks.creditcarddesign.CreditCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class ActivityAddCreditCardBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. The same object is also stored in
   * mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Each card field comes as two views, a TextInputLayout and a TextInputEditText, and bind looks
   * up each one under its own id.
   */
  @NonNull
  public final TextInputLayout cardCvvInputLayout;

  @NonNull
  public final TextInputEditText cardCvvInputText;

  @NonNull
  public final TextInputLayout cardExpiryInputLayout;

  @NonNull
  public final TextInputEditText cardExpiryInputText;

  @NonNull
  public final TextInputLayout cardHolderInputLayout;

  @NonNull
  public final TextInputEditText cardHolderInputText;

  @NonNull
  public final TextInputLayout cardNumberInputLayout;

  @NonNull
  public final TextInputEditText cardNumberInputText;

  @NonNull
  public final CreditCardView creditCardView;

  /**
   * Filled by casting the root in bind rather than by a lookup, so this is the root view itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every child for null. All
   * fields are final and are set once here.
   */
  private ActivityAddCreditCardBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
                                       @NonNull TextInputLayout cardCvvInputLayout,
                                       @NonNull TextInputEditText cardCvvInputText,
                                       @NonNull TextInputLayout cardExpiryInputLayout,
                                       @NonNull TextInputEditText cardExpiryInputText,
                                       @NonNull TextInputLayout cardHolderInputLayout,
                                       @NonNull TextInputEditText cardHolderInputText,
                                       @NonNull TextInputLayout cardNumberInputLayout,
                                       @NonNull TextInputEditText cardNumberInputText,
                                       @NonNull CreditCardView creditCardView,
                                       @NonNull LinearLayout mainLayout, @NonNull MaterialButton saveBtn,
                                       @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cardCvvInputLayout = cardCvvInputLayout;
    this.cardCvvInputText = cardCvvInputText;
    this.cardExpiryInputLayout = cardExpiryInputLayout;
    this.cardExpiryInputText = cardExpiryInputText;
    this.cardHolderInputLayout = cardHolderInputLayout;
    this.cardHolderInputText = cardHolderInputText;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.cardNumberInputText = cardNumberInputText;
    this.creditCardView = creditCardView;
    this.mainLayout = mainLayout;
    this.saveBtn = saveBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached; the caller must place the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout parameters
    // for the root. Attaching separately keeps the returned view the layout's own root; with true,
    // inflate would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_add_credit_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCreditCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten just before each lookup, so when a break fires it still holds the id
      // that failed. For example, if the first six views exist and card_holder_input_text does
      // not, the message names that id and the later lookups never run.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.card_cvv_input_layout;
      TextInputLayout cardCvvInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvInputLayout == null) {
        break missingId;
      }

      id = R.id.card_cvv_input_text;
      TextInputEditText cardCvvInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvInputText == null) {
        break missingId;
      }

      id = R.id.card_expiry_input_layout;
      TextInputLayout cardExpiryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryInputLayout == null) {
        break missingId;
      }

      id = R.id.card_expiry_input_text;
      TextInputEditText cardExpiryInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiryInputText == null) {
        break missingId;
      }

      id = R.id.card_holder_input_layout;
      TextInputLayout cardHolderInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderInputLayout == null) {
        break missingId;
      }

      id = R.id.card_holder_input_text;
      TextInputEditText cardHolderInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderInputText == null) {
        break missingId;
      }

      id = R.id.card_number_input_layout;
      TextInputLayout cardNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.card_number_input_text;
      TextInputEditText cardNumberInputText = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputText == null) {
        break missingId;
      }

      id = R.id.credit_card_view;
      CreditCardView creditCardView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. Any other type throws ClassCastException here
      // instead of the missing-view error, and only after the ten lookups above have succeeded.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.save_btn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, so every constructor argument
      // meets its @NonNull mark.
      return new ActivityAddCreditCardBinding((LinearLayout) rootView, appbar, cardCvvInputLayout,
          cardCvvInputText, cardExpiryInputLayout, cardExpiryInputText, cardHolderInputLayout,
          cardHolderInputText, cardNumberInputLayout, cardNumberInputText, creditCardView,
          mainLayout, saveBtn, toolbar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, which can be
    // matched against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is fatal: bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
