/*
 * Binds the navigation_sub_menu_item layout with the same shape as NavigationMenuItemBinding: a
 * LinearLayout root holding an expansion toggle, an item container, an icon and a text view under
 * the same IDs. The code differs from the menu item binding only in the inflated layout resource
 * and the returned type. Inflating and binding therefore go through the same checks and raise the
 * same exception.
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

public final class NavigationSubMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expansionToggle;

  @NonNull
  public final RelativeLayout itemRL;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final TextView textView;

  private NavigationSubMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expansionToggle, @NonNull RelativeLayout itemRL,
      @NonNull ImageView navIcon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.expansionToggle = expansionToggle;
    this.itemRL = itemRL;
    this.navIcon = navIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSubMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params; the caller adds it to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSubMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates navigation_sub_menu_item with attachToRoot false, so the return value is that
    // layout's root for bind; addView attaches it only on request.
    View root = inflater.inflate(R.layout.navigation_sub_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSubMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookup order expansionToggle, itemRL, navIcon, textView decides the reported ID; with
      // itemRL and textView both absent, itemRL is named.
      id = R.id.expansionToggle;
      ImageView expansionToggle = ViewBindings.findChildViewById(rootView, id);
      if (expansionToggle == null) {
        break missingId;
      }

      id = R.id.itemRL;
      RelativeLayout itemRL = ViewBindings.findChildViewById(rootView, id);
      if (itemRL == null) {
        break missingId;
      }

      id = R.id.navIcon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new NavigationSubMenuItemBinding((LinearLayout) rootView, expansionToggle, itemRL,
          navIcon, textView);
    }
    // NavigationMenuItemBinding.bind checks identical IDs and the same root type, so a view tree
    // that passes either bind also passes the other's checks, though each returns its own binding
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
