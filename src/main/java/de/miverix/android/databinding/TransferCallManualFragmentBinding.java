/*
 * Gives typed access to the eight child views of the transfer_call_manual_fragment layout: two
 * TextViews, a CountryCodePicker, three CheckBoxes, an EditText and an ImageView. inflate creates
 * the tree and delegates to bind, which finds each child by id and builds the binding only when
 * all of them are present. The root is kept as a plain View, so unlike the other bindings here
 * bind casts nothing and accepts a root of any type.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

public final class TransferCallManualFragmentBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot offers callers no layout-specific methods, and no cast can fail on
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView buttonActivate;

  @NonNull
  public final TextView buttonDeactivate;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final CheckBox checkBoxBusy;

  @NonNull
  public final CheckBox checkBoxNoAnswer;

  @NonNull
  public final CheckBox checkBoxNotReachable;

  @NonNull
  public final EditText destinationNumber;

  @NonNull
  public final ImageView imgValidity;

  /**
   * Called only from bind, once every child lookup has succeeded.
   */
  private TransferCallManualFragmentBinding(@NonNull View rootView,
      @NonNull TextView buttonActivate, @NonNull TextView buttonDeactivate,
      @NonNull CountryCodePicker ccp, @NonNull CheckBox checkBoxBusy,
      @NonNull CheckBox checkBoxNoAnswer, @NonNull CheckBox checkBoxNotReachable,
      @NonNull EditText destinationNumber, @NonNull ImageView imgValidity) {
    this.rootView = rootView;
    this.buttonActivate = buttonActivate;
    this.buttonDeactivate = buttonDeactivate;
    this.ccp = ccp;
    this.checkBoxBusy = checkBoxBusy;
    this.checkBoxNoAnswer = checkBoxNoAnswer;
    this.checkBoxNotReachable = checkBoxNotReachable;
    this.destinationNumber = destinationNumber;
    this.imgValidity = imgValidity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferCallManualFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must place
    // getRoot into a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached but with parent known, so layout parameters come from parent; parent must be
   * non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static TransferCallManualFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transfer_call_manual_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in the order listed, and the first null aborts via the labeled break. For
   * example, if checkBox_no_answer is missing, button_activate through checkBox_busy are found, id
   * is left at R.id.checkBox_no_answer, and the exception names that resource;
   * checkBox_not_reachable and later ids are never searched.
   */
  @NonNull
  public static TransferCallManualFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_activate;
      TextView buttonActivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonActivate == null) {
        break missingId;
      }

      id = R.id.button_deactivate;
      TextView buttonDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeactivate == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.checkBox_busy;
      CheckBox checkBoxBusy = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxBusy == null) {
        break missingId;
      }

      id = R.id.checkBox_no_answer;
      CheckBox checkBoxNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNoAnswer == null) {
        break missingId;
      }

      id = R.id.checkBox_not_reachable;
      CheckBox checkBoxNotReachable = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotReachable == null) {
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

      // rootView is passed without a cast, matching the View-typed field.
      return new TransferCallManualFragmentBinding(rootView, buttonActivate, buttonDeactivate, ccp,
          checkBoxBusy, checkBoxNoAnswer, checkBoxNotReachable, destinationNumber, imgValidity);
    }
    // Reached only by a break, so id is the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
