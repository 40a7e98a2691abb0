/*
 * Binds the list empty header layout, whose root is a LinearLayout with no child fields, so bind
 * only guards and casts the root.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class ListEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListEmptyHeaderBinding(@NonNull final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEmptyHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEmptyHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Layout parameters come from parent when one is given; attaching happens only through the
    // addView call.
    final View root = inflater.inflate(R.layout.list_empty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEmptyHeaderBinding bind(@NonNull final View rootView) {
    // This explicit null check takes the place of the child lookups that other bindings use to
    // reject a bad root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Another root type fails this cast with ClassCastException.
    return new ListEmptyHeaderBinding((LinearLayout) rootView);
  }
}
