/*
 * Binds the nav_list_expandable_item layout, rooted in a RelativeLayout, to a drop icon, a nav
 * icon, a title and an inner layout. Both inflate overloads funnel into bind, which finds those
 * four children in order beneath the root. bind throws a NullPointerException naming the first one
 * not found, and otherwise builds the instance through the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class NavListExpandableItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView dropIcon;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final TextView navTitle;

  /**
   * Distinct from rootView: bind finds it as a descendant with ID rootLayout, and the lookup skips
   * the root view itself even if the root carries that ID.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private NavListExpandableItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView dropIcon, @NonNull ImageView navIcon,
      @NonNull TextView navTitle, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.dropIcon = dropIcon;
    this.navIcon = navIcon;
    this.navTitle = navTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavListExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavListExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added by addView when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.nav_list_expandable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavListExpandableItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of these blocks decides which ID is reported; with both drop_icon and nav_title
      // absent, the message names drop_icon.
      id = R.id.drop_icon;
      AppCompatImageView dropIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropIcon == null) {
        break missingId;
      }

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

      id = R.id.rootLayout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after the lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new NavListExpandableItemBinding((RelativeLayout) rootView, dropIcon, navIcon, navTitle,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
