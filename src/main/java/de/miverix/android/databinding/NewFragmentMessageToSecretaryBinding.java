/*
 * Binds a layout rooted in a ScrollView to typed fields for ten child views, among them two
 * buttons, two text inputs, a switch, a spinner, an image, a progress bar and a container.
 * Instances come only from bind, reached directly or through either inflate overload, and they
 * keep the same view objects for their whole life. bind checks the children one by one in a fixed
 * order and stops at the first absent one, reporting it by resource name. A half-filled binding is
 * never built.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.InternationalNumberEditText;

public final class NewFragmentMessageToSecretaryBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with the narrower ScrollView type instead of plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final InternationalNumberEditText callbackPhoneNumberEditText;

  @NonNull
  public final SwitchCompat calledBackSwitch;

  @NonNull
  public final LinearLayout inputLL;

  @NonNull
  public final ImageView ivSecretary;

  @NonNull
  public final TextInputEditText messageTextInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final TextView switchTitle;

  /**
   * Private, so the only way to get an instance is bind, which passes a non-null view for every
   * parameter.
   */
  private NewFragmentMessageToSecretaryBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSend,
      @NonNull InternationalNumberEditText callbackPhoneNumberEditText,
      @NonNull SwitchCompat calledBackSwitch, @NonNull LinearLayout inputLL,
      @NonNull ImageView ivSecretary, @NonNull TextInputEditText messageTextInput,
      @NonNull ProgressBar progressBar, @NonNull AppCompatSpinner spinner,
      @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.callbackPhoneNumberEditText = callbackPhoneNumberEditText;
    this.calledBackSwitch = calledBackSwitch;
    this.inputLL = inputLL;
    this.ivSecretary = ivSecretary;
    this.messageTextInput = messageTextInput;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentMessageToSecretaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to produce layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentMessageToSecretaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than the parent, which
    // is what bind expects. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_fragment_message_to_secretary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentMessageToSecretaryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so after a break it still
    // holds the ID that came back null.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.callbackPhoneNumberEditText;
      // findChildViewById is generic, so if the view with this ID is of another class, this
      // assignment throws ClassCastException instead of breaking out.
      InternationalNumberEditText callbackPhoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (callbackPhoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.called_back_switch;
      SwitchCompat calledBackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (calledBackSwitch == null) {
        break missingId;
      }

      id = R.id.inputLL;
      LinearLayout inputLL = ViewBindings.findChildViewById(rootView, id);
      if (inputLL == null) {
        break missingId;
      }

      id = R.id.ivSecretary;
      ImageView ivSecretary = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretary == null) {
        break missingId;
      }

      id = R.id.messageTextInput;
      TextInputEditText messageTextInput = ViewBindings.findChildViewById(rootView, id);
      if (messageTextInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // switch_title is the same R.id constant used by the other switch layout. The lookup only
      // searches below this root, so views in other hierarchies cannot match.
      id = R.id.switch_title;
      TextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      return new NewFragmentMessageToSecretaryBinding((ScrollView) rootView, btnCancel, btnSend,
          callbackPhoneNumberEditText, calledBackSwitch, inputLL, ivSecretary, messageTextInput,
          progressBar, spinner, switchTitle);
    }
    // Example: if every view up to spinner is found but switch_title is absent, id still holds
    // R.id.switch_title, and the message ends with its full resource name in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
