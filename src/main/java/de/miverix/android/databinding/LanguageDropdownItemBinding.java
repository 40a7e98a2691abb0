/*
 * Binds the language dropdown item layout, whose root is itself a single TextView, so the root and
 * the textView field are the same view.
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

public final class LanguageDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private LanguageDropdownItemBinding(@NonNull final TextView rootView,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageDropdownItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageDropdownItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.language_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageDropdownItemBinding bind(@NonNull final View rootView) {
    // Checked explicitly because bind does no child lookup that would otherwise reject a null
    // root; passing null fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed: the root is cast to TextView and stored twice, so a root of
    // another type fails with ClassCastException.
    final TextView textView = (TextView) rootView;

    return new LanguageDropdownItemBinding((TextView) rootView, textView);
  }
}
