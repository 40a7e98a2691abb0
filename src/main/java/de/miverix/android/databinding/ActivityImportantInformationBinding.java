/*
 * Gives typed access to the activity_important_information layout: a content frame, a toolbar, and
 * the LinearLayout root, which bind also stores as mainLayout. The inflate overloads create the
 * tree and delegate to bind, which resolves the frame first and the toolbar second. bind throws
 * for the first missing view instead of returning a partially filled binding.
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
 * A view binding class for the layout R.layout.activity_important_information.
 */
public final class ActivityImportantInformationBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The main content frame.
   */
  public final FrameLayout contentFrame;
  public final LinearLayout mainLayout;
  public final Toolbar toolbar;

  private ActivityImportantInformationBinding(LinearLayout rootView, FrameLayout contentFrame,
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

  public static ActivityImportantInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImportantInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters because attachToRoot is false; the inflater therefore
    // returns the layout root itself.
    View root = inflater.inflate(R.layout.activity_important_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImportantInformationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: setting id and breaking skips the return, leaving only
    // the throw after the block. The frame is checked before the toolbar, so that order decides
    // which name is reported.
    missingId: {
      FrameLayout contentFrame = ((FrameLayout)ViewBindings.findChildViewById(rootView, R.id.contentFrame));
      if (contentFrame == null) {
        id = R.id.contentFrame;
        break missingId;
      }

      // The root serves as mainLayout without a lookup; it is cast after the frame was found, so a
      // non-LinearLayout root fails here with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new ActivityImportantInformationBinding((LinearLayout) rootView, contentFrame, mainLayout,
          toolbar);
    }
    // The numeric id becomes a readable package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
