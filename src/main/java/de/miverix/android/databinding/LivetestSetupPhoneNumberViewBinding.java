/*
 * Binds the livetest_setup_phone_number_view layout: a LinearLayout root holding a
 * CountryCodePicker from the com.hbb20 library, a Material TextInputLayout and a
 * TextInputEditText. bind looks up auto_number, ccp and text_input_layout in that order, throws
 * naming the first one absent, and otherwise builds the binding. inflate creates the views from
 * the layout and delegates to bind.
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

public final class LivetestSetupPhoneNumberViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound separately from ccp; nothing here combines the edit text's content with the picker's
   * selection.
   */
  @NonNull
  public final TextInputEditText autoNumber;

  /**
   * The lookup result is cast to CountryCodePicker, so any other class under the ccp id throws
   * ClassCastException during bind.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputLayout textInputLayout;

  private LivetestSetupPhoneNumberViewBinding(@NonNull LinearLayout rootView,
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
  public static LivetestSetupPhoneNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivetestSetupPhoneNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params during inflation; attaching is left to addView so bind
    // always gets the inflated root.
    View root = inflater.inflate(R.layout.livetest_setup_phone_number_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivetestSetupPhoneNumberViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // With several views missing, the first in this order is reported; a layout lacking both ccp
    // and text_input_layout reports ccp.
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

      // Cast last, after all three children were found; a root of another type throws
      // ClassCastException here.
      return new LivetestSetupPhoneNumberViewBinding((LinearLayout) rootView, autoNumber, ccp,
          textInputLayout);
    }
    // id names the lookup that failed, turned into package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
