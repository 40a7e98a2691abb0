/*
 * Gives typed access to the views of the view_location_company_image layout under a
 * ConstraintLayout root: two ShapeableImageViews, a RelativeLayout, a LinearLayout and an
 * AppCompatImageView. Callers either inflate through one of the inflate methods or bind an
 * existing root. bind searches the five ids in order and creates the binding only if all of them
 * are found; otherwise it throws with the name of the first missing id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class ViewLocationCompanyImageBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageAddEdit;

  @NonNull
  public final ShapeableImageView imageShow;

  @NonNull
  public final RelativeLayout layoutAddEdit;

  @NonNull
  public final LinearLayout layoutAddPhoto;

  @NonNull
  public final AppCompatImageView removeImage;

  /**
   * Private, so every instance passes through the null checks in bind.
   */
  private ViewLocationCompanyImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageAddEdit, @NonNull ShapeableImageView imageShow,
      @NonNull RelativeLayout layoutAddEdit, @NonNull LinearLayout layoutAddPhoto,
      @NonNull AppCompatImageView removeImage) {
    this.rootView = rootView;
    this.imageAddEdit = imageAddEdit;
    this.imageShow = imageShow;
    this.layoutAddEdit = layoutAddEdit;
    this.layoutAddPhoto = layoutAddPhoto;
    this.removeImage = removeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationCompanyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationCompanyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached by hand below, never by the
    // inflater.
    View root = inflater.inflate(R.layout.view_location_company_image, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationCompanyImageBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Because id is reassigned before each search, a break leaves the first missing id in it; for
    // example, if only remove_image is absent, all four earlier lookups succeed and id ends as
    // R.id.remove_image.
    missingId: {
      id = R.id.image_add_edit;
      ShapeableImageView imageAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageAddEdit == null) {
        break missingId;
      }

      id = R.id.image_show;
      ShapeableImageView imageShow = ViewBindings.findChildViewById(rootView, id);
      if (imageShow == null) {
        break missingId;
      }

      id = R.id.layout_add_edit;
      RelativeLayout layoutAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddEdit == null) {
        break missingId;
      }

      id = R.id.layout_add_photo;
      LinearLayout layoutAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPhoto == null) {
        break missingId;
      }

      id = R.id.remove_image;
      AppCompatImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewLocationCompanyImageBinding((ConstraintLayout) rootView, imageAddEdit,
          imageShow, layoutAddEdit, layoutAddPhoto, removeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
