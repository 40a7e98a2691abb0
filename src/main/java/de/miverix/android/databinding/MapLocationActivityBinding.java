/*
 * Binds the map location screen's layout to typed fields. inflate builds the views, optionally
 * adds the root to a parent, then calls bind. bind finds four required children below the root and
 * throws naming the first one missing. The bottom_content child is not kept as a raw view: it is
 * handed to ViewLocationMapDetailBottomSheetBinding.bind, and the field holds that nested binding.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.miverix.android.R;

public final class MapLocationActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewLocationMapDetailBottomSheetBinding bottomContent;

  @NonNull
  public final FloatingActionButton floatingCloseButton;

  @NonNull
  public final FloatingActionButton floatingFindMyLocationButton;

  @NonNull
  public final ImageView imgPin;

  private MapLocationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewLocationMapDetailBottomSheetBinding bottomContent,
      @NonNull FloatingActionButton floatingCloseButton,
      @NonNull FloatingActionButton floatingFindMyLocationButton, @NonNull ImageView imgPin) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.floatingCloseButton = floatingCloseButton;
    this.floatingFindMyLocationButton = floatingFindMyLocationButton;
    this.imgPin = imgPin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a screen's content view: no parent is used and nothing is attached.
   */
  @NonNull
  public static MapLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout parameters without
    // attaching, so attaching is done below only when asked.
    View root = inflater.inflate(R.layout.map_location_activity, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLocationActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bottom_content;
      View bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }
      // Runs as soon as the container is found, so the constructor later receives the nested
      // binding rather than the container view.
      ViewLocationMapDetailBottomSheetBinding bottomContent1 = ViewLocationMapDetailBottomSheetBinding.bind(bottomContent);

      id = R.id.floating_close_button;
      FloatingActionButton floatingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingCloseButton == null) {
        break missingId;
      }

      id = R.id.floating_find_my_location_button;
      FloatingActionButton floatingFindMyLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingFindMyLocationButton == null) {
        break missingId;
      }

      id = R.id.img_pin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, matching getRoot's return
      // type; another view type would throw ClassCastException.
      return new MapLocationActivityBinding((RelativeLayout) rootView, bottomContent1,
          floatingCloseButton, floatingFindMyLocationButton, imgPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
