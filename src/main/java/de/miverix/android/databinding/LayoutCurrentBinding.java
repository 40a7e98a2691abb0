/*
 * Holds the root of the current layout, a ScrollView, with no child fields, so binding only checks
 * and casts the root view.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class LayoutCurrentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private LayoutCurrentBinding(@NonNull final ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCurrentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflating with no parent gives a root without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCurrentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.layout_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCurrentBinding bind(@NonNull final View rootView) {
    // With no children to look up, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView fails the cast with ClassCastException.
    return new LayoutCurrentBinding((ScrollView) rootView);
  }
}
