/*
 * Binds the views of the fragment_additional_field_bottom_sheet layout, holding the
 * ConstraintLayout root and 11 child views as non-null fields. The inflate overloads build the
 * tree from that layout and pass it to bind. bind finds each child by resource ID and constructs
 * the object only if all are found; otherwise it throws with the first missing ID.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import de.miverix.android.R;

public final class FragmentAdditionalFieldBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final MaterialButton customBtn;

  @NonNull
  public final RecyclerView recyclerViewAdditionalField;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final MaterialTextView text;

  @NonNull
  public final TextView textNoneOfAbove;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  /**
   * Typed as plain View, so bind accepts any view type under R.id.view, and callers must cast it
   * for anything more specific.
   */
  @NonNull
  public final View view;

  /**
   * Stores the references without checks; only bind calls it, after each lookup succeeded.
   */
  private FragmentAdditionalFieldBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull MaterialButton btnSave,
      @NonNull NestedScrollView container, @NonNull MaterialButton customBtn,
      @NonNull RecyclerView recyclerViewAdditionalField,
      @NonNull ShapeableImageView shapeableImageView, @NonNull MaterialTextView text,
      @NonNull TextView textNoneOfAbove, @NonNull TextView textView17, @NonNull TextView textView18,
      @NonNull View view) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSave = btnSave;
    this.container = container;
    this.customBtn = customBtn;
    this.recyclerViewAdditionalField = recyclerViewAdditionalField;
    this.shapeableImageView = shapeableImageView;
    this.text = text;
    this.textNoneOfAbove = textNoneOfAbove;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalFieldBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalFieldBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's root. Attaching, when
    // requested, happens through addView, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_additional_field_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalFieldBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // findChildViewById returns its generic type without checking it, so a view with this ID of
      // another type fails here with a ClassCastException instead of breaking out.
      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_btn;
      MaterialButton customBtn = ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view_additional_field;
      RecyclerView recyclerViewAdditionalField = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAdditionalField == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_none_of_above;
      TextView textNoneOfAbove = ViewBindings.findChildViewById(rootView, id);
      if (textNoneOfAbove == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casting the root comes last, so a root of another type fails only once all 11 children
      // were found.
      return new FragmentAdditionalFieldBottomSheetBinding((ConstraintLayout) rootView, bottomLayout,
          btnSave, container, customBtn, recyclerViewAdditionalField, shapeableImageView, text,
          textNoneOfAbove, textView17, textView18, view);
    }
    // The exception names the missing view by resource name, for example
    // "de.miverix.android:id/btn_save", not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object is created, so a half-filled instance cannot exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
