/*
 * Binds the views of the fragment_calendar_login layout to typed fields so callers can reach them
 * without repeated lookups. Either inflate overload loads the layout and hands its root to bind.
 * bind looks up each required child by id and builds the binding only when all are found;
 * otherwise it throws, naming the first missing id. The root itself also serves as the frameLayout
 * field.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

public final class FragmentCalendarLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout accountAddLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recycleCalendarView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCalendarLoginBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout accountAddLayout, @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recycleCalendarView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.accountAddLayout = accountAddLayout;
    this.frameLayout = frameLayout;
    this.recycleCalendarView = recycleCalendarView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching happens in the
    // next step, and only on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id first, so a break out of this labeled block leaves id naming the
    // absent view. For example, if account_add_layout exists but recycleCalendarView does not, the
    // exception names recycleCalendarView, and swipeRefreshLayout is never searched.
    missingId: {
      id = R.id.account_add_layout;
      LinearLayout accountAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountAddLayout == null) {
        break missingId;
      }

      // There is no lookup here: the root is cast and reused, so a root that is not a FrameLayout
      // fails with ClassCastException instead of the missing-view error.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.recycleCalendarView;
      RecyclerView recycleCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (recycleCalendarView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentCalendarLoginBinding((FrameLayout) rootView, accountAddLayout,
          frameLayout, recycleCalendarView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
