/*
 * Binds the action_buttons_view layout, a ConstraintLayout root with a RelativeLayout and three
 * buttons, to typed final fields. Instances come from inflate or from bind on an existing tree.
 * bind checks four ids in order and returns a binding only when all are present; otherwise it
 * throws naming the first one missing. The delete button has a different widget type from save and
 * cancel, so code that styles them must use different APIs.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ActionButtonsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonsRl;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * This is an ImageButton, unlike save and cancel, so MaterialButton methods are not available on
   * it.
   */
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final MaterialButton saveButton;

  private ActionButtonsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonsRl, @NonNull MaterialButton cancelButton,
      @NonNull ImageButton deleteButton, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.buttonsRl = buttonsRl;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.action_buttons_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttons_rl;
      RelativeLayout buttonsRl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsRl == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Looked up by delete_button with an underscore. R.id.deleteButton, used by the account sync
      // item, is a separate id.
      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActionButtonsViewBinding((ConstraintLayout) rootView, buttonsRl, cancelButton,
          deleteButton, saveButton);
    }
    // Reports the first id whose lookup returned null, as a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
