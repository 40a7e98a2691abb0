/*
 * Binds the new_activity_how_to_setup_call_forwarding layout to typed fields for its root, its
 * contentFrame and its toolbar. inflate creates the tree and delegates to bind. bind checks both
 * required children in a fixed order and builds the immutable binding only when both are present.
 * The root doubles as mainLayout, so two fields refer to one view.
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

public final class NewActivityHowToSetupCallForwardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * This is the androidx Toolbar, so the view with R.id.toolbar must be that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  private NewActivityHowToSetupCallForwardingBinding(@NonNull LinearLayout rootView,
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
  public static NewActivityHowToSetupCallForwardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityHowToSetupCallForwardingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is decided only by attachToParent through the
    // addView call below.
    View root = inflater.inflate(R.layout.new_activity_how_to_setup_call_forwarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityHowToSetupCallForwardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentFrame is checked before toolbar, so if both are absent the exception names
      // contentFrame.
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

      // rootView is passed twice, once as the root and once as mainLayout. Both fields end up
      // holding the same object.
      return new NewActivityHowToSetupCallForwardingBinding((LinearLayout) rootView, contentFrame,
          mainLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
