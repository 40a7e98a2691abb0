/*
 * Holds typed references into the activity_greeting layout: a content frame, a toolbar and the
 * LinearLayout root, which is also exposed as mainLayout. The two inflate overloads build the tree
 * and pass it to bind, which resolves the frame, then the toolbar, and constructs the binding only
 * when both exist; otherwise it throws with the missing view's resource name.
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

/**
 * A view binding class for the layout R.layout.activity_greeting.
 */
public final class ActivityGreetingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The contentFrame view.
   */
  public final FrameLayout contentFrame;
  public final LinearLayout mainLayout;
  public final Toolbar toolbar;

  private ActivityGreetingBinding(LinearLayout rootView, FrameLayout contentFrame,
      LinearLayout mainLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_greeting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGreetingBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its id and jumps past the return to the throw below, so code after
    // this block runs only when a required view was missing. If contentFrame is absent, the
    // toolbar lookup never happens.
    missingId: {
      FrameLayout contentFrame = ((FrameLayout)ViewBindings.findChildViewById(rootView, R.id.contentFrame));
      if (contentFrame == null) {
        id = R.id.contentFrame;
        break missingId;
      }

      // No lookup is needed because the root view is the main layout; the cast throws
      // ClassCastException if the root has another type.
      LinearLayout mainLayout = (LinearLayout) rootView;

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new ActivityGreetingBinding((LinearLayout) rootView, contentFrame, mainLayout,
          toolbar);
    }
    // Reached only through a break; the stored id is resolved to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
