/*
 * Binds a layout whose root is a LinearLayout and that exposes no child views, so the binding
 * carries only the root. inflate builds the view tree from fragment_entry_point and passes it to
 * bind, which checks for null and casts.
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

public final class FragmentEntryPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentEntryPointBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_entry_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntryPointBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // "rootView", instead of letting the cast pass null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; a root of another type throws ClassCastException here.
    return new FragmentEntryPointBinding((LinearLayout) rootView);
  }
}
