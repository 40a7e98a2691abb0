/*
 * Provides typed access to the five required views of one layout under a LinearLayout root.
 * inflate builds the tree and calls bind, which checks each id in turn. When all five are present,
 * bind passes them to the private constructor; otherwise it throws, naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.InstructionSelectionBox;

public final class ObaSecretaryStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonsDefaultRl;

  @NonNull
  public final MaterialButton defaultCancelButton;

  @NonNull
  public final MaterialButton defaultSaveButton;

  @NonNull
  public final InstructionSelectionBox instructionBox;

  @NonNull
  public final View vFooter;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ObaSecretaryStep2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonsDefaultRl, @NonNull MaterialButton defaultCancelButton,
      @NonNull MaterialButton defaultSaveButton, @NonNull InstructionSelectionBox instructionBox,
      @NonNull View vFooter) {
    this.rootView = rootView;
    this.buttonsDefaultRl = buttonsDefaultRl;
    this.defaultCancelButton = defaultCancelButton;
    this.defaultSaveButton = defaultSaveButton;
    this.instructionBox = instructionBox;
    this.vFooter = vFooter;
  }

  /**
   * Narrowed to LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObaSecretaryStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaSecretaryStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that inflate returns the layout root and not
    // parent, which bind needs as its search root.
    View root = inflater.inflate(R.layout.oba_secretary_step2, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObaSecretaryStep2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The five ids are checked in this order; if default_save_button and vFooter are both absent,
    // the error names default_save_button.
    missingId: {
      id = R.id.buttons_default_rl;
      RelativeLayout buttonsDefaultRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsDefaultRl == null) {
        break missingId;
      }

      id = R.id.default_cancel_button;
      MaterialButton defaultCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultCancelButton == null) {
        break missingId;
      }

      id = R.id.default_save_button;
      MaterialButton defaultSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultSaveButton == null) {
        break missingId;
      }

      id = R.id.instructionBox;
      InstructionSelectionBox instructionBox = ViewBindings.findChildViewById(rootView, id);
      if (instructionBox == null) {
        break missingId;
      }

      id = R.id.vFooter;
      View vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even after all five views
      // were found.
      return new ObaSecretaryStep2Binding((LinearLayout) rootView, buttonsDefaultRl,
          defaultCancelButton, defaultSaveButton, instructionBox, vFooter);
    }
    // The message uses the full resource name of the id that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
