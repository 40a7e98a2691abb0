/*
 * Binds the content_main layout: an app bar with a collapsing toolbar and title, a date picker
 * button with an arrow, a compact calendar inside its container, a ViewPager2 and a coordinator
 * layout, all kept as typed fields. inflate creates the layout and passes its root to bind. bind
 * resolves eleven of the twelve fields by id in a fixed order. fragmentContainer is not looked up;
 * it is the root itself, so it and getRoot return the same object. The first missing id ends the
 * search with an exception naming it.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.miverix.android.R;

/**
 * Holds twelve public view fields plus the private root, all final, so one instance always points
 * at one inflated tree.
 */
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a plain View, so any view type carrying block_calendar_view satisfies the lookup.
   */
  @NonNull
  public final View blockCalendarView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CompactCalendarView compactcalendarView;

  @NonNull
  public final LinearLayout compactcalendarViewContainer;

  @NonNull
  public final ViewPager2 container;

  @NonNull
  public final CoordinatorLayout coordinatorView;

  @NonNull
  public final ImageView datePickerArrow;

  @NonNull
  public final RelativeLayout datePickerButton;

  /**
   * The same object as rootView, cast to LinearLayout in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns its arguments without checks; bind is the only caller and has already verified each
   * one.
   */
  private ContentMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull View blockCalendarView, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CompactCalendarView compactcalendarView,
      @NonNull LinearLayout compactcalendarViewContainer, @NonNull ViewPager2 container,
      @NonNull CoordinatorLayout coordinatorView, @NonNull ImageView datePickerArrow,
      @NonNull RelativeLayout datePickerButton, @NonNull LinearLayout fragmentContainer,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.blockCalendarView = blockCalendarView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.compactcalendarView = compactcalendarView;
    this.compactcalendarViewContainer = compactcalendarViewContainer;
    this.container = container;
    this.coordinatorView = coordinatorView;
    this.datePickerArrow = datePickerArrow;
    this.datePickerButton = datePickerButton;
    this.fragmentContainer = fragmentContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the step below so the returned View is the content_main root
    // itself, which bind needs in order to search it.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so on a break it holds the id that was just searched for and
    // not found; lookups after that one never run.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.block_calendar_view;
      View blockCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (blockCalendarView == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.compactcalendar_view;
      CompactCalendarView compactcalendarView = ViewBindings.findChildViewById(rootView, id);
      if (compactcalendarView == null) {
        break missingId;
      }

      id = R.id.compactcalendar_view_container;
      LinearLayout compactcalendarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (compactcalendarViewContainer == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager2 container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinator_view;
      CoordinatorLayout coordinatorView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorView == null) {
        break missingId;
      }

      id = R.id.date_picker_arrow;
      ImageView datePickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (datePickerArrow == null) {
        break missingId;
      }

      id = R.id.date_picker_button;
      RelativeLayout datePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (datePickerButton == null) {
        break missingId;
      }

      // No id lookup and no change to id here: the root is the container. A root that is not a
      // LinearLayout throws a ClassCastException at this point, before title and toolbar are
      // searched.
      LinearLayout fragmentContainer = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as fragmentContainer, so both refer to
      // the same view.
      return new ContentMainBinding((LinearLayout) rootView, appBarLayout, blockCalendarView,
          collapsingToolbarLayout, compactcalendarView, compactcalendarViewContainer, container,
          coordinatorView, datePickerArrow, datePickerButton, fragmentContainer, title, toolbar);
    }
    // Reached only when a lookup returned null. The message carries the full resource name, such
    // as "de.miverix.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored int back into its package-qualified name for the exception
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
