/*
 * Binds a small layout whose root is a LinearLayout. inflate builds the view tree and passes it to
 * bind, which looks up the three required views by id and stores them, with the root, in a new
 * instance; bind can also be called on an existing tree.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

public final class ObaPhoneNumberViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText autoNumber;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Only assigns; bind has already checked every argument for null.
   */
  private ObaPhoneNumberViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText autoNumber, @NonNull CountryCodePicker ccp,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.autoNumber = autoNumber;
    this.ccp = ccp;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObaPhoneNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaPhoneNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root. Attaching is
    // done separately so that bind sees the layout's root and not parent.
    View root = inflater.inflate(R.layout.oba_phone_number_view, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaPhoneNumberViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.auto_number;
      TextInputEditText autoNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoNumber == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after all three
      // lookups have succeeded.
      return new ObaPhoneNumberViewBinding((LinearLayout) rootView, autoNumber, ccp,
          textInputLayout);
    }
    // If, for example, ccp is the first absent view, id still holds its value here and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
