/*
 * Binds the bottom_sheet_camera_oba_about_your_company layout: four LinearLayout rows, four
 * TextViews, and the root LinearLayout, which is exposed as both getRoot() and
 * fragmentHistoryMenuBottom. Both inflate overloads create the view tree and pass it to bind. bind
 * looks up the eight children by ID in a fixed order and returns a binding holding all of them, or
 * throws for the first one that is missing. Because the constructor is private, bind is the only
 * way to create an instance.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class BottomSheetCameraObaAboutYourCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llRemovePhoto;

  @NonNull
  public final LinearLayout llViewPhoto;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvView;

  /**
   * The constructor only stores references. bind has already checked every child for null before
   * calling it.
   */
  private BottomSheetCameraObaAboutYourCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHistoryMenuBottom, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llPhoto, @NonNull LinearLayout llRemovePhoto,
      @NonNull LinearLayout llViewPhoto, @NonNull TextView tvCamera, @NonNull TextView tvGallery,
      @NonNull TextView tvRemove, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.llGallery = llGallery;
    this.llPhoto = llPhoto;
    this.llRemovePhoto = llRemovePhoto;
    this.llViewPhoto = llViewPhoto;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
    this.tvRemove = tvRemove;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCameraObaAboutYourCompanyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives a detached root and must
    // add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCameraObaAboutYourCompanyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; attachment, when requested,
    // happens through addView just below. That call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_camera_oba_about_your_company, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCameraObaAboutYourCompanyBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup. A layout whose root is another ViewGroup type fails here
    // with ClassCastException.
    LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

    int id;
    // Lookups run in declaration order and stop at the first null. For example, if llGallery is
    // present and llPhoto is absent, id is R.id.llPhoto at the break, the message names it, and
    // the six later IDs are never checked.
    missingId: {
      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.llRemovePhoto;
      LinearLayout llRemovePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llRemovePhoto == null) {
        break missingId;
      }

      id = R.id.llViewPhoto;
      LinearLayout llViewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llViewPhoto == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      return new BottomSheetCameraObaAboutYourCompanyBinding((LinearLayout) rootView,
          fragmentHistoryMenuBottom, llGallery, llPhoto, llRemovePhoto, llViewPhoto, tvCamera,
          tvGallery, tvRemove, tvView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is readable
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
