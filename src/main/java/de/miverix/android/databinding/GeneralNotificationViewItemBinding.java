/*
 * Binds the general_notification_view_item layout to final fields: a LinearLayout root holding a
 * delete button, a detail text, an icon and a separator view. Both inflate overloads end in bind,
 * which checks the four children in declaration order and throws on the first one that is absent.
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

public final class GeneralNotificationViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView detailTextview;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separatorLine;

  /**
   * Reached only through bind, after every view has been found.
   */
  private GeneralNotificationViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull TextView detailTextview,
      @NonNull ImageView icon, @NonNull View separatorLine) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.detailTextview = detailTextview;
    this.icon = icon;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralNotificationViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralNotificationViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params; the add happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.general_notification_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralNotificationViewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout lacking several of these ids reports delete_button ahead of the
      // others.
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separator_line;
      // Declared as a plain View, so any view type that carries separator_line satisfies the
      // lookup.
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated root is not a LinearLayout.
      return new GeneralNotificationViewItemBinding((LinearLayout) rootView, deleteButton,
          detailTextview, icon, separatorLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
