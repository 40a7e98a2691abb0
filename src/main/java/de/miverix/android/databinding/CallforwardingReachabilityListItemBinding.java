/*
 * Gives typed access to the two text views, number and title, of the layout
 * R.layout.callforwarding_reachability_list_item, whose root is a RelativeLayout. inflate builds
 * the view tree and delegates to bind. bind finds both views below the root and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class CallforwardingReachabilityListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private CallforwardingReachabilityListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView number, @NonNull TextView title) {
    this.rootView = rootView;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallforwardingReachabilityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallforwardingReachabilityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's own root for bind; a given
    // parent only supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.callforwarding_reachability_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallforwardingReachabilityListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it in the exception.
    int id;
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // bind requires a RelativeLayout root, and any other view type makes this cast throw
      // ClassCastException.
      return new CallforwardingReachabilityListItemBinding((RelativeLayout) rootView, number,
          title);
    }
    // number is checked before title, so if both are absent the message names number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
