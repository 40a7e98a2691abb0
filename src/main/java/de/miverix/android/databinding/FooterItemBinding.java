/*
 * Binds the footer_item layout, whose root RelativeLayout is also the only view exposed, so
 * dayHeaderLayout and getRoot return the same object. inflate builds the tree, and bind wraps it
 * without any child lookups.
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

/**
 * View binding for the footer_item layout.
 */
public final class FooterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dayHeaderLayout;

  private FooterItemBinding(@NonNull RelativeLayout rootView,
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
  public static FooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.footer_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FooterItemBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked here. A root that is not a
    // RelativeLayout fails the casts below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header layout is the root itself rather than a child, so no id search takes place.
    RelativeLayout dayHeaderLayout = (RelativeLayout) rootView;

    return new FooterItemBinding((RelativeLayout) rootView, dayHeaderLayout);
  }
}
