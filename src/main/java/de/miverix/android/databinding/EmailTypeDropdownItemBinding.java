/*
 * Wraps the email_type_dropdown_item layout, whose root is a single TextView. bind checks for null
 * and casts the root, with no child lookups. inflate builds the view and passes it to bind.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class EmailTypeDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmailTypeDropdownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailTypeDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailTypeDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated TextView as the return value. addView then attaches it only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.email_type_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailTypeDropdownItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time. This line turns a null root into a
    // NullPointerException named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root class other than TextView fails this cast with ClassCastException.
    return new EmailTypeDropdownItemBinding((TextView) rootView);
  }
}
