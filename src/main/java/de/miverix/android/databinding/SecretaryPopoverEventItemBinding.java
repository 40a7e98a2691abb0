/*
 * Binds one event item layout. bind looks up the forwarding icon and the subtitle, time and title
 * text views under the RelativeLayout root, and takes the root itself as rlItemLayout. inflate
 * goes through bind, so both entry points apply the same checks. Any absent view makes bind throw
 * with that view's resource name.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class SecretaryPopoverEventItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView forwardingIcon;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rlItemLayout;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Receives the root twice, as rootView and as rlItemLayout.
   */
  private SecretaryPopoverEventItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView forwardingIcon, @NonNull RelativeLayout rlItemLayout,
      @NonNull TextView subTitleTextView, @NonNull TextView timeTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.forwardingIcon = forwardingIcon;
    this.rlItemLayout = rlItemLayout;
    this.subTitleTextView = subTitleTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretaryPopoverEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretaryPopoverEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the row get layout params suited to that
    // parent, while it is attached only if asked; parent must then be non-null.
    View root = inflater.inflate(R.layout.secretary_popover_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretaryPopoverEventItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The block is left by a break at the first null lookup, and id then names that view. If
    // forwardingIcon exists but timeTextView does not, titleTextView is never searched and
    // timeTextView is reported.
    missingId: {
      id = R.id.forwardingIcon;
      CircleImageView forwardingIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardingIcon == null) {
        break missingId;
      }

      // The root's own ID is not searched, so the item layout is taken by casting the root; a root
      // of another type throws ClassCastException.
      RelativeLayout rlItemLayout = (RelativeLayout) rootView;

      id = R.id.subTitleTextView;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after forwardingIcon and all three text views were found.
      return new SecretaryPopoverEventItemBinding((RelativeLayout) rootView, forwardingIcon,
          rlItemLayout, subTitleTextView, timeTextView, titleTextView);
    }
    // Converts the ID of the first absent view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
