/*
 * Wraps one inflated layout and hands out typed references to its views, so callers can reach them
 * without looking up ids themselves. Both inflate methods inflate the layout resource and pass its
 * root to bind. bind looks up each required id beneath that root in a fixed order and builds the
 * binding only when every lookup succeeds. If any id is missing it throws a NullPointerException
 * naming that id. The resulting object is immutable: every field is final and set once by the
 * private constructor, which bind alone calls.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.miverix.android.R;

import th.co.velravo.rest.client.customclass.MaterialProgressButton;

/**
 * Instances exist only when every view reference is non-null, because the private constructor is
 * reached solely from bind after all of its null checks pass.
 */
public final class ObaAboutYourCompanyLocationInformationBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a ConstraintLayout; bind casts its argument to this
   * type before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RecyclerView companyLocationRecyclerView;

  @NonNull
  public final FrameLayout contentLL;

  @NonNull
  public final LinearLayout contentLeftLL;

  @NonNull
  public final LinearLayout contentRightLL;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout imagePlaceHolder;

  @NonNull
  public final RecyclerView imageRecyclerView;

  @NonNull
  public final LinearLayout layoutActive;

  @NonNull
  public final LinearLayout layoutAddEditCompanyLocation;

  @NonNull
  public final LinearLayout layoutAddPhoto;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final LinearLayout layoutCompanyLocation;

  @NonNull
  public final RelativeLayout layoutCompleteBg;

  @NonNull
  public final TextInputLayout locationNameInputLayout;

  @NonNull
  public final TextInputEditText locationNameInputText;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Three RecyclerView fields share a type and differ only by the id bind reads:
   * R.id.company_location_recycler_view, R.id.image_recycler_view and R.id.recycleView. Swapping
   * two ids in bind would still compile and would silently swap the views.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final MaterialProgressButton saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * All four stepper buttons are required; bind rejects the layout if any one of them is absent,
   * even though a screen may show only some of them.
   */
  @NonNull
  public final MaterialButton stepperBulletActive;

  @NonNull
  public final MaterialButton stepperBulletActiveDone;

  @NonNull
  public final MaterialButton stepperBulletDone;

  @NonNull
  public final MaterialButton stepperBulletInactive;

  @NonNull
  public final RelativeLayout stepperStateRL;

  @NonNull
  public final TextView textPlaceholder;

  @NonNull
  public final TextView textPlaceholder1;

  @NonNull
  public final RelativeLayout textRL;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final MaterialButton uploadLogoBtn;

  /**
   * Typed as plain View, so any view class placed at R.id.verticalLine satisfies bind.
   */
  @NonNull
  public final View verticalLine;

  /**
   * Only stores references and does no checks; bind has already rejected null lookups before
   * calling it.
   */
  private ObaAboutYourCompanyLocationInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBtn, @NonNull MaterialButton cancelButton,
      @NonNull RecyclerView companyLocationRecyclerView, @NonNull FrameLayout contentLL,
      @NonNull LinearLayout contentLeftLL, @NonNull LinearLayout contentRightLL,
      @NonNull ImageView image, @NonNull RelativeLayout imagePlaceHolder,
      @NonNull RecyclerView imageRecyclerView, @NonNull LinearLayout layoutActive,
      @NonNull LinearLayout layoutAddEditCompanyLocation, @NonNull LinearLayout layoutAddPhoto,
      @NonNull RelativeLayout layoutButton, @NonNull LinearLayout layoutCompanyLocation,
      @NonNull RelativeLayout layoutCompleteBg, @NonNull TextInputLayout locationNameInputLayout,
      @NonNull TextInputEditText locationNameInputText, @NonNull ProgressBar progressIndicator,
      @NonNull RecyclerView recycleView, @NonNull MaterialProgressButton saveButton,
      @NonNull NestedScrollView scrollView, @NonNull MaterialButton stepperBulletActive,
      @NonNull MaterialButton stepperBulletActiveDone, @NonNull MaterialButton stepperBulletDone,
      @NonNull MaterialButton stepperBulletInactive, @NonNull RelativeLayout stepperStateRL,
      @NonNull TextView textPlaceholder, @NonNull TextView textPlaceholder1,
      @NonNull RelativeLayout textRL, @NonNull TextView titleTextView,
      @NonNull MaterialButton uploadLogoBtn, @NonNull View verticalLine) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelButton = cancelButton;
    this.companyLocationRecyclerView = companyLocationRecyclerView;
    this.contentLL = contentLL;
    this.contentLeftLL = contentLeftLL;
    this.contentRightLL = contentRightLL;
    this.image = image;
    this.imagePlaceHolder = imagePlaceHolder;
    this.imageRecyclerView = imageRecyclerView;
    this.layoutActive = layoutActive;
    this.layoutAddEditCompanyLocation = layoutAddEditCompanyLocation;
    this.layoutAddPhoto = layoutAddPhoto;
    this.layoutButton = layoutButton;
    this.layoutCompanyLocation = layoutCompanyLocation;
    this.layoutCompleteBg = layoutCompleteBg;
    this.locationNameInputLayout = locationNameInputLayout;
    this.locationNameInputText = locationNameInputText;
    this.progressIndicator = progressIndicator;
    this.recycleView = recycleView;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.stepperBulletActive = stepperBulletActive;
    this.stepperBulletActiveDone = stepperBulletActiveDone;
    this.stepperBulletDone = stepperBulletDone;
    this.stepperBulletInactive = stepperBulletInactive;
    this.stepperStateRL = stepperStateRL;
    this.textPlaceholder = textPlaceholder;
    this.textPlaceholder1 = textPlaceholder1;
    this.textRL = textRL;
    this.titleTextView = titleTextView;
    this.uploadLogoBtn = uploadLogoBtn;
    this.verticalLine = verticalLine;
  }

  /**
   * Returns the same object that bind received, which for inflate callers is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout
   * attributes take effect only once a container adds it.
   */
  @NonNull
  public static ObaAboutYourCompanyLocationInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObaAboutYourCompanyLocationInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater create layout params suited
    // to the parent's type; attaching is done separately below so that the returned root is the
    // layout root itself and not the parent.
    View root = inflater.inflate(R.layout.oba_about_your_company_location_information, parent, false);
    // attachToParent true requires a non-null parent, otherwise parent.addView throws a
    // NullPointerException. The view is added before bind runs, so a bind failure still leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a ConstraintLayout. The method returns a
   * fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static ObaAboutYourCompanyLocationInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is the single exit for every failed lookup: each break skips the
    // constructor call and lands at the error code after the block.
    missingId: {
      // id is assigned before each lookup, so on a break it still holds the id that failed. For
      // example, if add_btn is found but cancel_button is not, id equals R.id.cancel_button when
      // control leaves the block, and that name is reported.
      id = R.id.add_btn;
      // The generic lookup returns the declared type through an unchecked cast, so a view of an
      // unrelated class at this id fails with a ClassCastException at this assignment rather than
      // with the missing-id error.
      MaterialButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.company_location_recycler_view;
      RecyclerView companyLocationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (companyLocationRecyclerView == null) {
        break missingId;
      }

      id = R.id.contentLL;
      FrameLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.contentLeftLL;
      LinearLayout contentLeftLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLeftLL == null) {
        break missingId;
      }

      id = R.id.contentRightLL;
      LinearLayout contentRightLL = ViewBindings.findChildViewById(rootView, id);
      if (contentRightLL == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.layout_active;
      LinearLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_add_edit_company_location;
      LinearLayout layoutAddEditCompanyLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddEditCompanyLocation == null) {
        break missingId;
      }

      id = R.id.layout_add_photo;
      LinearLayout layoutAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPhoto == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layout_company_location;
      LinearLayout layoutCompanyLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyLocation == null) {
        break missingId;
      }

      id = R.id.layout_complete_bg;
      RelativeLayout layoutCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompleteBg == null) {
        break missingId;
      }

      id = R.id.location_name_input_layout;
      TextInputLayout locationNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationNameInputLayout == null) {
        break missingId;
      }

      // Looked up from the root, not from inside locationNameInputLayout, so its placement in the
      // hierarchy does not matter as long as the id exists beneath the root.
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

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Declared as MaterialProgressButton, so the view at R.id.save_button must be of that class
      // for the assignment to succeed.
      id = R.id.save_button;
      MaterialProgressButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stepperBulletActive;
      MaterialButton stepperBulletActive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActive == null) {
        break missingId;
      }

      id = R.id.stepperBulletActiveDone;
      MaterialButton stepperBulletActiveDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletActiveDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletDone;
      MaterialButton stepperBulletDone = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletDone == null) {
        break missingId;
      }

      id = R.id.stepperBulletInactive;
      MaterialButton stepperBulletInactive = ViewBindings.findChildViewById(rootView, id);
      if (stepperBulletInactive == null) {
        break missingId;
      }

      id = R.id.stepperStateRL;
      RelativeLayout stepperStateRL = ViewBindings.findChildViewById(rootView, id);
      if (stepperStateRL == null) {
        break missingId;
      }

      id = R.id.text_placeholder;
      TextView textPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholder == null) {
        break missingId;
      }

      id = R.id.text_placeholder_1;
      TextView textPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.textRL;
      RelativeLayout textRL = ViewBindings.findChildViewById(rootView, id);
      if (textRL == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.upload_logo_btn;
      MaterialButton uploadLogoBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadLogoBtn == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only after all 32 lookups returned non-null. The cast throws a ClassCastException
      // if the root passed in is not a ConstraintLayout.
      return new ObaAboutYourCompanyLocationInformationBinding((ConstraintLayout) rootView, addBtn,
          cancelButton, companyLocationRecyclerView, contentLL, contentLeftLL, contentRightLL,
          image, imagePlaceHolder, imageRecyclerView, layoutActive, layoutAddEditCompanyLocation,
          layoutAddPhoto, layoutButton, layoutCompanyLocation, layoutCompleteBg,
          locationNameInputLayout, locationNameInputText, progressIndicator, recycleView, saveButton,
          scrollView, stepperBulletActive, stepperBulletActiveDone, stepperBulletDone,
          stepperBulletInactive, stepperStateRL, textPlaceholder, textPlaceholder1, textRL,
          titleTextView, uploadLogoBtn, verticalLine);
    }
    // The local name matches the block label, which is legal because labels and variables live in
    // separate namespaces. getResourceName yields the full package, type and entry form, such as
    // one ending in id/cancel_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; later ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
