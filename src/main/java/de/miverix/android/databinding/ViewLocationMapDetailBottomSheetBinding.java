/*
 * Binds the view_location_map_detail_bottom_sheet layout, whose root is a RelativeLayout, to its
 * two text views and its button. inflate builds the tree and passes the root to bind, which
 * resolves each child by id or throws, naming the first one missing.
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

import com.google.android.material.button.MaterialButton;

import de.miverix.android.R;

public final class ViewLocationMapDetailBottomSheetBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameLocation;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final MaterialButton useLocationBtn;

  private ViewLocationMapDetailBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameLocation, @NonNull TextView textAddress,
      @NonNull MaterialButton useLocationBtn) {
    this.rootView = rootView;
    this.nameLocation = nameLocation;
    this.textAddress = textAddress;
    this.useLocationBtn = useLocationBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationMapDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationMapDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root, which bind searches. Adding
    // the root to the parent happens next, and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_location_map_detail_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationMapDetailBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run name_location, text_address, then use_location_btn. If text_address is missing,
    // id still holds R.id.text_address at the break, and use_location_btn is never searched.
    missingId: {
      id = R.id.name_location;
      TextView nameLocation = ViewBindings.findChildViewById(rootView, id);
      if (nameLocation == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.use_location_btn;
      MaterialButton useLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (useLocationBtn == null) {
        break missingId;
      }

      // Reached only after all three views were found. The root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ViewLocationMapDetailBottomSheetBinding((RelativeLayout) rootView, nameLocation,
          textAddress, useLocationBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
