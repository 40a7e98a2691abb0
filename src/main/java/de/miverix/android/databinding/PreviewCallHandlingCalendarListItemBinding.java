/*
 * Exposes the views of the preview_call_handling_calendar_list_item layout: a LinearLayout root,
 * two RelativeLayouts, an icon and three text views for title, subtitle and excuse. A caller gets
 * an instance either from inflate, which creates the view tree and delegates to bind, or by
 * calling bind directly on a root inflated elsewhere. bind checks six IDs in a fixed order and
 * returns only when every one resolves. Otherwise it throws a NullPointerException that carries
 * the resource name of the first ID that failed.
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

public final class PreviewCallHandlingCalendarListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvExcuse;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in, and it supplies a resolved view for every field.
   */
  private PreviewCallHandlingCalendarListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvExcuse, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.tvExcuse = tvExcuse;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewCallHandlingCalendarListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root's layout_* attributes from XML are
    // ignored and the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewCallHandlingCalendarListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself. The explicit addView
    // below means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.preview_call_handling_calendar_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewCallHandlingCalendarListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container_layout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvExcuse;
      TextView tvExcuse = ViewBindings.findChildViewById(rootView, id);
      if (tvExcuse == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one; any other root
      // type throws ClassCastException at this point.
      return new PreviewCallHandlingCalendarListItemBinding((LinearLayout) rootView, containerLayout,
          ivIcon, rlContent, tvExcuse, tvSubTitle, tvTitle);
    }
    // After a break, id names the view that was not found. For example, a missing tvSubTitle means
    // container_layout, ivIcon, rlContent and tvExcuse resolved and the message ends in
    // id/tvSubTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
