/*
 * Wraps the activity_permission_request layout in a holder that gives typed access to its
 * LinearLayout root, two ImageViews and three TextViews. Both inflate overloads end in bind, and
 * bind can also be given a view tree that already exists. bind searches for the five children by
 * ID in a fixed order and throws at the first one it cannot find, so an instance that is returned
 * has every field set.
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

import de.miverix.android.R;

public final class ActivityPermissionRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPermission;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvPermissionSubTitle;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Private, so each instance comes from bind, which has checked every view for null before it
   * calls here.
   */
  private ActivityPermissionRequestBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgPermission, @NonNull TextView tvContinue,
      @NonNull TextView tvPermissionSubTitle, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPermission = imgPermission;
    this.tvContinue = tvContinue;
    this.tvPermissionSubTitle = tvPermissionSubTitle;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, and false makes
    // the call return the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_permission_request, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionRequestBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, checked from imgClose through tvPermissionTitle.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPermission;
      ImageView imgPermission = ViewBindings.findChildViewById(rootView, id);
      if (imgPermission == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvPermissionSubTitle;
      TextView tvPermissionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityPermissionRequestBinding((LinearLayout) rootView, imgClose, imgPermission,
          tvContinue, tvPermissionSubTitle, tvPermissionTitle);
    }
    // Gives the resource name of the failing ID, for example one ending in id/tvContinue when the
    // third lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
