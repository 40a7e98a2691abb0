/*
 * Binds one item_calendar_selection row, which has the same LinearLayout-rooted views as the login
 * row except the iv_next icon. inflate inflates the row and passes its root to bind. bind checks
 * six child ids in order and either builds the binding or throws naming the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class ItemCalendarSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentCalendar;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  /**
   * Plain View type, so the separator's lookup accepts any view class.
   */
  @NonNull
  public final View vSeparator;

  private ItemCalendarSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentCalendar, @NonNull ImageView ivDone,
      @NonNull ImageView ivEventIcon, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.contentCalendar = contentCalendar;
    this.ivDone = ivDone;
    this.ivEventIcon = ivEventIcon;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root. Attaching is done separately and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_calendar_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentCalendar;
      RelativeLayout contentCalendar = ViewBindings.findChildViewById(rootView, id);
      if (contentCalendar == null) {
        break missingId;
      }

      // The field is ivDone but the id is iv_done, so a missing view is reported as iv_done in the
      // exception message.
      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivEventIcon;
      ImageView ivEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEventIcon == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all six children are found, so a wrong root
      // type throws ClassCastException here instead of the missing-id message.
      return new ItemCalendarSelectionBinding((LinearLayout) rootView, contentCalendar, ivDone,
          ivEventIcon, tvEmail, tvName, vSeparator);
    }
    // For example, if every view except tvName is found, id still holds R.id.tvName when the block
    // is left, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
