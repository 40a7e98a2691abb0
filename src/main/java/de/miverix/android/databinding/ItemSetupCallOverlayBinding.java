/*
 * Binds the eight child views of the call overlay setup layout to final typed fields, among them a
 * country code picker, a destination number text field, a validity image and three buttons. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each id in a
 * fixed order and builds the binding through the private constructor only when all are found. An
 * absent view ends the search at once and is reported as a NullPointerException naming its id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;

import de.miverix.android.R;

public final class ItemSetupCallOverlayBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionContinue;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText destinationNumber;

  @NonNull
  public final LinearLayout forwardingLayout;

  @NonNull
  public final ImageView imgValidity;

  @NonNull
  public final AppCompatButton previewButton;

  @NonNull
  public final TextView titleTextview;

  /**
   * Private, so every instance comes from bind with all eight references non-null.
   */
  private ItemSetupCallOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionContinue, @NonNull AppCompatButton applyButton,
      @NonNull CountryCodePicker ccp, @NonNull EditText destinationNumber,
      @NonNull LinearLayout forwardingLayout, @NonNull ImageView imgValidity,
      @NonNull AppCompatButton previewButton, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.actionContinue = actionContinue;
    this.applyButton = applyButton;
    this.ccp = ccp;
    this.destinationNumber = destinationNumber;
    this.forwardingLayout = forwardingLayout;
    this.imgValidity = imgValidity;
    this.previewButton = previewButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetupCallOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetupCallOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.item_setup_call_overlay, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetupCallOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup so that a break leaves it naming the missing view. With
    // both apply_button and ccp absent, only apply_button is reported, because it is checked
    // first.
    missingId: {
      id = R.id.action_continue;
      Button actionContinue = ViewBindings.findChildViewById(rootView, id);
      if (actionContinue == null) {
        break missingId;
      }

      id = R.id.apply_button;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.ccp;
      // findChildViewById is generic, so the cast to CountryCodePicker happens at this assignment.
      // A view with this id but of another class fails with ClassCastException rather than null.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.destination_number;
      EditText destinationNumber = ViewBindings.findChildViewById(rootView, id);
      if (destinationNumber == null) {
        break missingId;
      }

      id = R.id.forwarding_layout;
      LinearLayout forwardingLayout = ViewBindings.findChildViewById(rootView, id);
      if (forwardingLayout == null) {
        break missingId;
      }

      id = R.id.img_validity;
      ImageView imgValidity = ViewBindings.findChildViewById(rootView, id);
      if (imgValidity == null) {
        break missingId;
      }

      id = R.id.previewButton;
      AppCompatButton previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // All eight lookups succeeded by here, so the constructor never receives null.
      return new ItemSetupCallOverlayBinding((ConstraintLayout) rootView, actionContinue,
          applyButton, ccp, destinationNumber, forwardingLayout, imgValidity, previewButton,
          titleTextview);
    }
    // Reached only through a break. The id is converted to its resource name so the message names
    // the view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
