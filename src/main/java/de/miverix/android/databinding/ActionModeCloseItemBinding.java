/*
 * Binds the action_mode_close_item layout, whose root is itself a single ImageView, so the same
 * object is both the root and the close-button field. bind makes no child lookups. It only checks
 * for null and casts, so its failures differ from those of bindings that search for ids.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.miverix.android.R;

public final class ActionModeCloseItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView actionModeCloseButton;

  private ActionModeCloseItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView actionModeCloseButton) {
    this.rootView = rootView;
    this.actionModeCloseButton = actionModeCloseButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionModeCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionModeCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is added to parent only when attachToParent is true, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.action_mode_close_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionModeCloseItemBinding bind(@NonNull View rootView) {
    // With no children to find, a null root is the only case bind checks. It is reported as a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root itself, not a child. A root that is not an ImageView makes this cast throw
    // ClassCastException.
    ImageView actionModeCloseButton = (ImageView) rootView;

    return new ActionModeCloseItemBinding((ImageView) rootView, actionModeCloseButton);
  }
}
