/*
 * Binds the document_notification_view_item layout to typed fields. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up fifteen child views by id and hands
 * them, with the root, to the private constructor. Each field is final and set only there, so a
 * binding object holds a complete set of non-null views or is never created. The views are then
 * reached through the public fields, and the root through getRoot.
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

import de.miverix.android.R;

public final class DocumentNotificationViewItemBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root, typed as ConstraintLayout. bind casts the root to that class,
   * so a layout whose root is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields refer to the views inside the root's own tree, as stored by the
   * constructor. Changing them through this binding changes what is on screen.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout reachabilityDestinationFl;

  @NonNull
  public final RelativeLayout reachabilityNameFl;

  @NonNull
  public final LinearLayout reachabilityStateActive;

  @NonNull
  public final LinearLayout reachabilityStateAdded;

  @NonNull
  public final LinearLayout reachabilityStateError;

  @NonNull
  public final LinearLayout reachabilityStatesLl;

  @NonNull
  public final MaterialButton testWebhookButton;

  @NonNull
  public final RelativeLayout testWebhookButtonFl;

  @NonNull
  public final ProgressBar testWebhookProgress;

  @NonNull
  public final TextView titleTextview;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no
   * argument reaching it is null.
   */
  private DocumentNotificationViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton deleteButton,
      @NonNull TextView detailTextview, @NonNull MaterialButton editButton, @NonNull ImageView icon,
      @NonNull RelativeLayout reachabilityDestinationFl,
      @NonNull RelativeLayout reachabilityNameFl, @NonNull LinearLayout reachabilityStateActive,
      @NonNull LinearLayout reachabilityStateAdded, @NonNull LinearLayout reachabilityStateError,
      @NonNull LinearLayout reachabilityStatesLl, @NonNull MaterialButton testWebhookButton,
      @NonNull RelativeLayout testWebhookButtonFl, @NonNull ProgressBar testWebhookProgress,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.deleteButton = deleteButton;
    this.detailTextview = detailTextview;
    this.editButton = editButton;
    this.icon = icon;
    this.reachabilityDestinationFl = reachabilityDestinationFl;
    this.reachabilityNameFl = reachabilityNameFl;
    this.reachabilityStateActive = reachabilityStateActive;
    this.reachabilityStateAdded = reachabilityStateAdded;
    this.reachabilityStateError = reachabilityStateError;
    this.reachabilityStatesLl = reachabilityStatesLl;
    this.testWebhookButton = testWebhookButton;
    this.testWebhookButtonFl = testWebhookButtonFl;
    this.testWebhookProgress = testWebhookProgress;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentNotificationViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentNotificationViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent. The parent, when given, only supplies layout params. Attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.document_notification_view_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentNotificationViewItemBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. When a lookup fails, it still names the
    // view that was missing.
    int id;
    // The labelled block lets any failed lookup break straight past the return to the error path
    // after the block.
    missingId: {
      id = R.id.buttons_layout;
      // The lookup searches below rootView and returns null when no view has the id. The result is
      // cast to the declared variable type, so a view of the wrong class throws ClassCastException
      // instead of taking the missing-id path.
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.edit_button;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.reachability_destination_fl;
      RelativeLayout reachabilityDestinationFl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityDestinationFl == null) {
        break missingId;
      }

      id = R.id.reachability_name_fl;
      RelativeLayout reachabilityNameFl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityNameFl == null) {
        break missingId;
      }

      id = R.id.reachability_state_active;
      LinearLayout reachabilityStateActive = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityStateActive == null) {
        break missingId;
      }

      id = R.id.reachability_state_added;
      LinearLayout reachabilityStateAdded = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityStateAdded == null) {
        break missingId;
      }

      id = R.id.reachability_state_error;
      LinearLayout reachabilityStateError = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityStateError == null) {
        break missingId;
      }

      id = R.id.reachability_states_ll;
      LinearLayout reachabilityStatesLl = ViewBindings.findChildViewById(rootView, id);
      if (reachabilityStatesLl == null) {
        break missingId;
      }

      id = R.id.test_webhook_button;
      MaterialButton testWebhookButton = ViewBindings.findChildViewById(rootView, id);
      if (testWebhookButton == null) {
        break missingId;
      }

      id = R.id.test_webhook_button_fl;
      RelativeLayout testWebhookButtonFl = ViewBindings.findChildViewById(rootView, id);
      if (testWebhookButtonFl == null) {
        break missingId;
      }

      id = R.id.test_webhook_progress;
      ProgressBar testWebhookProgress = ViewBindings.findChildViewById(rootView, id);
      if (testWebhookProgress == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root must be a ConstraintLayout for
      // this cast.
      return new DocumentNotificationViewItemBinding((ConstraintLayout) rootView, buttonsLayout,
          deleteButton, detailTextview, editButton, icon, reachabilityDestinationFl,
          reachabilityNameFl, reachabilityStateActive, reachabilityStateAdded,
          reachabilityStateError, reachabilityStatesLl, testWebhookButton, testWebhookButtonFl,
          testWebhookProgress, titleTextview);
    }
    // Only the first missing id, in lookup order, is reported. For example, if delete_button is
    // found but detail_textview is absent, id is R.id.detail_textview and later ids are never
    // checked. getResourceName turns it into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
