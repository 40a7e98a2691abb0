/*
 * Wraps the new_activity_phone_number_we_can_reach_entry layout so its toolbar, contentFrame and
 * root LinearLayout are reachable as final fields. inflate turns the layout resource into views
 * and then calls bind. bind verifies the two required children in order and then runs the private
 * constructor. Apart from the two static entry points, the binding is read-only.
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

public final class NewActivityPhoneNumberWeCanReachEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The lookup assigns straight into this type, so a view with R.id.toolbar of another class fails
   * with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private NewActivityPhoneNumberWeCanReachEntryBinding(@NonNull LinearLayout rootView,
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
  public static NewActivityPhoneNumberWeCanReachEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityPhoneNumberWeCanReachEntryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the if below controls whether the root joins parent.
    View root = inflater.inflate(R.layout.new_activity_phone_number_we_can_reach_entry, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityPhoneNumberWeCanReachEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so that the error path below can report the exact view
      // that was not found.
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

      // Both the root and mainLayout come from the one rootView argument, which is cast once per
      // parameter.
      return new NewActivityPhoneNumberWeCanReachEntryBinding((LinearLayout) rootView, contentFrame,
          mainLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
