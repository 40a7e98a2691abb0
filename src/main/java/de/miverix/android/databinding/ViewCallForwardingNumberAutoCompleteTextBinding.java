package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

/**
 * Typed references to the views of view_call_forwarding_number_auto_complete_text. The phone number
 * input: country code picker and the number field in its text input layout.
 */
public final class ViewCallForwardingNumberAutoCompleteTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView autoNumber;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputLayout textInputLayout;

  private ViewCallForwardingNumberAutoCompleteTextBinding(@NonNull LinearLayout rootView, @NonNull
      AppCompatAutoCompleteTextView autoNumber, @NonNull CountryCodePicker ccp, @NonNull
      TextInputLayout textInputLayout) {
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
  public static ViewCallForwardingNumberAutoCompleteTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCallForwardingNumberAutoCompleteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_call_forwarding_number_auto_complete_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCallForwardingNumberAutoCompleteTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoNumber;
      AppCompatAutoCompleteTextView autoNumber = ViewBindings.findChildViewById(rootView, id);
      if (autoNumber == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new ViewCallForwardingNumberAutoCompleteTextBinding((LinearLayout) rootView,
          autoNumber, ccp, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
