/*
 * Gives typed access to the six child views of the view_event_title_entering_box layout and to its
 * LinearLayout root. Both inflate methods build the view tree and then call bind. bind looks up
 * every child by id and creates an instance only after all of them are found, so every public
 * field is non-null once a binding exists. A child that cannot be found stops bind with an
 * exception that names its id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewEventTitleEnteringBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText eventTextInput;

  @NonNull
  public final TextInputLayout eventTextInputLayout;

  @NonNull
  public final SwitchMaterial instructionSwitch;

  @NonNull
  public final CircleImageView ivSecretary;

  @NonNull
  public final RelativeLayout llSecretary;

  @NonNull
  public final TextView tvInstruction;

  /**
   * Private, so instances come only from bind, after each reference has been looked up.
   */
  private ViewEventTitleEnteringBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText eventTextInput, @NonNull TextInputLayout eventTextInputLayout,
      @NonNull SwitchMaterial instructionSwitch, @NonNull CircleImageView ivSecretary,
      @NonNull RelativeLayout llSecretary, @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.eventTextInput = eventTextInput;
    this.eventTextInputLayout = eventTextInputLayout;
    this.instructionSwitch = instructionSwitch;
    this.ivSecretary = ivSecretary;
    this.llSecretary = llSecretary;
    this.tvInstruction = tvInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventTitleEnteringBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventTitleEnteringBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters; attaching
    // is left to the lines below, so both cases reach bind with the same detached root.
    View root = inflater.inflate(R.layout.view_event_title_entering_box, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventTitleEnteringBoxBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each lookup writes its id first, so after a break, id holds the first child that was not
    // found, and the later ones are never searched.
    missingId: {
      id = R.id.event_text_input;
      TextInputEditText eventTextInput = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInput == null) {
        break missingId;
      }

      id = R.id.event_text_input_layout;
      TextInputLayout eventTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventTextInputLayout == null) {
        break missingId;
      }

      id = R.id.instructionSwitch;
      SwitchMaterial instructionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (instructionSwitch == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      CircleImageView ivSecretary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.llSecretary;
      RelativeLayout llSecretary = ViewBindings.findChildViewById(rootView, id);
      if (llSecretary == null) {
        break missingId;
      }

      id = R.id.tvInstruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; otherwise this cast throws ClassCastException even
      // though all children were found.
      return new ViewEventTitleEnteringBoxBinding((LinearLayout) rootView, eventTextInput,
          eventTextInputLayout, instructionSwitch, ivSecretary, llSecretary, tvInstruction);
    }
    // getResourceName returns the package:type/entry form, so a missing tvInstruction produces a
    // message ending in :id/tvInstruction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
