/*
 * Exposes the views of the dialog_request_additional_call_scenario layout as typed fields: cancel
 * and OK Material buttons and a Material text input under a LinearLayout root. Both inflate
 * overloads inflate the layout and delegate to bind. bind finds the cancel button, then the OK
 * button, then the text input by id. It returns a binding only when all three exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

@SuppressWarnings("SpellCheckingInspection")
public final class DialogRequestAdditionalCallScenarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDialogCancel;

  @NonNull
  public final MaterialButton btnDialogOk;

  /**
   * The text input is a TextInputEditText from the Material library, so callers read the entered
   * text through the standard EditText API.
   */
  @NonNull
  public final TextInputEditText messageTextInput;

  private DialogRequestAdditionalCallScenarioBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDialogCancel, @NonNull MaterialButton btnDialogOk,
      @NonNull TextInputEditText messageTextInput) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.messageTextInput = messageTextInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestAdditionalCallScenarioBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestAdditionalCallScenarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so passing true
    // with a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_request_additional_call_scenario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestAdditionalCallScenarioBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id is set before every lookup; on a break it therefore names the view that was not found.
    missingId: {
      id = R.id.btn_dialog_cancel;
      // The found view is assigned to a MaterialButton, so a view with this id of another type
      // would throw ClassCastException at this point.
      MaterialButton btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      MaterialButton btnDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.messageTextInput;
      TextInputEditText messageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (messageTextInput == null) {
        break missingId;
      }

      // Casting the root limits bind to LinearLayout roots; anything else throws
      // ClassCastException.
      return new DialogRequestAdditionalCallScenarioBinding((LinearLayout) rootView, btnDialogCancel,
          btnDialogOk, messageTextInput);
    }
    // The error message carries the full resource name, for example
    // de.miverix.android:id/btn_dialog_ok if the OK button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
