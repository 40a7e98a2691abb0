/*
 * Binds the sort_list_row_item layout. Its ConstraintLayout root is exposed both through getRoot
 * and as mainLayout, together with a required RadioButton and a nested ConstraintLayout,
 * row_background. bind casts the root, looks up the two children by id and throws naming the first
 * one missing.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class SortListRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final ConstraintLayout rowBackground;

  private SortListRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull RadioButton radio,
      @NonNull ConstraintLayout rowBackground) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.radio = radio;
    this.rowBackground = rowBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sort_list_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortListRowItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // mainLayout is taken from the root itself because findChildViewById searches only below the
      // root and would not return it. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.radio;
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.row_background;
      // If only row_background is missing, radio has already passed, id ends as
      // R.id.row_background, and that name appears in the exception.
      ConstraintLayout rowBackground = ViewBindings.findChildViewById(rootView, id);
      if (rowBackground == null) {
        break missingId;
      }

      return new SortListRowItemBinding((ConstraintLayout) rootView, mainLayout, radio,
          rowBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
