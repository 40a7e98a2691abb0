/*
 * Gives typed references to the views in the fragment_add_edit_location_information layout. Either
 * inflate overload builds the tree and passes its root to bind, which can also be used on a root
 * inflated elsewhere. bind casts the root to FrameLayout and uses it as both the private rootView
 * and the public container field. It then searches the root's descendants for eighteen IDs in a
 * fixed order. A complete set reaches the private constructor; the first ID not found ends the
 * process with a NullPointerException carrying that ID's resource name. All fields are final and
 * are set once.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

public final class FragmentAddEditLocationInformationBinding implements ViewBinding {
  /**
   * Same object as container; bind casts the root to FrameLayout, so a root of any other type
   * throws ClassCastException before any instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addPhotoBtn;

  @NonNull
  public final MaterialButton btnUploadImage;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCheckBox checkboxMakeMain;

  /**
   * Not found by an ID lookup: bind assigns the root itself here, so container == getRoot() for
   * every instance built through bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialButton deleteLocation;

  @NonNull
  public final RelativeLayout imagePlaceHolder;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final ImageView imgHeaderPhotos;

  @NonNull
  public final LinearLayout layoutActivePhotos;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutCheckboxMakeMain;

  @NonNull
  public final LinearLayout layoutHeadPhotos;

  @NonNull
  public final TextInputLayout locationNameInputLayout;

  @NonNull
  public final TextInputEditText locationNameInputText;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Reached only from bind after every lookup succeeded; rootView and container arrive as the same
   * reference.
   */
  private FragmentAddEditLocationInformationBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addPhotoBtn, @NonNull MaterialButton btnUploadImage,
      @NonNull MaterialButton cancelButton, @NonNull MaterialCheckBox checkboxMakeMain,
      @NonNull FrameLayout container, @NonNull MaterialButton deleteLocation,
      @NonNull RelativeLayout imagePlaceHolder, @NonNull RecyclerView imageRecyclerView,
      @NonNull ImageView imgHeaderPhotos, @NonNull LinearLayout layoutActivePhotos,
      @NonNull RelativeLayout layoutButton, @NonNull LinearLayout layoutCheckboxMakeMain,
      @NonNull LinearLayout layoutHeadPhotos, @NonNull TextInputLayout locationNameInputLayout,
      @NonNull TextInputEditText locationNameInputText, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recycleView, @NonNull MaterialButton saveButton,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.addPhotoBtn = addPhotoBtn;
    this.btnUploadImage = btnUploadImage;
    this.cancelButton = cancelButton;
    this.checkboxMakeMain = checkboxMakeMain;
    this.container = container;
    this.deleteLocation = deleteLocation;
    this.imagePlaceHolder = imagePlaceHolder;
    this.imageRecyclerView = imageRecyclerView;
    this.imgHeaderPhotos = imgHeaderPhotos;
    this.layoutActivePhotos = layoutActivePhotos;
    this.layoutButton = layoutButton;
    this.layoutCheckboxMakeMain = layoutCheckboxMakeMain;
    this.layoutHeadPhotos = layoutHeadPhotos;
    this.locationNameInputLayout = locationNameInputLayout;
    this.locationNameInputText = locationNameInputText;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
  }

  /**
   * Returns the root given to bind, which is also the container field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving placement and layout params to the
   * caller.
   */
  @NonNull
  public static FragmentAddEditLocationInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it.
   */
  @NonNull
  public static FragmentAddEditLocationInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false makes the inflater derive layout params from parent without
    // attaching; the explicit addView below does the attaching, and bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_add_edit_location_information, parent, false);
    // The root is added before bind runs, so if bind throws, the view is already a child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a FrameLayout root whose descendants include all eighteen IDs below; cancel_button,
   * progressIndicator, save_button and scrollView use the same R.id names as in the landline
   * binding, but each lookup is confined to this rootView, so the two layouts do not interfere.
   */
  @NonNull
  public static FragmentAddEditLocationInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any null check skips the constructor call and lands on the error path after the
    // block; success returns from inside it.
    missingId: {
      // id is updated before each lookup, so after a break it holds the ID that failed, and the
      // first missing view in this order is the one reported.
      id = R.id.add_photo_btn;
      MaterialButton addPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoBtn == null) {
        break missingId;
      }

      id = R.id.btn_upload_image;
      MaterialButton btnUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImage == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkbox_make_main;
      MaterialCheckBox checkboxMakeMain = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMakeMain == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by its own ID;
      // it is cast directly instead, and id is not updated, because this step cannot break out.
      FrameLayout container = (FrameLayout) rootView;

      // If this lookup fails, id still names delete_location, since the container step did not
      // touch it.
      id = R.id.delete_location;
      MaterialButton deleteLocation = ViewBindings.findChildViewById(rootView, id);
      if (deleteLocation == null) {
        break missingId;
      }

      id = R.id.image_place_holder;
      RelativeLayout imagePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (imagePlaceHolder == null) {
        break missingId;
      }

      id = R.id.image_recycler_view;
      RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_header_photos;
      ImageView imgHeaderPhotos = ViewBindings.findChildViewById(rootView, id);
      if (imgHeaderPhotos == null) {
        break missingId;
      }

      id = R.id.layout_active_photos;
      LinearLayout layoutActivePhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivePhotos == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_checkbox_make_main;
      LinearLayout layoutCheckboxMakeMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckboxMakeMain == null) {
        break missingId;
      }

      id = R.id.layout_head_photos;
      LinearLayout layoutHeadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadPhotos == null) {
        break missingId;
      }

      id = R.id.location_name_input_layout;
      TextInputLayout locationNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationNameInputLayout == null) {
        break missingId;
      }

      id = R.id.location_name_input_text;
      TextInputEditText locationNameInputText = ViewBindings.findChildViewById(rootView, id);
      if (locationNameInputText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The ID name here is recycleView, distinct from image_recycler_view above; the two lookups
      // fill two separate RecyclerView fields.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups returned non-null; the root is cast to FrameLayout
      // again, giving the same object as container.
      return new FragmentAddEditLocationInformationBinding((FrameLayout) rootView, addPhotoBtn,
          btnUploadImage, cancelButton, checkboxMakeMain, container, deleteLocation,
          imagePlaceHolder, imageRecyclerView, imgHeaderPhotos, layoutActivePhotos, layoutButton,
          layoutCheckboxMakeMain, layoutHeadPhotos, locationNameInputLayout, locationNameInputText,
          progressIndicator, recycleView, saveButton, scrollView);
    }
    // Converts the failed ID into its resource name; for example, a missing add_photo_btn yields a
    // name of the form package:id/add_photo_btn, and the exception message becomes "Missing
    // required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
