/*
 * Binds a bottom sheet layout under a LinearLayout root: a message text, a close icon, and two
 * material buttons in a buttons row. inflate creates the root without attaching unless requested,
 * then calls bind. bind looks up the five children in order and throws with the first missing id's
 * resource name. On success the private constructor stores them as final fields.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ModalBottomSheetCallnoteNotiWhatsappBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView textModal;

  private ModalBottomSheetCallnoteNotiWhatsappBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton cancelButton,
      @NonNull ImageView icClose, @NonNull MaterialButton saveButton,
      @NonNull TextView textModal) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelButton = cancelButton;
    this.icClose = icClose;
    this.saveButton = saveButton;
    this.textModal = textModal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, for callers that set the root as content themselves.
   */
  @NonNull
  public static ModalBottomSheetCallnoteNotiWhatsappBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalBottomSheetCallnoteNotiWhatsappBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout parameters only; it may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.modal_bottom_sheet_callnote_noti_whatsapp, parent, false);
    // A true flag with a null parent cannot work, since addView is then called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the buttons row before the buttons themselves, but each lookup starts from rootView,
   * so the order only affects which id is reported when several are missing.
   */
  @NonNull
  public static ModalBottomSheetCallnoteNotiWhatsappBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.text_modal;
      TextView textModal = ViewBindings.findChildViewById(rootView, id);
      if (textModal == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a LinearLayout root.
      return new ModalBottomSheetCallnoteNotiWhatsappBinding((LinearLayout) rootView, buttonsLayout,
          cancelButton, icClose, saveButton, textModal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
