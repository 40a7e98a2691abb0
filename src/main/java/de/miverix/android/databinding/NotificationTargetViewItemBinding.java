/*
 * Binds a single list row from the notification_target_view_item layout: title and detail text, an
 * icon and a RelativeLayout, all under a ConstraintLayout root. bind resolves the four children by
 * id in a fixed order and, on the first one missing, throws a NullPointerException whose message
 * holds that resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class NotificationTargetViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final ImageView icon;

  /**
   * Required independently of icon: finding the icon does not satisfy this field's lookup.
   */
  @NonNull
  public final RelativeLayout iconRl;

  @NonNull
  public final TextView titleTextview;

  private NotificationTargetViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailTextview, @NonNull ImageView icon, @NonNull RelativeLayout iconRl,
      @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.detailTextview = detailTextview;
    this.icon = icon;
    this.iconRl = iconRl;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationTargetViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row takes no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationTargetViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_target_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationTargetViewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is detail_textview, icon, icon_rl, title_textview; a row missing both icon and
    // title_textview reports icon, because id moves on only after a lookup succeeds.
    missingId: {
      id = R.id.detail_textview;
      TextView detailTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailTextview == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_rl;
      // icon_rl must hold a RelativeLayout; any other class under that id throws
      // ClassCastException rather than returning null.
      RelativeLayout iconRl = ViewBindings.findChildViewById(rootView, id);
      if (iconRl == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      // Passes the root through unchanged apart from the cast, which fails if it is not a
      // ConstraintLayout.
      return new NotificationTargetViewItemBinding((ConstraintLayout) rootView, detailTextview,
          icon, iconRl, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
