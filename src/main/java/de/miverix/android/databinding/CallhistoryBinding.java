/*
 * Binds the layout R.layout.callhistory, whose LinearLayout root contains an app bar, a filter
 * header, a header layout, a content frame, a ListView, an empty-state RelativeLayout with its
 * text views, and a swipe-refresh container. inflate builds the tree and passes its root to bind.
 * bind resolves all nine children and builds the binding only when each is found, and otherwise it
 * throws a NullPointerException naming the first absent id. After construction the final fields
 * keep the views found in that single pass.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.miverix.android.R;
import de.miverix.android.calls.ui.FilterHeaderView_;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;

public final class CallhistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * The declared type is FilterHeaderView_, so the view with id filter_header must be of that
   * class or a subclass; another view type passes the null check but fails with ClassCastException
   * at the typed assignment in bind.
   */
  @NonNull
  public final FilterHeaderView_ filterHeader;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView inactiveInfoTextview;

  @NonNull
  public final ListView lvCallhistory;

  @NonNull
  public final TextView noEntriesTextview;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * This is the SwipeRefreshLayout from de.miverix.android.common.ui.swiperefresh, as the import
   * shows, and not the AndroidX class of the same name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private CallhistoryBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout contentLayout, @NonNull FilterHeaderView_ filterHeader,
      @NonNull LinearLayout headerLayout, @NonNull TextView inactiveInfoTextview,
      @NonNull ListView lvCallhistory, @NonNull TextView noEntriesTextview,
      @NonNull RelativeLayout rlEmpty, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.filterHeader = filterHeader;
    this.headerLayout = headerLayout;
    this.inactiveInfoTextview = inactiveInfoTextview;
    this.lvCallhistory = lvCallhistory;
    this.noEntriesTextview = noEntriesTextview;
    this.rlEmpty = rlEmpty;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached and the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root rather than the parent; a
    // parent, when given, only supplies layout params for the root.
    View root = inflater.inflate(R.layout.callhistory, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallhistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it in the exception.
    int id;
    // Lookups run from app_bar_layout to swipe_refresh in the order below; for example, if
    // lv_callhistory and rl_empty are both missing, only lv_callhistory is reported.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.filter_header;
      FilterHeaderView_ filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inactive_info_textview;
      TextView inactiveInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (inactiveInfoTextview == null) {
        break missingId;
      }

      id = R.id.lv_callhistory;
      ListView lvCallhistory = ViewBindings.findChildViewById(rootView, id);
      if (lvCallhistory == null) {
        break missingId;
      }

      id = R.id.no_entries_textview;
      TextView noEntriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (noEntriesTextview == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // nine children were found.
      return new CallhistoryBinding((LinearLayout) rootView, appBarLayout, contentLayout,
          filterHeader, headerLayout, inactiveInfoTextview, lvCallhistory, noEntriesTextview,
          rlEmpty, swipeRefresh);
    }
    // Reached only through a break, and the failing id becomes its package:type/entry name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
