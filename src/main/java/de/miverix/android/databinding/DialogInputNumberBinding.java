/*
 * Binds the dialog_input_number layout to a country code picker from the com.hbb20 library, a
 * number EditText and an ImageView. inflate builds the tree and bind resolves the three children
 * by id, throwing on the first missing one rather than returning a binding with gaps. Nothing in
 * this class reads or validates the entered number; it only holds the view references.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

public final class DialogInputNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its type comes from the com.hbb20 library, so the layout element with this id must be that
   * class or a subclass.
   */
  @NonNull
  public final CountryCodePicker ccp;

  /**
   * A plain EditText; this class attaches no input filter or text watcher.
   */
  @NonNull
  public final EditText destinationNumber;

  @NonNull
  public final ImageView imgValidity;

  private DialogInputNumberBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker ccp,
      @NonNull EditText destinationNumber, @NonNull ImageView imgValidity) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.destinationNumber = destinationNumber;
    this.imgValidity = imgValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the optional attachment is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_input_number, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputNumberBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Order of checks is ccp, destination_number, img_validity; id keeps the one that failed for
    // the message below.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.destination_number;
      EditText destinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (destinationNumber == null) {
        break missingId;
      }

      id = R.id.img_validity;
      ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
      if (imgValidity == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to LinearLayout for the private field.
      return new DialogInputNumberBinding((LinearLayout) rootView, ccp, destinationNumber,
          imgValidity);
    }
    // getResourceName expands the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
