package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

/**
 * A view binding class for the custom_dialog_callnotes XML layout.
 */
public final class CustomDialogCallnotesBinding implements ViewBinding {
  /**
   * Root of the inflated layout. The cast in bind requires the layout's top element to be a
   * LinearLayout, or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The "radio_button_email" view in the XML layout.
   */
  @NonNull
  public final RadioButton radioButtonEmail;

  /**
   * The "radio_button_fax_n_sms" view in the XML layout.
   */
  @NonNull
  public final RadioButton radioButtonFaxNSms;

  /**
   * The "radioGroup" view in the XML layout.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The "spinner" view in the XML layout.
   */
  @NonNull
  public final Spinner spinner;

  /**
   * Private, so bind is the only way to build one. Every view passed in has already been checked
   * to be non-null.
   */
  private CustomDialogCallnotesBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonEmail, @NonNull RadioButton radioButtonFaxNSms,
      @NonNull RadioGroup radioGroup, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.radioButtonEmail = radioButtonEmail;
    this.radioButtonFaxNSms = radioButtonFaxNSms;
    this.radioGroup = radioGroup;
    this.spinner = spinner;
  }

  /**
   * Returns the root view for this binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the root view for this binding.
   */
  @NonNull
  public static CustomDialogCallnotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root view for this binding, optionally attaching the view to a parent.
   */
  @NonNull
  public static CustomDialogCallnotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. The returned view is
    // the layout's own root, not the parent, which is what bind expects.
    @NonNull View root = inflater.inflate(R.layout.custom_dialog_callnotes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the root view for this binding.
   */
  @NonNull
  public static CustomDialogCallnotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are checked in this order. If several are missing, only the first one's id is
    // reported.
    missingId: {
      id = R.id.radio_button_email;
      RadioButton radioButtonEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEmail == null) {
        break missingId;
      }

      id = R.id.radio_button_fax_n_sms;
      RadioButton radioButtonFaxNSms = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFaxNSms == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new CustomDialogCallnotesBinding((LinearLayout) rootView, radioButtonEmail,
          radioButtonFaxNSms, radioGroup, spinner);
    }
    // Turns the numeric id into its "package:type/name" form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
