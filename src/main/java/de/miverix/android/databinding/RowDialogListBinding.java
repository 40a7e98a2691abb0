/*
 * Binds the row_dialog_list layout, whose RelativeLayout root must contain one TextView at
 * R.id.row_dialog_list_text. With a single required view, bind checks it directly instead of using
 * a labelled block. It then hands the root and text view to the private constructor, so both
 * fields are non-null in any instance.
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

import de.miverix.android.R;

public final class RowDialogListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rowDialogListText;

  private RowDialogListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rowDialogListText) {
    this.rootView = rootView;
    this.rowDialogListText = rowDialogListText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated row as the returned root. attachToParent true needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.row_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDialogListBinding bind(@NonNull View rootView) {
    TextView rowDialogListText = ViewBindings.findChildViewById(rootView, R.id.row_dialog_list_text);
    if (rowDialogListText == null) {
      // The resource name is resolved only on this failure path and reads in
      // package:id/row_dialog_list_text form.
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(R.id.row_dialog_list_text)));
    }

    // A root that is not a RelativeLayout throws ClassCastException here, even though the text
    // view was found.
    return new RowDialogListBinding((RelativeLayout) rootView, rowDialogListText);
  }
}
