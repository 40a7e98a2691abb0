/*
 * Binds the new_activity_secretary_numbers layout to a small immutable object holding its root
 * LinearLayout, contentFrame and toolbar. Callers start at inflate or, for an existing tree, at
 * bind. bind resolves contentFrame, takes the root as mainLayout and then resolves toolbar. If
 * either lookup fails, it throws NullPointerException instead of returning.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class NewActivitySecretaryNumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout that must exist somewhere below the root under R.id.contentFrame.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private NewActivitySecretaryNumbersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout mainLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivitySecretaryNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivitySecretaryNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_activity_secretary_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivitySecretaryNumbersBinding bind(@NonNull View rootView) {
    int id;
    // This label marks the normal path. Falling out of it by a break leads only to the error code
    // after the block.
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NewActivitySecretaryNumbersBinding((LinearLayout) rootView, contentFrame,
          mainLayout, toolbar);
    }
    // For example, when no toolbar exists, id still holds R.id.toolbar here and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
