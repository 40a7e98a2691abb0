/*
 * Fragment that shows calendar items as one scrolling list in a RecyclerView, with a collapsible
 * header in an AppBarLayout that holds the default instruction entry. The presenter delivers lists
 * through the show* callbacks. Each callback replaces the adapter data and then moves the scroll
 * position: it keeps the current item in place, or jumps to today, a month, a date or an entry.
 * Scrolling near either end asks the presenter for more items, and the first fully visible item
 * drives the title sent to the host activity. Fields such as scrollToMonth, userSelectedDate and
 * updatedEntry hold pending scroll targets, which the next matching callback uses and then clears.
 * mPresenter must be assigned before onCreate, and the view fields must be assigned before
 * initViews, since both are dereferenced without checks.
 */
package de.miverix.android.callinstruction.schedule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.helper.CalendarItem;
import de.miverix.android.callinstruction.model.helper.SpaceItem;
import de.miverix.android.callinstruction.model.helper.YearItem;
import de.miverix.android.common.DTFormatter;
import de.miverix.android.common.interfaces.OnDateChangedListener;
import de.miverix.android.common.interfaces.OnLoadEntryByMonthListener;
import de.miverix.android.common.interfaces.OnTitleChangedListener;
import de.miverix.android.common.interfaces.RefreshableFragment;
import de.miverix.android.common.tracking.AnalyticsHelper;
import de.miverix.android.common.ui.Toaster;
import de.miverix.android.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * This class uses a RecyclerView to show the results in a usual calendar view
 * The view can load past and future entries dynamically. we also scroll back
 * and forth to a specific entry or the current date
 */
@SuppressWarnings("WeakerAccess")
public class ScheduleView extends Fragment implements ScheduleContract.View, RefreshableFragment {

    public static final String TAG = "ScheduleView";

    public SwipeRefreshLayout swipeRefreshLayout;

    // region view parts
    public RecyclerView mRecycleView;

    public ScheduleHeaderView scheduleHeader;

    public RelativeLayout emptyEventLayout;

    public LinearLayout overlayLayout;

    public AppBarLayout appBarLayout;

    /**
     * Used from onCreate onward by setUp, start and the load calls; setPresenter leaves it
     * untouched, so it has to be assigned by other means.
     */
    protected SchedulePresenter mPresenter;
    protected Toaster toaster;
    protected DTFormatter mDTFormatter;
    /**
     * Snapshot of the list and the header entry taken in onSaveInstanceState and reapplied by
     * initViews; setRetainInstance(true) keeps this fragment instance, and so these fields, across
     * a configuration change.
     */
    ArrayList<CalendarItem> calendarItems;
    AgendaEntry defaultInstruction;
    // endregion
    // region listeners
    private OnDateChangedListener mOnDateChangedListener;
    private OnTitleChangedListener mOnTitleChangedListener;
    private ScheduleAdapter.OnScheduleIemSelectedListener mOnScheduleIemSelectedListener;
    private ScheduleView.OnStandardCalHandlingHeaderClickedListener mOnStandardCalHandlingHeaderClickedListener;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set only through setVisibleToUser; it gates title updates, the loading spinner,
     * setParentSize, header updates and the per-minute refresh started in onResume.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * While true, scrollToCurrent collapses the header instead of expanding it, and an idle scroll
     * does not schedule the delayed re-expansion.
     */
    public boolean isCalendarPickerActive = false;
    /**
     * Lets showRefreshedEntries jump to today only on its first call.
     */
    private boolean isFirstScroll = true;
    /**
     * Target date that showMoreMonthEntries looks up when isFromMonth is false.
     */
    private DateTime scrollToDate;
    /**
     * Pending date that scrollToDate stores when the adapter lacks it; the next
     * showRefreshedEntries scrolls to it and clears it.
     */
    private DateTime userSelectedDate;
    /**
     * Pending month jump; showMonthEntries acts only while it is non-null and clears it on every
     * path, so one request repositions the list once.
     */
    private DateTime scrollToMonth;

    // endregion
    private DateTime mNow = DateTime.now();
    public ScheduleAdapter mAdapter;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment;
     * runnableCode re-expands the app bar after the delay set in
     * showDefaultInstructionHeaderWithDelay.
     */
    private Handler handler = new Handler();
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            // The runnable can fire after the view is gone, and then appBarLayout must not be
            // touched.
            if (getView() == null) {
                return;
            }

