/*
 * Binds the view_setting_up_selling_custom layout. inflate builds it and delegates to bind, which
 * finds an icon, a button and two text views beneath the LinearLayout root and wraps them in a
 * binding with final fields. A missing child stops bind with a NullPointerException naming that
 * id, so a binding with a null field is never returned.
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

public final class ViewSettingUpSellingCustomBinding implements ViewBinding {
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
   * This is the same object as the root, because bind assigns it by casting rootView, not by a
   * lookup.
   */
  @NonNull
  public final LinearLayout upSellingLayout;

  private ViewSettingUpSellingCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconHead, @NonNull MaterialButton requestExtensionButton,
      @NonNull TextView upSellingDescription, @NonNull TextView upSellingHeader,
      @NonNull LinearLayout upSellingLayout) {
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
  public static ViewSettingUpSellingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingUpSellingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so that bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_setting_up_selling_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingUpSellingCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order. If both the icon and the button are missing, only
      // icon_head is reported, because the first null breaks out at once.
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

      // The root itself carries this view, and findChildViewById searches beneath the root, so a
      // cast replaces the lookup; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout upSellingLayout = (LinearLayout) rootView;

      return new ViewSettingUpSellingCustomBinding((LinearLayout) rootView, iconHead,
          requestExtensionButton, upSellingDescription, upSellingHeader, upSellingLayout);
    }
    // This runs only after a break, with id holding the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
