/*
 * Wires a schedule fragment to its helpers, its layout and its saved state, and moves its display
 * calls onto the main thread. During onCreate the fragment makes its own notifier current,
 * registers itself as a listener, obtains the formatter, presenter and toaster, and restores saved
 * fields before the superclass runs. onCreateView keeps or inflates the content view, and
 * onViewCreated fires the notifier, which calls back into onViewChanged to look up the six views
 * and then initViews. onDestroyView drops every view reference. Each display method posts its
 * superclass call to the main thread instead of running it on the caller's thread.
 */
package de.miverix.android.callinstruction.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.miverix.android.R;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.helper.CalendarItem;
import de.miverix.android.common.DTFormatter_;
import de.miverix.android.common.ui.Toaster_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.joda.time.DateTime;

public final class ScheduleView_
    extends ScheduleView
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this fragment; the listener added in init_ ends up here only because onCreate makes
     * this notifier the current one first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is static, so it is swapped in around init_ and put back
        // afterwards; otherwise the registration in init_ would go to whatever notifier was
        // current. init_ runs before super.onCreate so the helpers and restored fields already
        // exist when the superclass code uses them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView. The cast is unchecked, so asking
     * for the wrong view type fails only where the result is assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the schedule layout is inflated only when it
        // returns null, and it is not attached to the container because the fragment manager does
        // that.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.layout_schedule_view, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the view fields lets the old view tree be freed while the fragment object lives
        // on; any code that reaches these fields after this point sees null.
        super.onDestroyView();
        contentView_ = null;
        swipeRefreshLayout = null;
        appBarLayout = null;
        mRecycleView = null;
        scheduleHeader = null;
        emptyEventLayout = null;
        overlayLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each getInstance_ call receives the activity, which is available here because onCreate
        // runs after the fragment is attached.
        mDTFormatter = DTFormatter_.getInstance_(getActivity());
        mPresenter = SchedulePresenter_.getInstance_(getActivity(), this);
        toaster = Toaster_.getInstance_(getActivity(), this);
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ was set in onCreateView, so the lookups that the notifier triggers in
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Keyed by exact class; getBean returns null for any class that was never put, and it does not
     * match supertypes.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @SuppressWarnings("unchecked")
    public <T_ extends Object > T_ getBean(Class<T_> clazz) {
        return ((T_) beans_.get(clazz));
    }

    public <T_ extends Object > void putBean(Class<T_> clazz, T_ t) {
        beans_.put(clazz, t);
    }

    public void onViewChanged(HasViews hasViews) {
        // An id that is missing from the inflated layout leaves its field null. initViews is
        // called only after all six lookups, so it can rely on them having run.
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.scheduleContainer);
        appBarLayout = hasViews.internalFindViewById(R.id.app_bar_layout);
        mRecycleView = hasViews.internalFindViewById(R.id.recycleview);
        scheduleHeader = hasViews.internalFindViewById(R.id.schedule_header);
        emptyEventLayout = hasViews.internalFindViewById(R.id.empty_event_layout);
        overlayLayout = hasViews.internalFindViewById(R.id.overlayLL);
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_, or restored values
        // come back null.
        outState.putParcelableArrayList("calendarItems", calendarItems);
        outState.putParcelable("defaultInstruction", defaultInstruction);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on a first creation, so the fields keep their initial values.
        if (savedInstanceState == null) {
            return ;
        }
        calendarItems = savedInstanceState.getParcelableArrayList("calendarItems");
        defaultInstruction = savedInstanceState.getParcelable("defaultInstruction");
    }

    /**
     * A fragment builder for {@link ScheduleView}, which can be used as a
     * factory. A fragment's arguments can be set in the same way.
     * <p>
     * The fragment can then be instantiated using its
     * {@link #build()} method.
     * <p>
     * This is also compatible with fragment transactions
     * (e.g. {@code fragmentTransaction.replace(i, f)} works).
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ScheduleView>
    {


        @Override
        public ScheduleView build() {
            // Builds the subclass rather than ScheduleView, so the wiring above takes place; any
            // arguments set on the builder are handed over as the fragment's arguments.
            ScheduleView_ fragment_ = new ScheduleView_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    public void showLoadingIndicator(final boolean show) {
        // UiThreadExecutor posts the task to the main thread with no delay, so this method returns
        // before the view changes, even when it is called on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.showLoadingIndicator(show);
            }
        }
        , 0);
    }

    /**
     * The same list reference is captured, so changes the caller makes before the task runs are
     * what gets shown.
     */
    public void showMonthEntries(final List<CalendarItem> entries) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.showMonthEntries(entries);
            }
        }
        , 0);
    }

    public void showInitialEntries(final List<CalendarItem> entries) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.showInitialEntries(entries);
            }
        }
        , 0);
    }

    public void showMorePastEntries(final List<CalendarItem> entries) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.showMorePastEntries(entries);
            }
        }
        , 0);
    }

    public void showMoreMonthEntries(final List<CalendarItem> entries) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.showMoreMonthEntries(entries);
            }
        }
        , 0);
    }

    /**
     * Calls queued from one thread run on the main thread in the order they were posted.
     */
    public void showMoreUpcomingEntries(final List<CalendarItem> entries) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.showMoreUpcomingEntries(entries);
            }
        }
        , 0);
    }

    public void scrollToCurrent() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.scrollToCurrent();
            }
        }
        , 0);
    }

    public void updateTitle(final CalendarItem item) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.updateTitle(item);
            }
        }
        , 0);
    }

    /**
     * The two updateTitle overloads each post separately; calls made in a row run one after
     * another, so the later one sets the title last.
     */
    public void updateTitle(final DateTime dateTime) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.updateTitle(dateTime);
            }
        }
        , 0);
    }

    public void showRefreshedEntries(final List<CalendarItem> entries) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.showRefreshedEntries(entries);
            }
        }
        , 0);
    }

    public void displayToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.displayToast(message);
            }
        }
        , 0);
    }

    /**
     * The message id overload defers the lookup in the same way, so the toast appears only once
     * the main thread processes the task.
     */
    public void displayToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.displayToast(messageId);
            }
        }
        , 0);
    }

    public void scrollToMonth(final DateTime dateTime) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.scrollToMonth(dateTime);
            }
        }
        , 0);
    }

    public void updateHeaderView(final AgendaEntry agendaEntry) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.updateHeaderView(agendaEntry);
            }
        }
        , 0);
    }

    /**
     * Showing and hiding the empty view are separate tasks, so the last call posted decides what
     * stays visible.
     */
    public void showEmptyEventView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.showEmptyEventView();
            }
        }
        , 0);
    }

    public void hideEmptyEventView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.hideEmptyEventView();
            }
        }
        , 0);
    }

    public void setLoadMoreIsEmpty(final boolean isEmpty) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.setLoadMoreIsEmpty(isEmpty);
            }
        }
        , 0);
    }

    /**
     * The flag is captured as a final copy, so later changes by the caller do not affect the value
     * passed on.
     */
    public void setAdapterLoading(final boolean isLoad) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ScheduleView_.super.setAdapterLoading(isLoad);
            }
        }
        , 0);
    }

}
