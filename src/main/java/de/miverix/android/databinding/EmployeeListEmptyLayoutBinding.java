/*
 * Binds the employee_list_empty_layout, whose root is a RelativeLayout. inflate creates the tree
 * and passes the root to bind. bind looks up nine child views by id, including two
 * FloatingActionButtons, two ShapeableImageViews and an inner ConstraintLayout, and passes them to
 * the private constructor. A binding exists only when every id resolves to a view of its declared
 * class. The first absent id ends binding with an exception naming it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import de.miverix.android.R;

public final class EmployeeListEmptyLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as RelativeLayout. bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addEmployeeButton;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final ImageView emptyEmployeeListImage;

  /**
   * A nested ConstraintLayout found by id like any other child. Being a container does not change
   * how it is looked up.
   */
  @NonNull
  public final ConstraintLayout emptyEmployeeListImageContainer;

  @NonNull
  public final ShapeableImageView iconAddEmployee;

  @NonNull
  public final ShapeableImageView iconImportEmployee;

  @NonNull
  public final FloatingActionButton importEmployeeButton;

  @NonNull
  public final TextView importText;

  /**
   * Bound like the other text views. Its field name comes from the layout id text_view_aa.
   */
  @NonNull
  public final TextView textViewAa;

  /**
   * Reached only from bind once all nine lookups have succeeded, so every stored field is
   * non-null.
   */
  private EmployeeListEmptyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addEmployeeButton, @NonNull TextView descriptionTextview,
      @NonNull ImageView emptyEmployeeListImage,
      @NonNull ConstraintLayout emptyEmployeeListImageContainer,
      @NonNull ShapeableImageView iconAddEmployee, @NonNull ShapeableImageView iconImportEmployee,
      @NonNull FloatingActionButton importEmployeeButton, @NonNull TextView importText,
      @NonNull TextView textViewAa) {
    this.rootView = rootView;
    this.addEmployeeButton = addEmployeeButton;
    this.descriptionTextview = descriptionTextview;
    this.emptyEmployeeListImage = emptyEmployeeListImage;
    this.emptyEmployeeListImageContainer = emptyEmployeeListImageContainer;
    this.iconAddEmployee = iconAddEmployee;
    this.iconImportEmployee = iconImportEmployee;
    this.importEmployeeButton = importEmployeeButton;
    this.importText = importText;
    this.textViewAa = textViewAa;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout without a parent, so the root element's layout_* attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout itself. The optional attach is
    // done separately by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.employee_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeListEmptyLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.add_employee_button;
      // findChildViewById's result is cast to the variable's type. A view of another class at this
      // id throws ClassCastException here rather than reaching the missing-id message.
      FloatingActionButton addEmployeeButton = ViewBindings.findChildViewById(rootView, id);
      if (addEmployeeButton == null) {
        break missingId;
      }

      id = R.id.description_textview;
      TextView descriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.empty_employee_list_image;
      ImageView emptyEmployeeListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmployeeListImage == null) {
        break missingId;
      }

      id = R.id.empty_employee_list_image_container;
      // Only ConstraintLayout or a subclass at this id passes the cast.
      ConstraintLayout emptyEmployeeListImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyEmployeeListImageContainer == null) {
        break missingId;
      }

      id = R.id.icon_add_employee;
      ShapeableImageView iconAddEmployee = ViewBindings.findChildViewById(rootView, id);
      if (iconAddEmployee == null) {
        break missingId;
      }

      id = R.id.icon_import_employee;
      ShapeableImageView iconImportEmployee = ViewBindings.findChildViewById(rootView, id);
      if (iconImportEmployee == null) {
        break missingId;
      }

      id = R.id.import_employee_button;
      FloatingActionButton importEmployeeButton = ViewBindings.findChildViewById(rootView, id);
      if (importEmployeeButton == null) {
        break missingId;
      }

      id = R.id.import_text;
      TextView importText = ViewBindings.findChildViewById(rootView, id);
      if (importText == null) {
        break missingId;
      }

      id = R.id.text_view_aa;
      TextView textViewAa = ViewBindings.findChildViewById(rootView, id);
      if (textViewAa == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new EmployeeListEmptyLayoutBinding((RelativeLayout) rootView, addEmployeeButton,
          descriptionTextview, emptyEmployeeListImage, emptyEmployeeListImageContainer,
          iconAddEmployee, iconImportEmployee, importEmployeeButton, importText, textViewAa);
    }
    // Lookups stop at the first failure. For example, if icon_import_employee is absent, the four
    // ids before it are found and the three after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