            // Code to run
            appBarLayout.setExpanded(true, true);
        }
    };
    private boolean isLoadPreviousEmpty = false;

    /**
     * Entry to bring into view after a reload, set by refreshAndFocusOn and used once, then
     * nulled, by showMoreUpcomingEntries or scrollToCurrent, whichever runs first.
     */
    private AgendaEntry updatedEntry;
    /**
     * Stays false until a non-empty initial list arrives or setFirstLoaded sets it; while false,
     * every setVisibleToUser(true) calls mPresenter.start() again.
     */
    private boolean isFirstLoaded = false;
    /**
     * Chooses the branch in showMoreMonthEntries: month jump when true, date jump when false.
     */
    private boolean isFromMonth;
    boolean isPickerDidAppearMonthLoad;
    /**
     * Drives the per-minute reload; refreshInstruction replaces it on each call.
     */
    private Handler refreshHandler;

    public ScheduleView() {
    }

    public void setFirstLoaded(boolean firstLoaded) {
        isFirstLoaded = firstLoaded;
    }

    /**
     * The host activity must implement both title and date listeners, otherwise attaching throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        setRetainInstance(true);
        if (context instanceof OnTitleChangedListener && context instanceof OnDateChangedListener) {
            mOnTitleChangedListener = (OnTitleChangedListener) context;
            mOnDateChangedListener = (OnDateChangedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnContentChangedListener and OnDateChangedListener");
        }
    }

    /**
     * Assumes initViews has already set mAdapter and scheduleHeader; the list is copied into a new
     * ArrayList so the snapshot does not share the adapter's list object.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter.getData() != null) {
            calendarItems = new ArrayList<>(mAdapter.getData());
        }

        if (scheduleHeader.getAgendaEntry() != null) {
            defaultInstruction = scheduleHeader.getAgendaEntry();
        }
    }

    /**
     * Binds the presenter to this view before any presenter call below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.setUp(this);
    }


    /**
     * Builds a fresh adapter and then puts back any list and header entry saved in
     * onSaveInstanceState.
     */
    protected void initViews() {
        initRecycleView();

        if (calendarItems != null) {
            mAdapter.setData(calendarItems);
        }

        if (defaultInstruction != null) {
            scheduleHeader.setAgendaEntry(defaultInstruction);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * updateView reloads and updates the title when visible; the minute-aligned refresh loop is
     * started only for a visible fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateView();
        if (mIsVisibleToUser) {
            refreshContent();
        }
    }

    /**
     * Stops the per-minute reload loop so it does not run while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Visibility is reported by the host, not taken from the lifecycle. Becoming visible updates
     * the title, reloads, arms the per-minute refresh and starts the presenter if nothing has
     * loaded yet. Becoming hidden cancels the refresh loop.
     */
    @Override
    public void setVisibleToUser(boolean visible) {
        mIsVisibleToUser = visible;
        if (visible) {
            updateView();
            refreshContent();
            if (!isFirstLoaded) {
                mPresenter.start();
            }
        } else if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initRecycleView() {
        mAdapter = new ScheduleAdapter(getContext());
        // The listener is passed to the adapter only here, so setOnScheduleItemSelected must be
        // called before initViews to take effect.
        mAdapter.setListener(mOnScheduleIemSelectedListener);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Negative dy means moving toward earlier items at the top, which may trigger a
                // past load; positive dy only refreshes the title.
                if (dy < 0) {
                    updateTitleIfVisibleToUser();
                    loadMorePast();

                } else if (dy > 0) {
                    updateTitleIfVisibleToUser();
                }

                // canScrollVertically(1) is false once the bottom is reached, which triggers the
                // upcoming check.
                if (!recyclerView.canScrollVertically(1)) {
                    updateTitleIfVisibleToUser();
                    loadMoreUpComing();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pull-to-refresh is enabled only when the first fully visible item is position 0,
                // or when none is fully visible (-1); further down it is disabled. A null layout
                // returns before the idle handling.
                int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (pos > 0) {
                    if (swipeRefreshLayout == null) return;
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    if (swipeRefreshLayout == null) return;
                    swipeRefreshLayout.setEnabled(true);
                }
                // Each time scrolling settles with the picker inactive, the header reappears two
                // seconds later.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isCalendarPickerActive) {
                    showDefaultInstructionHeaderWithDelay();
                }
            }
        });
        mAdapter.setRecyclerView(mRecycleView);
        mAdapter.setScheduleHeaderHeight(scheduleHeader.getHeight());
        // Clicks are tracked and forwarded only when the header holds an entry; the forwarding
        // listener must then be set.
        scheduleHeader.setOnClickListener(view -> {
            AnalyticsHelper.trackEvent("schedule_header", null);
            if (scheduleHeader.getAgendaEntry() != null) {
                mOnStandardCalHandlingHeaderClickedListener.onStandardCallHandlingHeaderClicked(scheduleHeader.getAgendaEntry());
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    /**
     * Removing first restarts the 2000 ms timer on repeated idle events, so only the last one
     * expands the header.
     */
    public void showDefaultInstructionHeaderWithDelay() {
        handler.removeCallbacks(runnableCode);
        handler.postDelayed(runnableCode, 2000);
    }

    /**
     * Collapses immediately, without animation.
     */
    public void hideDefaultInstructionHeader() {
        appBarLayout.setExpanded(false, false);
    }

    /**
     * Showing happens only for a visible fragment and schedules a 5000 ms auto-dismiss; hiding is
     * applied whatever the visibility.
     */
    @Override
    public void showLoadingIndicator(boolean show) {
        if (swipeRefreshLayout == null) return;

        if (show) {
            if (mIsVisibleToUser) {
                swipeRefreshLayout.setRefreshing(show);
                dismissIndicator();
            }
        } else {
            swipeRefreshLayout.setRefreshing(show);
        }
    }

    /**
     * Runs only while a month jump is pending. It takes the first fully visible item, stepping
     * past a SpaceItem when a next item exists. If that item's date is after the target, the
     * adapter searches back for the month; otherwise it searches forward. stopScroll halts any
     * fling so the jump holds. An out-of-range position just drops the request.
     */
    @Override
    public void showMonthEntries(List<CalendarItem> entries) {
        if (scrollToMonth != null) {
            mAdapter.setData(entries);
            mAdapter.notifyDataSetChanged();

            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            if (pos < 0 || pos >= mAdapter.getData().size()) {
                scrollToMonth = null;
                return;
            }

            CalendarItem item = mAdapter.getData().get(pos);
            if (item instanceof SpaceItem) {
                if ((pos + 1) < mAdapter.getItemCount()) {
                    pos++;
                }
            }
            item = mAdapter.getData().get(pos);
            DateTime dateTime = item.getDateTime();
            if (dateTime != null) {
                if (dateTime.isAfter(scrollToMonth)) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getNextPastMonthItemPosition(pos, scrollToMonth), 0);
                    mRecycleView.stopScroll();
                } else {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getNextUpcomingMonthItemPosition(pos, scrollToMonth), 0);
                    mRecycleView.stopScroll();
                }
            }
            scrollToMonth = null;
        }
    }

    /**
     * Each call creates its own Handler and 5000 ms timeout; it stops the spinner only if it is
     * still refreshing by then.
     */
    private void dismissIndicator() {
        dismissHandler = new Handler();
        dismissHandler.postDelayed(() -> {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 5000);
    }

    /**
     * Only a non-empty list marks the data as loaded. The list then gets its sizes, today's title
     * and a scroll to today. Pull-to-refresh starts disabled, and the scroll-state listener
     * re-enables it once the top item is fully visible.
     */
    @Override
    public void showInitialEntries(List<CalendarItem> calendarEntities) {
        if (calendarEntities.size() > 0) {
            isFirstLoaded = true;
        }
        mAdapter.setData(calendarEntities);
        mAdapter.notifyDataSetChanged();
        setParentSize();
        updateTitle(DateTime.now());
        scrollToCurrent();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * The presenter passes the whole list, so the growth equals the number of items added.
     * Shifting the first visible position by that difference keeps the same item on screen: a list
     * growing from 100 to 130 with position 5 on top scrolls to 35.
     */
    @Override
    public void showMorePastEntries(List<CalendarItem> calendarEntities) {
        if (getActivity() == null) return;
        int before = mAdapter.getData().size();
        int now = calendarEntities.size();
        int diff = now - before;
        int first = mLayoutManager.findFirstVisibleItemPosition();

        mAdapter.setData(calendarEntities);
        mAdapter.notifyDataSetChanged();

        mLayoutManager.scrollToPositionWithOffset(first + diff, 0);
        appBarLayout.setExpanded(false, true);
        // Guards the index before reading the item whose date becomes the title.
        if ((first + diff < mAdapter.getItemCount()) && (first + diff) > -1) {
            CalendarItem item = mAdapter.getData().get(first + diff);
            if (item.getDateTime() != null) {
                updateTitle(item.getDateTime());
            }
        }
    }

    /**
     * Two modes after replacing the data. With isFromMonth it does the same month search as
     * showMonthEntries, but from the first fully visible item without skipping spacers. Otherwise
     * it scrolls to scrollToDate, or asks the presenter for it when the adapter does not contain
     * it.
     */
    @Override
    public void showMoreMonthEntries(List<CalendarItem> entries) {
        if (isPickerDidAppearMonthLoad) {
            isPickerDidAppearMonthLoad = false;
        }
        mAdapter.setData(entries);
        mAdapter.notifyDataSetChanged();

        if (isFromMonth) {
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            CalendarItem item = mAdapter.getData().get(pos);
            DateTime dateTime = item.getDateTime();
            if (dateTime != null) {
                if (dateTime.isAfter(scrollToMonth)) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getNextPastMonthItemPosition(pos, scrollToMonth), 0);
                    mRecycleView.stopScroll();
                } else {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getNextUpcomingMonthItemPosition(pos, scrollToMonth), 0);
                    mRecycleView.stopScroll();
                }
            }
        } else {
            int position = mAdapter.getDatePosition(scrollToDate);
            if (position == -1) {
                userSelectedDate = scrollToDate;
                mPresenter.scrollToDate(userSelectedDate);
            } else {
                // Offsetting by the header height places the row just below the expanded header.
                mLayoutManager.scrollToPositionWithOffset(position, scheduleHeader.getHeight());
            }
        }
        showLoadingIndicator(false);
    }

    /**
     * No position correction is made here, unlike showMorePastEntries; only a pending focus entry
     * triggers a scroll.
     */
    @Override
    public void showMoreUpcomingEntries(List<CalendarItem> calendarEntities) {
        mAdapter.setData(calendarEntities);
        mAdapter.notifyDataSetChanged();

        if (updatedEntry != null) {
            scrollToEntry(updatedEntry);
            updatedEntry = null;
        }
    }

    /**
     * A now-position of 0 or -1 is treated as not found, and the adapter's today position is used
     * instead. The header height goes to the adapter in dp: px / (densityDpi / 160), so 240 px at
     * 480 dpi gives 80 dp. A pending updatedEntry then overrides the today jump.
     */
    @Override
    public void scrollToCurrent() {
        if (getActivity() == null) return;
        if (isCalendarPickerActive) {
            hideDefaultInstructionHeader();
        } else {
            appBarLayout.setExpanded(true, false);
        }
        mRecycleView.stopScroll();
        int todayPos = mAdapter.getNowPos();
        int pos;
        if (todayPos == 0 || todayPos == -1) {
            pos = mAdapter.getTodayPosition();
        } else {
            pos = todayPos;
        }
        mLayoutManager.scrollToPositionWithOffset(pos, scheduleHeader.getHeight());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float dpHeight = scheduleHeader.getHeight() / (metrics.densityDpi / 160f);
        mAdapter.setScheduleHeaderHeight(dpHeight);

        if (updatedEntry != null) {
            scrollToEntry(updatedEntry);
            updatedEntry = null;
        }

        // The 75 ms delay lets the scroll be laid out first, so the title reads the item that is
        // actually first after the jump.
        new Handler().postDelayed(this::updateTitleIfVisibleToUser, 75);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A YearItem shows the year alone; other items use the year rule of mNow. Both listeners are
     * notified, and nothing happens while hidden or for an item without a date.
     */
    @Override
    public void updateTitle(CalendarItem item) {
        if (!mIsVisibleToUser) return;
        if (item.getDateTime() == null) return;
        String title;
        if (item instanceof YearItem) {
            title = mDTFormatter.year.print(item.getDateTime());
        } else if (item.getDateTime().getYear() == mNow.getYear()) {
            title = mDTFormatter.fullMonth.print(item.getDateTime());
        } else {
            title = mDTFormatter.monthYear.print(item.getDateTime());
        }
        mOnTitleChangedListener.updateTitle(title);
        mOnDateChangedListener.onDate(item.getDateTime());
    }

    /**
     * Same year rule without the YearItem case; dateTime must be non-null because getYear is
     * called on it.
     */
    public void updateTitle(DateTime dateTime) {
        if (!mIsVisibleToUser) return;
        String title;
        if (dateTime.getYear() == mNow.getYear()) {
            title = mDTFormatter.fullMonth.print(dateTime);
        } else {
            title = mDTFormatter.monthYear.print(dateTime);
        }
        mOnTitleChangedListener.updateTitle(title);
        mOnDateChangedListener.onDate(dateTime);

    }

    @Override
    public void stopScroll() {
        if (mRecycleView != null) {
            mRecycleView.stopScroll();
        }
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @Override
    public void reload() {
        mPresenter.reloadData();
    }

    /**
     * The entry is stored before reloading so the next showMoreUpcomingEntries or scrollToCurrent
     * can scroll to it; the refresh is keyed on the entry's end date.
     */
    @Override
    public void refreshAndFocusOn(AgendaEntry agendaEntry) {
        updatedEntry = agendaEntry;
        mPresenter.reloadData();
        mPresenter.refresh(agendaEntry.getEndDate());
    }

    /**
     * A pending user date is applied first, then on the first call only the jump to today, which
     * wins. Clearing userSelectedDate after scrollToDate also drops the value scrollToDate stores
     * when the date is still absent, so it is not retried on the next refresh.
     */
    @Override
    public void showRefreshedEntries(List<CalendarItem> calendarEntities) {
        if (getActivity() == null) return;
        mAdapter.setData(calendarEntities);
        mAdapter.notifyDataSetChanged();
        setParentSize();
        if (userSelectedDate != null) {
            scrollToDate(userSelectedDate);
            userSelectedDate = null;
        }
        if (isFirstScroll) {
            scrollToDate(DateTime.now());
            isFirstScroll = false;
        }
    }

    @Override
    public void displayToast(String message) {
        toaster.showToast(message);
    }

    @Override
    public void displayToast(int textId) {
        toaster.showToast(textId);
    }

    /**
     * Jumps within the current data right away using the same past/upcoming search as
     * showMonthEntries, then always asks the presenter to load that month. scrollToMonth stays set
     * so showMonthEntries can reposition once the loaded list arrives.
     */
    @Override
    public void scrollToMonth(DateTime dateTime) {
        scrollToMonth = dateTime;
        int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (pos < 0 || pos >= mAdapter.getData().size()) {
            mPresenter.loadByMonth(dateTime);
            return;
        }
        CalendarItem item = mAdapter.getData().get(pos);
        if (item instanceof SpaceItem) {
            if ((pos + 1) < mAdapter.getItemCount()) {
                pos++;
            }
        }
        item = mAdapter.getData().get(pos);
        DateTime dateTimeItem = item.getDateTime();
        if (dateTimeItem != null) {
            if (dateTimeItem.isAfter(dateTime)) {
                mLayoutManager.scrollToPositionWithOffset(mAdapter.getNextPastMonthItemPosition(pos, dateTime), 0);
                mRecycleView.stopScroll();
            } else {
                mLayoutManager.scrollToPositionWithOffset(mAdapter.getNextUpcomingMonthItemPosition(pos, dateTime), 0);
                mRecycleView.stopScroll();
            }
        }
        mPresenter.loadByMonth(dateTime);
    }

    /**
     * A position of -1 means the adapter lacks the date; it is kept in userSelectedDate and the
     * presenter is asked to scroll there.
     */
    @Override
    public void scrollToDate(DateTime dateTime) {
        int position = mAdapter.getDatePosition(dateTime);
        if (position == -1) {
            userSelectedDate = dateTime;
            mPresenter.scrollToDate(dateTime);
        } else {
            mLayoutManager.scrollToPositionWithOffset(position, scheduleHeader.getHeight());
        }
    }

    /**
     * Nothing scrolls when the adapter returns -1 for the entry.
     */
    private void scrollToEntry(AgendaEntry agendaEntry) {
        int position = mAdapter.getEntryPositionWithOffset(agendaEntry, 3);
        LogUtil.Companion.d(TAG, "scrollToEntry: ALL: " + mAdapter.getItemCount() + " POSITION: " + position);
        if (position != -1) {
            mLayoutManager.scrollToPositionWithOffset(position, scheduleHeader.getHeight());
        }
    }

    /**
     * Loads when the last visible index is within 16 of the end: with 5 visible, first at 80 and
     * 100 total, 85 >= 84 triggers. The adapter is marked loading first. If a load is already
     * running and the real end is reached, the spinner shows instead.
     */
    private void loadMoreUpComing() {
        int visibleItemCount = mLayoutManager.getChildCount();
        int totalItemCount = mLayoutManager.getItemCount();
        int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
        if (!mPresenter.isLoadingData() && (visibleItemCount + pastVisibleItems) >= totalItemCount - 16) {
            mAdapter.setLoadMoreIsEmpty(false);
            mAdapter.setLoading(true);
            mAdapter.notifyDataSetChanged();
            mPresenter.loadMoreUpcoming();
            AnalyticsHelper.trackEvent("schedule_load_before", null);
        } else if (mPresenter.isLoadingData() && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Loads earlier items once the first visible position drops below 16; if a load is running and
     * the very top is reached, only the spinner shows.
     */
    private void loadMorePast() {
        if (!mPresenter.isLoadingData() && mLayoutManager.findFirstVisibleItemPosition() < 16) {
            mPresenter.loadMorePast();
            AnalyticsHelper.trackEvent("schedule_load_after", null);
        } else if (mPresenter.isLoadingData() && mLayoutManager.findFirstVisibleItemPosition() == 0) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * The title is first set from the current date and then overwritten by the first fully visible
     * item when one exists; hidden fragments only halt a fling.
     */
    private void updateView() {
        if (mIsVisibleToUser) {
            updateTitle(DateTime.now());
            updateTitle();
            this.reload();
        } else {
            stopScroll();
        }
    }

    private void updateTitleIfVisibleToUser() {
        if (mIsVisibleToUser) {
            updateTitle();
        }
    }

    /**
     * findFirstCompletelyVisibleItemPosition returns -1 when no item is fully shown, and then the
     * title stays unchanged.
     */
    private void updateTitle() {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
            return;
        }
        int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();

        if (pos >= 0 && pos < mAdapter.getData().size()) {
            CalendarItem firstVisibleItem = mAdapter.getData().get(pos);
            if (firstVisibleItem.getDateTime() != null) {
                updateTitle(firstVisibleItem);
            }
        }
    }

    /**
     * Walks forward past SpaceItems to the first real item: with spacers at 3 and 4 and an entry
     * at 5, it returns 5. If the spacers run to the end of the list, the last SpaceItem read is
     * returned. The result is null when no item is fully visible.
     */
    private CalendarItem getFirstVisibleItem() {
        if (mAdapter == null) {
            return null;
        } else if (mAdapter.getData() == null) {
            return null;
        }
        CalendarItem firstVisibleItem = null;
        int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (pos >= 0 && pos < mAdapter.getData().size()) {
            firstVisibleItem = mAdapter.getData().get(pos);
            if (firstVisibleItem instanceof SpaceItem) {
                while (firstVisibleItem instanceof SpaceItem) {
                    pos++;
                    if (pos >= 0 && pos < mAdapter.getData().size()) {
                        firstVisibleItem = mAdapter.getData().get(pos);
                    } else {
                        break;
                    }
                }
            }
        }
        return firstVisibleItem;
    }

    /**
     * Ignored while hidden; the header and the adapter both receive the entry so they show the
     * same default handling.
     */
    @Override
    public void updateHeaderView(AgendaEntry agendaEntry) {
        if (mIsVisibleToUser && scheduleHeader != null) {
            scheduleHeader.setAgendaEntry(agendaEntry);
            scheduleHeader.reload();
            mAdapter.updateStandardCallHandling(agendaEntry);
        }
    }

    /**
     * Visibility is changed only when it differs, so repeated calls cause no extra layout passes.
     */
    @Override
    public void showEmptyEventView() {
        if (emptyEventLayout.getVisibility() != View.VISIBLE) {
            emptyEventLayout.setVisibility(View.VISIBLE);
        }
        if (mRecycleView.getVisibility() != View.GONE) {
            mRecycleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideEmptyEventView() {
        if (emptyEventLayout.getVisibility() != View.GONE) {
            emptyEventLayout.setVisibility(View.GONE);
        }
        if (mRecycleView.getVisibility() != View.VISIBLE) {
            mRecycleView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Ends the loading state set in loadMoreUpComing and records whether more upcoming items
     * exist.
     */
    @Override
    public void setLoadMoreIsEmpty(boolean isEmpty) {
        mAdapter.setLoading(false);
        mAdapter.setLoadMoreIsEmpty(isEmpty);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadPreviousIsEmpty(boolean isEmpty) {
        isLoadPreviousEmpty = isEmpty;
    }

    public void setOnTitleChangeListener(OnTitleChangedListener listener) {
        mOnTitleChangedListener = listener;
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        mOnDateChangedListener = listener;
    }

    public ScheduleAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnScheduleItemSelected(ScheduleAdapter.OnScheduleIemSelectedListener in) {
        mOnScheduleIemSelectedListener = in;
    }

    public void setOnStandardCalHandlingClickedListener(ScheduleView.OnStandardCalHandlingHeaderClickedListener listener) {
        mOnStandardCalHandlingHeaderClickedListener = listener;
    }

    /**
     * No month target is set here, so showMonthEntries does not reposition for this load unless an
     * earlier scrollToMonth target is still pending.
     */
    public void onCalendarPickerDidAppear(Date date) {
        DateTime dateTime = new DateTime(date);
        mPresenter.loadByMonth(dateTime);
    }

    public interface OnStandardCalHandlingHeaderClickedListener {
        void onStandardCallHandlingHeaderClicked(AgendaEntry agendaEntry);
    }

    @Override
    public void setOverlayVisibility(boolean isVisible) {
        if (isVisible) {
            overlayLayout.setVisibility(View.VISIBLE);
        } else {
            overlayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void setAdapterLoading(boolean isLoad) {
        mAdapter.setLoading(isLoad);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The argument is ignored; the view keeps using mPresenter.
     */
    @Override
    public void setPresenter(ScheduleContract.Presenter presenter) {
        // empty
    }

    public void setOnMonthLoadListener(OnLoadEntryByMonthListener onLoadEntryByMonthListener) {
        //empty
    }

    private Handler dismissHandler;

    /**
     * RecyclerView height is read inside post() so it is measured after layout; both heights go to
     * the adapter in dp, using the same px / (densityDpi / 160) conversion.
     */
    private void setParentSize() {
        if (!mIsVisibleToUser) return;
        if (!isAdded()) return;
        if (getActivity() == null) return;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mRecycleView.post(() -> {
            float dpHeight = mRecycleView.getHeight() / (metrics.densityDpi / 160f);
            LogUtil.Companion.d(TAG, "SIZE PARENT: " + dpHeight);
            mAdapter.setParentSize(dpHeight);
        });
        float dpHeight = scheduleHeader.getHeight() / (metrics.densityDpi / 160f);
        mAdapter.setScheduleHeaderHeight(dpHeight);
    }

    private void refreshInstruction(long delay) {
        // The first reload runs after the given delay, then repeats every 60000 ms for as long as
        // mPresenter is non-null. Only removeCallbacksAndMessages in onStop,
        // setVisibleToUser(false) or a later call of this method ends the loop.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        // Bound to the main looper so reload() touches views on the UI thread, whatever thread
        // calls this method.
        refreshHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mPresenter != null) {
                    reload();
                    // Re-posting from inside the handler is what keeps the loop going.
                    sendEmptyMessageDelayed(0, 60000);
                }
            }
        };
        refreshHandler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * Aligns the first reload to the next minute boundary: 45 seconds into a minute gives (60 -
     * 45) * 1000 = 15000 ms, and exactly 0 seconds gives a full 60000 ms.
     */
    @Override
    public void refreshContent() {
        int secondsPassedInMinute = DateTime.now().getSecondOfMinute();
        int seconds = (60 - secondsPassedInMinute) * 1000;
        refreshInstruction(seconds);
    }
}
