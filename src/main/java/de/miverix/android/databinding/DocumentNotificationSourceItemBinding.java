/*
 * Exposes the views of the document_notification_source_item layout as typed fields: an icon image
 * view and a title text view under a RelativeLayout root. Both inflate overloads inflate the
 * layout and delegate to bind. bind looks up the icon and then the title by id. It builds the
 * binding only when both are present and otherwise throws a NullPointerException with the missing
 * id's resource name.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

@SuppressWarnings("SpellCheckingInspection")
public final class DocumentNotificationSourceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleTextview;

  private DocumentNotificationSourceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentNotificationSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentNotificationSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater compute layout parameters without attaching the view. The
    // addView below does the attaching, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.document_notification_source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentNotificationSourceItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error.
    int id;
    // id is reassigned ahead of each lookup so the error code after the block knows which child
    // was missing.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of any other type throws ClassCastException at
      // this cast.
      return new DocumentNotificationSourceItemBinding((RelativeLayout) rootView, icon,
          titleTextview);
    }
    // For example, a missing title yields the message "Missing required view with ID:
    // de.miverix.android:id/title_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
