/*
 * Gives typed access to the three children of the view_international_number_edit_text layout under
 * a LinearLayout root: a CountryCodePicker from the com.hbb20 library, an EditText and an
 * ImageView. Both inflate methods pass the new root to bind, which fetches the three ids in order
 * and throws if any is absent, so each field is non-null in a built binding.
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

public final class ViewInternationalNumberEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText etDestinationNumber;

  @NonNull
  public final ImageView ivValidity;

  private ViewInternationalNumberEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull EditText etDestinationNumber,
      @NonNull ImageView ivValidity) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.etDestinationNumber = etDestinationNumber;
    this.ivValidity = ivValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInternationalNumberEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInternationalNumberEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by the inflater, so the parent only contributes layout
    // parameters here.
    View root = inflater.inflate(R.layout.view_international_number_edit_text, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInternationalNumberEditTextBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // id is updated before each search, so a break leaves it on the first missing view; for
    // example, it holds et_destination_number when ccp exists but the EditText does not.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.et_destination_number;
      EditText etDestinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDestinationNumber == null) {
        break missingId;
      }

      id = R.id.iv_validity;
      ImageView ivValidity = ViewBindings.findChildViewById(rootView, id);
      if (ivValidity == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewInternationalNumberEditTextBinding((LinearLayout) rootView, ccp,
          etDestinationNumber, ivValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
