/*
 * Binds the fragment_call_handling_calendar layout to typed fields: two recycler views, four
 * linear layouts, two text views, two progress bars, a scroll view, a swipe-refresh layout, two
 * upsell views and three nested bindings. The inflate overloads load the layout and hand its root
 * to bind, which looks up every child in a fixed order under the ConstraintLayout root. Three of
 * the found views are not stored directly; each is passed to the bind method of another binding
 * class, and that nested binding is kept instead. Any missing id aborts the whole binding with an
 * exception naming that id.
 */
package de.miverix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.miverix.android.R;

import th.co.velravo.rest.client.component.CustomNestedScrollView;
import th.co.velravo.rest.client.upselling.SettingUpSellingCustom;

public final class FragmentCallHandlingCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding built from the found footer view, not the view itself; the two header fields
   * work the same way, so callers reach those children through the nested binding.
   */
  @NonNull
  public final CalendarAccountFooterViewBinding calendarAccountFooterView;

  @NonNull
  public final CalendarAccountHeaderViewBinding calendarAccountHeaderView;

  @NonNull
  public final RecyclerView calendarAccountRecyclerView;

  @NonNull
  public final CallHandlingCalendarSettingHeaderViewBinding callHandlingCalendarHeaderView;

  @NonNull
  public final RecyclerView callHandlingCalendarRecyclerView;

  @NonNull
  public final LinearLayout layoutContentCalendarAccount;

  @NonNull
  public final LinearLayout layoutContentCallHandlingCalendar;

  @NonNull
  public final TextView newConfigTextView;

  @NonNull
  public final LinearLayout newConfigurationLL;

  @NonNull
  public final ProgressBar progressIndicator1;

  @NonNull
  public final ProgressBar progressIndicator2;

  @NonNull
  public final TextView requestConfigTextView;

  @NonNull
  public final LinearLayout requestConfigurationLL;

  /**
   * Typed as CustomNestedScrollView; the generic lookup assigns without an explicit cast, so a
   * view of another class under this id fails with ClassCastException at assignment.
   */
  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final SettingUpSellingCustom upSellingLayoutCalendarAccount;

  @NonNull
  public final SettingUpSellingCustom upSellingLayoutCallHandlingCalendar;

  /**
   * Private, so instances come only from bind, which passes arguments only after every lookup
   * succeeded; the constructor stores them without further checks.
   */
  private FragmentCallHandlingCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalendarAccountFooterViewBinding calendarAccountFooterView,
      @NonNull CalendarAccountHeaderViewBinding calendarAccountHeaderView,
      @NonNull RecyclerView calendarAccountRecyclerView,
      @NonNull CallHandlingCalendarSettingHeaderViewBinding callHandlingCalendarHeaderView,
      @NonNull RecyclerView callHandlingCalendarRecyclerView,
      @NonNull LinearLayout layoutContentCalendarAccount,
      @NonNull LinearLayout layoutContentCallHandlingCalendar, @NonNull TextView newConfigTextView,
      @NonNull LinearLayout newConfigurationLL, @NonNull ProgressBar progressIndicator1,
      @NonNull ProgressBar progressIndicator2, @NonNull TextView requestConfigTextView,
      @NonNull LinearLayout requestConfigurationLL, @NonNull CustomNestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull SettingUpSellingCustom upSellingLayoutCalendarAccount,
      @NonNull SettingUpSellingCustom upSellingLayoutCallHandlingCalendar) {
    this.rootView = rootView;
    this.calendarAccountFooterView = calendarAccountFooterView;
    this.calendarAccountHeaderView = calendarAccountHeaderView;
    this.calendarAccountRecyclerView = calendarAccountRecyclerView;
    this.callHandlingCalendarHeaderView = callHandlingCalendarHeaderView;
    this.callHandlingCalendarRecyclerView = callHandlingCalendarRecyclerView;
    this.layoutContentCalendarAccount = layoutContentCalendarAccount;
    this.layoutContentCallHandlingCalendar = layoutContentCallHandlingCalendar;
    this.newConfigTextView = newConfigTextView;
    this.newConfigurationLL = newConfigurationLL;
    this.progressIndicator1 = progressIndicator1;
    this.progressIndicator2 = progressIndicator2;
    this.requestConfigTextView = requestConfigTextView;
    this.requestConfigurationLL = requestConfigurationLL;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.upSellingLayoutCalendarAccount = upSellingLayoutCalendarAccount;
    this.upSellingLayoutCallHandlingCalendar = upSellingLayoutCallHandlingCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallHandlingCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallHandlingCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_handling_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallHandlingCalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so breaking out of this block carries the last attempted
    // id to the throw. The seventeen lookups run in field order, so the first absent view is
    // reported and the later ones are never searched.
    missingId: {
      id = R.id.calendarAccountFooterView;
      View calendarAccountFooterView = ViewBindings.findChildViewById(rootView, id);
      if (calendarAccountFooterView == null) {
        break missingId;
      }
      // The footer is found as a plain View and handed straight to
      // CalendarAccountFooterViewBinding.bind, so this nested binding is built before the
      // remaining ids are checked. If a later id is missing, the throw discards it.
      CalendarAccountFooterViewBinding binding_calendarAccountFooterView = CalendarAccountFooterViewBinding.bind(calendarAccountFooterView);

      id = R.id.calendarAccountHeaderView;
      View calendarAccountHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (calendarAccountHeaderView == null) {
        break missingId;
      }
      // The header follows the same pattern as the footer: it is bound into its own binding right
      // after it is found.
      CalendarAccountHeaderViewBinding binding_calendarAccountHeaderView = CalendarAccountHeaderViewBinding.bind(calendarAccountHeaderView);

      id = R.id.calendarAccountRecyclerView;
      RecyclerView calendarAccountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarAccountRecyclerView == null) {
        break missingId;
      }

      id = R.id.callHandlingCalendarHeaderView;
      View callHandlingCalendarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (callHandlingCalendarHeaderView == null) {
        break missingId;
      }
      // The binding class here is CallHandlingCalendarSettingHeaderViewBinding, although the id
      // and field are named callHandlingCalendarHeaderView.
      CallHandlingCalendarSettingHeaderViewBinding binding_callHandlingCalendarHeaderView = CallHandlingCalendarSettingHeaderViewBinding.bind(callHandlingCalendarHeaderView);

      id = R.id.callHandlingCalendarRecyclerView;
      RecyclerView callHandlingCalendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (callHandlingCalendarRecyclerView == null) {
        break missingId;
      }

      // These ids use underscores while the fields are camelCase; the id, not the field name, is
      // what must match the layout.
      id = R.id.layout_content_calendar_account;
      LinearLayout layoutContentCalendarAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCalendarAccount == null) {
        break missingId;
      }

      id = R.id.layout_content_call_handling_calendar;
      LinearLayout layoutContentCallHandlingCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCallHandlingCalendar == null) {
        break missingId;
      }

      id = R.id.newConfigTextView;
      TextView newConfigTextView = ViewBindings.findChildViewById(rootView, id);
      if (newConfigTextView == null) {
        break missingId;
      }

      id = R.id.newConfigurationLL;
      LinearLayout newConfigurationLL = ViewBindings.findChildViewById(rootView, id);
      if (newConfigurationLL == null) {
        break missingId;
      }

      // progressIndicator1 and progressIndicator2 are distinct ids looked up separately, so either
      // one can be the missing view reported on its own.
      id = R.id.progressIndicator1;
      ProgressBar progressIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator1 == null) {
        break missingId;
      }

      id = R.id.progressIndicator2;
      ProgressBar progressIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator2 == null) {
        break missingId;
      }

      id = R.id.requestConfigTextView;
      TextView requestConfigTextView = ViewBindings.findChildViewById(rootView, id);
      if (requestConfigTextView == null) {
        break missingId;
      }

      id = R.id.requestConfigurationLL;
      LinearLayout requestConfigurationLL = ViewBindings.findChildViewById(rootView, id);
      if (requestConfigurationLL == null) {
        break missingId;
      }

      id = R.id.scrollView;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The last two lookups are the upsell views; if only the final one is absent, the exception
      // names up_selling_layout_call_handling_calendar.
      id = R.id.up_selling_layout_calendar_account;
      SettingUpSellingCustom upSellingLayoutCalendarAccount = ViewBindings.findChildViewById(rootView, id);
      if (upSellingLayoutCalendarAccount == null) {
        break missingId;
      }

      id = R.id.up_selling_layout_call_handling_calendar;
      SettingUpSellingCustom upSellingLayoutCallHandlingCalendar = ViewBindings.findChildViewById(rootView, id);
      if (upSellingLayoutCallHandlingCalendar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root cast to ConstraintLayout comes
      // last, so a wrong root type surfaces only after every child was found.
      return new FragmentCallHandlingCalendarBinding((ConstraintLayout) rootView,
          binding_calendarAccountFooterView, binding_calendarAccountHeaderView,
          calendarAccountRecyclerView, binding_callHandlingCalendarHeaderView,
          callHandlingCalendarRecyclerView, layoutContentCalendarAccount,
          layoutContentCallHandlingCalendar, newConfigTextView, newConfigurationLL,
          progressIndicator1, progressIndicator2, requestConfigTextView, requestConfigurationLL,
          scrollView, swipeRefreshLayout, upSellingLayoutCalendarAccount,
          upSellingLayoutCallHandlingCalendar);
    }
    // getResourceName turns the saved integer id into its full resource name for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
