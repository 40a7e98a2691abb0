/*
 * Binds the schedule layout, a FrameLayout root holding an app bar, a schedule header, a swipe
 * refresh container with a RecyclerView, a header layout and a layout shown when there are no
 * events. bind resolves the children in a fixed order and fails on the first required one that is
 * absent. overlayLL is looked up without a check and may stay null; it is the only field of this
 * binding that can. Both inflate methods route through bind, so the same checks apply to freshly
 * inflated and existing views.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.miverix.android.R;
import de.miverix.android.callinstruction.schedule.ScheduleHeaderView_;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;

public final class LayoutScheduleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout emptyEventLayout;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Null when the inflated layout has no overlayLL, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout overlayLL;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SwipeRefreshLayout scheduleContainer;

  @NonNull
  public final ScheduleHeaderView_ scheduleHeader;

  private LayoutScheduleViewBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final RelativeLayout emptyEventLayout,
      @NonNull final LinearLayout headerLayout, @Nullable final LinearLayout overlayLL,
      @NonNull final RecyclerView recycleview, @NonNull final SwipeRefreshLayout scheduleContainer,
      @NonNull final ScheduleHeaderView_ scheduleHeader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyEventLayout = emptyEventLayout;
    this.headerLayout = headerLayout;
    this.overlayLL = overlayLL;
    this.recycleview = recycleview;
    this.scheduleContainer = scheduleContainer;
    this.scheduleHeader = scheduleHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root. Attaching is left to the
    // addView call, so it happens only when attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_schedule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleViewBinding bind(@NonNull final View rootView) {
    // The first required view that is missing breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.empty_event_layout;
      RelativeLayout emptyEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyEventLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      LinearLayout overlayLL = ViewBindings.findChildViewById(rootView, R.id.overlayLL);

      // id is never set to R.id.overlayLL, so a later failure reports the required view that was
      // missing, never the optional one.
      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.scheduleContainer;
      SwipeRefreshLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = R.id.schedule_header;
      // If the view under this id is of another class, the assignment fails with
      // ClassCastException rather than with the missing-view error.
      ScheduleHeaderView_ scheduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHeader == null) {
        break missingId;
      }

      // Casts the root to FrameLayout and passes overlayLL through as found, possibly null.
      return new LayoutScheduleViewBinding((FrameLayout) rootView, appBarLayout, emptyEventLayout,
          headerLayout, overlayLL, recycleview, scheduleContainer, scheduleHeader);
    }
    // For instance, a layout lacking recycleview breaks right after id was set to
    // R.id.recycleview, so the message names that entry, and scheduleContainer and schedule_header
    // are never searched.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
