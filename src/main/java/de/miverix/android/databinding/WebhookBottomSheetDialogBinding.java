/*
 * Binds the webhook bottom-sheet layout to typed references for thirteen child views: a close
 * image, an icon, copy and download buttons, the buttons layout, and title and value text views
 * for name, request URL, status and error message. Either inflate overload builds the tree from
 * R.layout.webhook_bottom_sheet_dialog and passes it to bind. bind looks each child up once and
 * either returns a fully populated instance or throws. Callers then read the public fields instead
 * of searching the tree again, and nothing in an instance changes after construction.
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

/**
 * The constructor is private, so bind is the only way to get an instance. Every field is final and
 * non-null, so a binding always points at the same views of one inflated tree.
 */
public final class WebhookBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView webhookErrorMessageTextview;

  @NonNull
  public final TextView webhookErrorMessageTitleTextview;

  @NonNull
  public final TextView webhookNameTextview;

  @NonNull
  public final TextView webhookNameTitleTextview;

  @NonNull
  public final TextView webhookRequestUrlTextview;

  @NonNull
  public final TextView webhookRequestUrlTitleTextview;

  @NonNull
  public final TextView webhookStatusTextview;

  @NonNull
  public final TextView webhookStatusTitleTextview;

  private WebhookBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull ImageView closeButton,
      @NonNull MaterialButton copyButton, @NonNull MaterialButton downloadButton,
      @NonNull ImageView icon, @NonNull TextView webhookErrorMessageTextview,
      @NonNull TextView webhookErrorMessageTitleTextview, @NonNull TextView webhookNameTextview,
      @NonNull TextView webhookNameTitleTextview, @NonNull TextView webhookRequestUrlTextview,
      @NonNull TextView webhookRequestUrlTitleTextview, @NonNull TextView webhookStatusTextview,
      @NonNull TextView webhookStatusTitleTextview) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.closeButton = closeButton;
    this.copyButton = copyButton;
    this.downloadButton = downloadButton;
    this.icon = icon;
    this.webhookErrorMessageTextview = webhookErrorMessageTextview;
    this.webhookErrorMessageTitleTextview = webhookErrorMessageTitleTextview;
    this.webhookNameTextview = webhookNameTextview;
    this.webhookNameTitleTextview = webhookNameTitleTextview;
    this.webhookRequestUrlTextview = webhookRequestUrlTextview;
    this.webhookRequestUrlTitleTextview = webhookRequestUrlTitleTextview;
    this.webhookStatusTextview = webhookStatusTextview;
    this.webhookStatusTitleTextview = webhookStatusTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebhookBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams for the root, so the caller must
    // supply them when adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebhookBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still gives LayoutParams suited to parent
    // without adding the view. That leaves the addView below as the only attachment, so the view
    // is never added twice.
    View root = inflater.inflate(R.layout.webhook_bottom_sheet_dialog, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebhookBottomSheetDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    // Normal completion always leaves this block through the return inside it, so the code after
    // the block runs only after a break.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.webhook_error_message_textview;
      TextView webhookErrorMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (webhookErrorMessageTextview == null) {
        break missingId;
      }

      id = R.id.webhook_error_message_title_textview;
      TextView webhookErrorMessageTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (webhookErrorMessageTitleTextview == null) {
        break missingId;
      }

      id = R.id.webhook_name_textview;
      TextView webhookNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (webhookNameTextview == null) {
        break missingId;
      }

      id = R.id.webhook_name_title_textview;
      TextView webhookNameTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (webhookNameTitleTextview == null) {
        break missingId;
      }

      id = R.id.webhook_request_url_textview;
      TextView webhookRequestUrlTextview = ViewBindings.findChildViewById(rootView, id);
      if (webhookRequestUrlTextview == null) {
        break missingId;
      }

      id = R.id.webhook_request_url_title_textview;
      TextView webhookRequestUrlTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (webhookRequestUrlTitleTextview == null) {
        break missingId;
      }

      id = R.id.webhook_status_textview;
      TextView webhookStatusTextview = ViewBindings.findChildViewById(rootView, id);
      if (webhookStatusTextview == null) {
        break missingId;
      }

      id = R.id.webhook_status_title_textview;
      TextView webhookStatusTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (webhookStatusTitleTextview == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. A root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new WebhookBottomSheetDialogBinding((LinearLayout) rootView, buttonsLayout, closeButton,
          copyButton, downloadButton, icon, webhookErrorMessageTextview,
          webhookErrorMessageTitleTextview, webhookNameTextview, webhookNameTitleTextview,
          webhookRequestUrlTextview, webhookRequestUrlTitleTextview, webhookStatusTextview,
          webhookStatusTitleTextview);
    }
    // Turns the int id into its "package:id/entry" resource name, so the message shows
    // download_button instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so an absent view
    // fails at bind time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
