/*
 * Exposes the nine child views of the up_selling_dialog_fragment layout as final typed fields,
 * among them a message input, a progress bar, header and description texts and two buttons.
 * Instances come only from bind, called either directly or through the inflate overloads, which
 * inflate the layout and pass its root on. bind checks each id in turn and stops at the first
 * absent view, reporting it through a NullPointerException. When every lookup succeeds, it casts
 * the root to ConstraintLayout and builds the binding.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.miverix.android.R;

public final class UpSellingDialogFragmentBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot, typed as ConstraintLayout because bind
   * casts to that.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView icUpgrade;

  /**
   * Held as its own RelativeLayout, apart from sendButton; bind needs both layout_sent_button and
   * send_button to be present.
   */
  @NonNull
  public final RelativeLayout layoutSentButton;

  @NonNull
  public final TextInputEditText messageTextInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView requestDialogDescription;

  @NonNull
  public final TextView requestDialogHeader;

  @NonNull
  public final LinearLayout requestServiceLayout;

  @NonNull
  public final MaterialButton sendButton;

  /**
   * Private, so the only way in is bind, which passes non-null views only.
   */
  private UpSellingDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageView icUpgrade,
      @NonNull RelativeLayout layoutSentButton, @NonNull TextInputEditText messageTextInput,
      @NonNull ProgressBar progressBar, @NonNull TextView requestDialogDescription,
      @NonNull TextView requestDialogHeader, @NonNull LinearLayout requestServiceLayout,
      @NonNull MaterialButton sendButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.icUpgrade = icUpgrade;
    this.layoutSentButton = layoutSentButton;
    this.messageTextInput = messageTextInput;
    this.progressBar = progressBar;
    this.requestDialogDescription = requestDialogDescription;
    this.requestDialogHeader = requestDialogHeader;
    this.requestServiceLayout = requestServiceLayout;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the layout attributes on the root
   * element are not turned into layout params.
   */
  @NonNull
  public static UpSellingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpSellingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the dialog layout's root as the result, while parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.up_selling_dialog_fragment, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpSellingDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, when progressBar is absent, the first four lookups pass, id is R.id.progressBar
    // at the break, and the message names that id even if later views are missing too.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ic_upgrade;
      ImageView icUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (icUpgrade == null) {
        break missingId;
      }

      id = R.id.layout_sent_button;
      RelativeLayout layoutSentButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutSentButton == null) {
        break missingId;
      }

      // TryOutRatingViewBinding looks up the same R.id value; each search covers only the views
      // under the root passed in, so the two layouts do not mix.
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

      id = R.id.request_dialog_description;
      TextView requestDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (requestDialogDescription == null) {
        break missingId;
      }

      id = R.id.request_dialog_header;
      TextView requestDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (requestDialogHeader == null) {
        break missingId;
      }

      id = R.id.request_service_layout;
      LinearLayout requestServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestServiceLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new UpSellingDialogFragmentBinding((ConstraintLayout) rootView, cancelButton, icUpgrade,
          layoutSentButton, messageTextInput, progressBar, requestDialogDescription,
          requestDialogHeader, requestServiceLayout, sendButton);
    }
    // The root's resources map the int id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
