/*
 * Keeps typed references to the views of the view_oba_up_selling_custom layout, so callers can use
 * them without looking each one up again. Both inflate methods build the layout and pass its root
 * to bind, and a root that was inflated elsewhere can go to bind directly. bind finds four child
 * views by id and casts the root to LinearLayout. If it cannot find a view, it throws a
 * NullPointerException that names the first missing id. The fields are final, so nothing changes
 * after construction, and getRoot returns the root.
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

public final class ViewObaUpSellingCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconHead;

  @NonNull
  public final MaterialButton requestExtensionButton;

  @NonNull
  public final TextView upSellingDescription;

  @NonNull
  public final TextView upSellingHeader;

  /**
   * This is the same LinearLayout as rootView, because bind passes the cast root for both fields,
   * so a change made through either field affects one view.
   */
  @NonNull
  public final LinearLayout upSellingLayout;

  private ViewObaUpSellingCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconHead,
      @NonNull MaterialButton requestExtensionButton, @NonNull TextView upSellingDescription,
      @NonNull TextView upSellingHeader, @NonNull LinearLayout upSellingLayout) {
    this.rootView = rootView;
    this.iconHead = iconHead;
    this.requestExtensionButton = requestExtensionButton;
    this.upSellingDescription = upSellingDescription;
    this.upSellingHeader = upSellingHeader;
    this.upSellingLayout = upSellingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewObaUpSellingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewObaUpSellingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching happens in
    // the next step, so attachToParent true needs a non-null parent there.
    View root = inflater.inflate(R.layout.view_oba_up_selling_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewObaUpSellingCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up. After a break it names the first view missing in
    // this order: icon, button, description, header.
    missingId: {
      id = R.id.icon_head;
      ImageView iconHead = ViewBindings.findChildViewById(rootView, id);
      if (iconHead == null) {
        break missingId;
      }

      id = R.id.request_extension_button;
      MaterialButton requestExtensionButton = ViewBindings.findChildViewById(rootView, id);
      if (requestExtensionButton == null) {
        break missingId;
      }

      id = R.id.up_selling_description;
      TextView upSellingDescription = ViewBindings.findChildViewById(rootView, id);
      if (upSellingDescription == null) {
        break missingId;
      }

      id = R.id.up_selling_header;
      TextView upSellingHeader = ViewBindings.findChildViewById(rootView, id);
      if (upSellingHeader == null) {
        break missingId;
      }

      // The root itself is this layout. A root of any other type fails here with a
      // ClassCastException.
      LinearLayout upSellingLayout = (LinearLayout) rootView;

      return new ViewObaUpSellingCustomBinding((LinearLayout) rootView, iconHead,
          requestExtensionButton, upSellingDescription, upSellingHeader, upSellingLayout);
    }
    // getResourceName turns the int id into its full resource name, so the exception message tells
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
