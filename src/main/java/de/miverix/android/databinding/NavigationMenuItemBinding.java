/*
 * Binds the navigation_menu_item layout, rooted in a LinearLayout, to an expansion toggle image,
 * an item container, an icon and a text view. inflate creates the tree and passes it to bind. bind
 * finds the four children in order beneath the root and throws a NullPointerException naming the
 * first absent ID. NavigationSubMenuItemBinding mirrors these same fields and IDs for its own
 * layout.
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

public final class NavigationMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView: bind assigns the expansionToggle lookup to this type, so another view type
   * with that ID throws ClassCastException during binding.
   */
  @NonNull
  public final ImageView expansionToggle;

  @NonNull
  public final RelativeLayout itemRL;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final TextView textView;

  private NavigationMenuItemBinding(@NonNull LinearLayout rootView,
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
  public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params while attachToRoot stays false, so the returned view is the
    // item's root; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.navigation_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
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

      // R.id.navIcon is a separate resource from the R.id.nav_icon used by NavListItemBinding, so
      // a layout that carries only nav_icon fails this lookup.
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

      // Returned only when all four lookups found views; the unchecked root cast to LinearLayout
      // is the final requirement.
      return new NavigationMenuItemBinding((LinearLayout) rootView, expansionToggle, itemRL, navIcon,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
