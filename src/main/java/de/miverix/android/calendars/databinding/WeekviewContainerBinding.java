/*
 * Binds the weekview_container layout, a FrameLayout root that holds a WeekView and the TextView
 * weekViewMonthLabel. inflate builds the tree and hands the root to bind. bind finds both children
 * by id and returns them, with the root, in one holder whose fields cannot be reassigned;
 * otherwise it throws, naming the first one missing.
 */
package de.miverix.android.calendars.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.calendars.R;
import de.miverix.android.calendars.weekview.WeekView;

public final class WeekviewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WeekView weekView;

  @NonNull
  public final TextView weekViewMonthLabel;

  private WeekviewContainerBinding(@NonNull FrameLayout rootView, @NonNull WeekView weekView,
      @NonNull TextView weekViewMonthLabel) {
    this.rootView = rootView;
    this.weekView = weekView;
    this.weekViewMonthLabel = weekViewMonthLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weekview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekviewContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // weekView is looked up before weekViewMonthLabel. If both are missing, id still holds
    // R.id.weekView at the break, so the message names weekView only.
    missingId: {
      id = R.id.weekView;
      WeekView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      id = R.id.weekViewMonthLabel;
      TextView weekViewMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekViewMonthLabel == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other type throws ClassCastException once both
      // lookups have passed.
      return new WeekviewContainerBinding((FrameLayout) rootView, weekView, weekViewMonthLabel);
    }
    // Reached only through a break. getResourceName maps the stored id to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
