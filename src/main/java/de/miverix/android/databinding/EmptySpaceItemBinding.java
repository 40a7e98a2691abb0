/*
 * Binds the empty_space_item layout, which has no required children. Its RelativeLayout root is
 * the only view, exposed both by getRoot and as dayHeaderLayout. Both inflate methods end in bind,
 * which only checks the root and casts it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class EmptySpaceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dayHeaderLayout;

  private EmptySpaceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dayHeaderLayout) {
    this.rootView = rootView;
    this.dayHeaderLayout = dayHeaderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySpaceItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only case this method rejects
    // explicitly. It throws before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dayHeaderLayout is the root view itself, not a child. The root must therefore be a
    // RelativeLayout, or the cast throws a ClassCastException.
    RelativeLayout dayHeaderLayout = (RelativeLayout) rootView;

    return new EmptySpaceItemBinding((RelativeLayout) rootView, dayHeaderLayout);
  }
}
