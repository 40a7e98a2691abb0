/*
 * Binds the week-view container layout to typed references for four children: an
 * EventBottomActionBar, the rlEventEditing layout, a WeekView and a month label. inflate builds
 * the tree from R.layout.weekview_container and hands it to bind. bind resolves each child once
 * and returns an instance whose final fields never change.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;
import de.miverix.android.calendars.weekview.WeekView;

import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar;

public final class WeekviewContainerBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts its argument to FrameLayout, so the layout's root must
   * be of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EventBottomActionBar bottomActionBar;

  @NonNull
  public final RelativeLayout rlEventEditing;

  @NonNull
  public final WeekView weekView;

  @NonNull
  public final TextView weekViewMonthLabel;

  private WeekviewContainerBinding(@NonNull FrameLayout rootView,
      @NonNull EventBottomActionBar bottomActionBar, @NonNull RelativeLayout rlEventEditing,
      @NonNull WeekView weekView, @NonNull TextView weekViewMonthLabel) {
    this.rootView = rootView;
    this.bottomActionBar = bottomActionBar;
    this.rlEventEditing = rlEventEditing;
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
    // With no parent, the root gets no LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so only the explicit addView below attaches the view, and only on
    // request. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.weekview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekviewContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.bottomActionBar;
      EventBottomActionBar bottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionBar == null) {
        break missingId;
      }

      id = R.id.rlEventEditing;
      RelativeLayout rlEventEditing = ViewBindings.findChildViewById(rootView, id);
      if (rlEventEditing == null) {
        break missingId;
      }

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

      // A root that is not a FrameLayout fails this cast even though all four children were found.
      return new WeekviewContainerBinding((FrameLayout) rootView, bottomActionBar, rlEventEditing,
          weekView, weekViewMonthLabel);
    }
    // Runs only after a break, so id always holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
