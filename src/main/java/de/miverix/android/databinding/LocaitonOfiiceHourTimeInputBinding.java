/*
 * Binds the locaiton_ofiice_hour_time_input layout: a LinearLayout root holding two
 * TextInputLayout and TextInputEditText pairs, keyed as open and close, plus an ImageView. inflate
 * produces the tree and hands it to bind, which resolves the five children in a fixed order. bind
 * fails with a NullPointerException naming the first child not found, so a returned binding has
 * all five set.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class LocaitonOfiiceHourTimeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout closeTimeInputLayout;

  @NonNull
  public final TextInputEditText closeTimeInputText;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final TextInputLayout openTimeInputLayout;

  @NonNull
  public final TextInputEditText openTimeInputText;

  /**
   * Private; reached only through bind after every lookup has succeeded.
   */
  private LocaitonOfiiceHourTimeInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout closeTimeInputLayout,
      @NonNull TextInputEditText closeTimeInputText, @NonNull ImageView icClose,
      @NonNull TextInputLayout openTimeInputLayout, @NonNull TextInputEditText openTimeInputText) {
    this.rootView = rootView;
    this.closeTimeInputLayout = closeTimeInputLayout;
    this.closeTimeInputText = closeTimeInputText;
    this.icClose = icClose;
    this.openTimeInputLayout = openTimeInputLayout;
    this.openTimeInputText = openTimeInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocaitonOfiiceHourTimeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocaitonOfiiceHourTimeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so that bind gets the layout root; passing true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.locaiton_ofiice_hour_time_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocaitonOfiiceHourTimeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run close layout, close text, ic_close, open layout, open text. With both ic_close
      // and open_time_input_text missing, the exception names ic_close.
      id = R.id.close_time_input_layout;
      // Each input layout and its edit text are found separately from the root by their own IDs;
      // bind does not check that one sits inside the other.
      TextInputLayout closeTimeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeTimeInputLayout == null) {
        break missingId;
      }

      id = R.id.close_time_input_text;
      TextInputEditText closeTimeInputText = ViewBindings.findChildViewById(rootView, id);
      if (closeTimeInputText == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.open_time_input_layout;
      TextInputLayout openTimeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (openTimeInputLayout == null) {
        break missingId;
      }

      id = R.id.open_time_input_text;
      TextInputEditText openTimeInputText = ViewBindings.findChildViewById(rootView, id);
      if (openTimeInputText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root class throws ClassCastException.
      return new LocaitonOfiiceHourTimeInputBinding((LinearLayout) rootView, closeTimeInputLayout,
          closeTimeInputText, icClose, openTimeInputLayout, openTimeInputText);
    }
    // id was set just before the failed lookup, so this is the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
