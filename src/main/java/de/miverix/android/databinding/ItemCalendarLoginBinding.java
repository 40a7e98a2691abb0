/*
 * Binds one item_calendar_login row: a LinearLayout root with a calendar container, three icons,
 * name and email texts, and a separator. inflate inflates the row and passes the root to bind.
 * bind checks seven child ids in a fixed order, builds the binding only when all are present, and
 * otherwise throws naming the first missing one. Unlike the selection row binding, this one also
 * requires iv_next.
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

public final class ItemCalendarLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentCalendar;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivEventIcon;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so any view class carrying the vSeparator id passes its lookup.
   */
  @NonNull
  public final View vSeparator;

  private ItemCalendarLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentCalendar, @NonNull ImageView ivDone,
      @NonNull ImageView ivEventIcon, @NonNull ImageView ivNext, @NonNull TextView tvEmail,
      @NonNull TextView tvName, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.contentCalendar = contentCalendar;
    this.ivDone = ivDone;
    this.ivEventIcon = ivEventIcon;
    this.ivNext = ivNext;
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
  public static ItemCalendarLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root. It must be non-null if attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_calendar_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentCalendar;
      RelativeLayout contentCalendar = ViewBindings.findChildViewById(rootView, id);
      if (contentCalendar == null) {
        break missingId;
      }

      // The id resources use mixed naming (iv_done and iv_next versus ivEventIcon), so a
      // missing-view message uses the layout's id, not the field name. For example, a missing
      // ivNext is reported as iv_next.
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

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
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

      // Reached only when all seven lookups succeed. The LinearLayout cast of the root happens
      // here, after the child checks.
      return new ItemCalendarLoginBinding((LinearLayout) rootView, contentCalendar, ivDone,
          ivEventIcon, ivNext, tvEmail, tvName, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
