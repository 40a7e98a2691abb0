/*
 * Holds the inflated forwarding_number_footer_item layout, whose only exposed view is its root
 * RelativeLayout, because bind looks up no children. inflate creates the tree and bind wraps it.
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
 * View binding for the forwarding_number_footer_item layout.
 */
public final class ForwardingNumberFooterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ForwardingNumberFooterItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardingNumberFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardingNumberFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent as a source of layout params only. The view joins the parent
    // through addView only when attachToParent is true.
    View view = inflater.inflate(R.layout.forwarding_number_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ForwardingNumberFooterItemBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself is a null root. A root of another type fails the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ForwardingNumberFooterItemBinding((RelativeLayout) rootView);
  }
}
