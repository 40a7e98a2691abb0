/*
 * Wraps the views of the oba_address_view layout in one object, with typed fields for the street
 * autocomplete field and its text input layout. Both inflate overloads end in bind. bind looks up
 * each required child by id once and hands the results to the private constructor, so every
 * instance has all fields set and none null.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class ObaAddressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView streetAutoComplete;

  @NonNull
  public final TextInputLayout streetAutoLayout;

  private ObaAddressViewBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView streetAutoComplete,
      @NonNull TextInputLayout streetAutoLayout) {
    this.rootView = rootView;
    this.streetAutoComplete = streetAutoComplete;
    this.streetAutoLayout = streetAutoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObaAddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaAddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout root rather
    // than parent. Attaching is then done by hand here, and with attachToParent true a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.oba_address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaAddressViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the first missing view. For example, if street_auto_layout is absent, the exception
    // message carries that id's full resource name.
    missingId: {
      id = R.id.street_auto_complete;
      AutoCompleteTextView streetAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (streetAutoComplete == null) {
        break missingId;
      }

      id = R.id.street_auto_layout;
      TextInputLayout streetAutoLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetAutoLayout == null) {
        break missingId;
      }

      return new ObaAddressViewBinding((LinearLayout) rootView, streetAutoComplete,
          streetAutoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
