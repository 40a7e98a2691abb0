/*
 * Wraps the current_line layout, whose root is a FrameLayout with no required child views. Binding
 * therefore only checks and casts the root. inflate and bind follow the same path as the other
 * bindings, but can fail only on a null root or a root of another class.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class CurrentLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CurrentLineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.current_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentLineBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast, since no
    // child lookup exists to catch a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CurrentLineBinding((FrameLayout) rootView);
  }
}
