/*
 * Binds the nav_list_item layout to its RelativeLayout root, an icon and a title. inflate builds
 * the view tree and delegates to bind. bind requires both children beneath the root and throws a
 * NullPointerException with the missing view's resource name if either lookup returns null.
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

public final class NavListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final TextView navTitle;

  private NavListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navIcon,
      @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.navIcon = navIcon;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller receives a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.nav_icon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new NavListItemBinding((RelativeLayout) rootView, navIcon, navTitle);
    }
    // id holds nav_icon if the icon was missing and nav_title otherwise, because each break leaves
    // the block right after the failed assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
