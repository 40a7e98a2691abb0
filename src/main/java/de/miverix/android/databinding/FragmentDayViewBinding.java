/*
 * Binds the views of the fragment_day_view layout to typed, non-null fields so callers need no
 * repeated id lookups. The inflate methods create the layout and pass its root to bind. bind looks
 * up each required child by id and builds the binding only when every lookup succeeds; otherwise
 * it throws, naming the first missing id. The resulting object holds no other state, and its
 * fields refer to the same view objects that sit in the inflated tree, so changes made through
 * them show on screen.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.miverix.android.R;
import de.miverix.android.calendars.view.CalendarDayView;

import th.co.velravo.rest.client.calendar.dayview.header.ScheduleHeaderView;
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomActionBar;
import th.co.velravo.rest.client.calendar.instruction.component.EventBottomSheet;
import th.co.velravo.rest.client.calendar.weekview.WeekViewContainer;
import th.co.velravo.rest.client.component.CustomNestedScrollView;
import th.co.velravo.rest.client.component.ScrollChildSwipeRefreshLayout;

/**
 * Instances come only from bind, through the private constructor, so each field has been checked
 * non-null before the object exists.
 */
public final class FragmentDayViewBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind also stores it as the container field, so both
   * refer to one CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CalendarDayView calendarDayView;

  @NonNull
  public final FrameLayout calendarFL;

  /**
   * Not looked up by id: bind assigns the root view itself here, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeLayout daySummaryContainer;

  @NonNull
  public final EventBottomActionBar eventBottomActionBar;

  @NonNull
  public final EventBottomSheet eventBottomSheet;

  @NonNull
  public final FloatingActionButton floatingAddButton;

  @NonNull
  public final FloatingActionButton floatingTodayButton;

  @NonNull
  public final ProgressBar linearProgressBar;

  @NonNull
  public final RelativeLayout llAppBarLayout;

  @NonNull
  public final LinearLayout llShadowBelow;

  @NonNull
  public final LinearLayout overlayLL;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ScheduleHeaderView scheduleHeader;

  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final View slideView;

  @NonNull
  public final FrameLayout standardBottomSheet;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout weekViewContainer;

  @NonNull
  public final WeekViewContainer weekViewLayout;

  /**
   * Stores the views exactly as bind found them and checks nothing, which is why only bind may
   * call it.
   */
  private FragmentDayViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CalendarDayView calendarDayView,
      @NonNull FrameLayout calendarFL, @NonNull CoordinatorLayout container,
      @NonNull RelativeLayout daySummaryContainer, @NonNull EventBottomActionBar eventBottomActionBar,
      @NonNull EventBottomSheet eventBottomSheet, @NonNull FloatingActionButton floatingAddButton,
      @NonNull FloatingActionButton floatingTodayButton, @NonNull ProgressBar linearProgressBar,
      @NonNull RelativeLayout llAppBarLayout, @NonNull LinearLayout llShadowBelow,
      @NonNull LinearLayout overlayLL, @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
      @NonNull ScheduleHeaderView scheduleHeader, @NonNull CustomNestedScrollView scrollView,
      @NonNull View slideView, @NonNull FrameLayout standardBottomSheet, @NonNull TextView textView,
      @NonNull RelativeLayout weekViewContainer, @NonNull WeekViewContainer weekViewLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.calendarDayView = calendarDayView;
    this.calendarFL = calendarFL;
    this.container = container;
    this.daySummaryContainer = daySummaryContainer;
    this.eventBottomActionBar = eventBottomActionBar;
    this.eventBottomSheet = eventBottomSheet;
    this.floatingAddButton = floatingAddButton;
    this.floatingTodayButton = floatingTodayButton;
    this.linearProgressBar = linearProgressBar;
    this.llAppBarLayout = llAppBarLayout;
    this.llShadowBelow = llShadowBelow;
    this.overlayLL = overlayLL;
    this.refreshLayout = refreshLayout;
    this.scheduleHeader = scheduleHeader;
    this.scrollView = scrollView;
    this.slideView = slideView;
    this.standardBottomSheet = standardBottomSheet;
    this.textView = textView;
    this.weekViewContainer = weekViewContainer;
    this.weekViewLayout = weekViewLayout;
  }

  /**
   * Returns the root that was inflated or passed to bind, typed as the CoordinatorLayout that bind
   * casts it to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since it is then used
   * to add the root.
   */
  @NonNull
  public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is left false here and done by hand below, so bind receives the layout root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_day_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated fragment_day_view tree, not only one made by inflate; rootView
   * must be a CoordinatorLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentDayViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id that
    // failed, so control reaches the error code below only on failure; the success path returns
    // from inside the block.
    missingId: {
      // Lookups run in alphabetical order of field name and stop at the first miss, so if
      // appBarLayout and calendarDayView are both absent only appBarLayout is reported.
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView, so a null result means no view
      // under the root carries this id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.calendarDayView;
      CalendarDayView calendarDayView = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayView == null) {
        break missingId;
      }

      id = R.id.calendarFL;
      FrameLayout calendarFL = ViewBindings.findChildViewById(rootView, id);
      if (calendarFL == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup or null check is needed; this cast
      // throws ClassCastException if the root is some other view type.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.daySummaryContainer;
      RelativeLayout daySummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (daySummaryContainer == null) {
        break missingId;
      }

      id = R.id.eventBottomActionBar;
      EventBottomActionBar eventBottomActionBar = ViewBindings.findChildViewById(rootView, id);
      if (eventBottomActionBar == null) {
        break missingId;
      }

      id = R.id.eventBottomSheet;
      EventBottomSheet eventBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (eventBottomSheet == null) {
        break missingId;
      }

      id = R.id.floating_add_button;
      FloatingActionButton floatingAddButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingAddButton == null) {
        break missingId;
      }

      id = R.id.floating_today_button;
      FloatingActionButton floatingTodayButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingTodayButton == null) {
        break missingId;
      }

      id = R.id.linearProgressBar;
      ProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.llAppBarLayout;
      RelativeLayout llAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAppBarLayout == null) {
        break missingId;
      }

      id = R.id.llShadowBelow;
      LinearLayout llShadowBelow = ViewBindings.findChildViewById(rootView, id);
      if (llShadowBelow == null) {
        break missingId;
      }

      id = R.id.overlayLL;
      LinearLayout overlayLL = ViewBindings.findChildViewById(rootView, id);
      if (overlayLL == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ScrollChildSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scheduleHeader;
      ScheduleHeaderView scheduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.slideView;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.standardBottomSheet;
      FrameLayout standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.weekViewContainer;
      RelativeLayout weekViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (weekViewContainer == null) {
        break missingId;
      }

      id = R.id.weekViewLayout;
      // A WeekViewContainer, found under its own id; the weekViewContainer field above is a
      // different view, a RelativeLayout.
      WeekViewContainer weekViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekViewLayout == null) {
        break missingId;
      }

      // Reached only when all 20 id lookups succeeded; the argument order must match the
      // constructor's parameters, and since several share a type (three RelativeLayouts, two
      // FrameLayouts, two LinearLayouts, two FloatingActionButtons) a swapped pair would still
      // compile.
      return new FragmentDayViewBinding((CoordinatorLayout) rootView, appBarLayout, calendarDayView,
          calendarFL, container, daySummaryContainer, eventBottomActionBar, eventBottomSheet,
          floatingAddButton, floatingTodayButton, linearProgressBar, llAppBarLayout, llShadowBelow,
          overlayLL, refreshLayout, scheduleHeader, scrollView, slideView, standardBottomSheet,
          textView, weekViewContainer, weekViewLayout);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, so a
    // missing calendarFL gives a name ending in id/calendarFL.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view ends in this exception rather than in a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
