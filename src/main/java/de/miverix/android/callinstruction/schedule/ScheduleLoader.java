/*
 * Turns the current user's locally stored agenda entries into a flat calendar list of year, month,
 * day, entry and spacer items, and publishes it through an EventDispatcher. Load requests go to an
 * AgendaEntryLoader. The callbacks that init() registers then read all entries back from
 * AgendaDAO, build month, week and day skeletons with buildMonths, place entries into days with
 * setAgenda, flatten the result with generateScheduleList and dispatch a named event. mMinDate and
 * mMaxDate hold the span of the last built calendar, while mFetchMinDate and mFetchMaxDate track
 * the period known to be stored locally, so month loads request only the missing parts.
 * mPendingRunnable defers the standard-entry load until a later callback consumes it, and
 * reloadData rebuilds from local data unless the last full load is more than ten minutes old.
 */
package de.miverix.android.callinstruction.schedule;

import android.os.Bundle;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.db.AgendaDAO;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.CallHandling;
import de.miverix.android.callinstruction.model.helper.CalendarItem;
import de.miverix.android.callinstruction.model.helper.DayItem;
import de.miverix.android.callinstruction.model.helper.MonthItem;
import de.miverix.android.callinstruction.model.helper.SpaceItem;
import de.miverix.android.callinstruction.model.helper.WeekItem;
import de.miverix.android.callinstruction.model.helper.YearItem;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader;
import de.miverix.android.callinstruction.utils.AgendaUtils;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.joda.time.DateTime;

public class ScheduleLoader {

    /**
     * Log tag for the debug output written by loadMonthEntries.
     */
    public static final String TAG = "ScheduleLoader";
    /**
     * Event keys used with mEventDispatcher; each public add* method at the end subscribes a
     * listener to exactly one of them. The string values must stay distinct, since listeners and
     * dispatches are matched by key.
     */
    private static final String FIND_STANDARD_LOADED = "FIND_STANDARD_LOADED";
    private static final String FIND_STANDARD_LOADED_ERROR = "FIND_STANDARD_LOADED_ERROR";
    private static final String FIND_BEFORE_LOADED = "FIND_BEFORE_LOADED";
    private static final String FIND_BEFORE_LOADED_EMPTY = "FIND_BEFORE_LOADED_EMPTY";
    private static final String FIND_BEFORE_LOADED_ERROR = "FIND_BEFORE_LOADED_ERROR";
    private static final String FIND_AFTER_LOADED = "FIND_AFTER_LOADED";
    private static final String FIND_AFTER_LOADED_EMPTY = "FIND_AFTER_LOADED_EMPTY";
    private static final String FIND_AFTER_LOADED_ERROR = "FIND_AFTER_LOADED_ERROR";
    private static final String FIND_USER_ENTRIES_LOADED = "FIND_USER_ENTRIES_LOADED";
    private static final String FIND_USER_ENTRIES_LOADED_EMPTY = "FIND_USER_ENTRIES_LOADED_EMPTY";
    private static final String FIND_USER_ENTRIES_LOADED_ERROR = "FIND_USER_ENTRIES_LOADED_ERROR";
    private static final String FIND_BY_PERIOD_LOADED = "FIND_BY_PERIOD_LOADED";
    private static final String FIND_BY_PERIOD_LOADED_EMPTY = "FIND_BY_PERIOD_LOADED_EMPTY";
    private static final String FIND_BY_PERIOD_LOADED_ERROR = "FIND_BY_PERIOD_LOADED_ERROR";
    private static final String ENTRIES_RELOAD_COMPLETE = "ENTRIES_RELOAD_COMPLETE";
    private static final String ENTRIES_REFRESH_COMPLETE = "ENTRIES_REFRESH_COMPLETE";
    /**
     * Staleness limit for reloadData: 10 * 60 * 1000 = 600,000 ms, so ten minutes after the last
     * user-entries load a full refresh is requested instead of a local rebuild.
     */
    private static final int FETCH_INTERVAL = 10 * 60 * 1000;
    /**
     * Tags passed to findByPeriod and returned in the result Bundle, which lets
     * onPeriodEntriesLoadComplete tell a month load from a refresh. Any other tag value matches
     * neither switch, so it neither moves the fetch window nor dispatches an event.
     */
    private static final int FIND_BY_MONTH_TAG = 2;
    private static final int FIND_REFRESH_ENTRIES_TAG = 3;
    /**
     * These collaborators are not assigned in this class and must be set before init() and before
     * any load call, because the load and build methods dereference them without null checks.
     */
    protected ApplicationState mAppState;
    protected AgendaDAO mAgendaDao;
    protected DateTimeUtils mDateTimeUtils;
    protected AgendaEntryLoader mAgendaEntryLoader;
    protected EventDispatcher mEventDispatcher;
    private CallHandling mStandardCallHandling;
    /**
     * Span of the calendar built last; the builds pad it by one month on each side when calling
     * buildMonths. scrollToDate and the before/after callbacks read these fields, so a full build
     * must have run first.
     */
    private DateTime mMinDate;
    private DateTime mMaxDate;
    /**
     * Cached bounds of the period known to be stored locally. They start null, are filled lazily
     * from AgendaDAO by the getters and only widen, until each user-entries load resets them to
     * null.
     */
    private DateTime mFetchMinDate;
    private DateTime mFetchMaxDate;
    /**
     * Time of the last user-entries load that completed; it stays null until the first one, and
     * while it is null reloadData rebuilds locally instead of refreshing.
     */
    private DateTime mLastFindUserEntriesDate;
    /**
     * Non-null only while scrollToDate is building; generateScheduleList reads it to force the
     * chosen day into the list and mark it selected.
     */
    private DateTime selectedDate;
    private DateTime newMinDate;
    private DateTime newMaxDate;
    /**
     * Deferred standard-entry load set by initCalendar, refreshData and refreshEntries. The first
     * callback among user entries loaded or failed, standard entry loaded, or refresh period built
     * runs it once and clears it.
     */
    private Runnable mPendingRunnable;
    /**
     * Passed as the force argument to findStandardEntry. It is set only by the two refresh paths
     * and cleared right after use, so it affects a single standard-entry load.
     */
    private boolean isForceLoadStandardEntry = false;

    /**
     * Returns the earliest stored start for the user, never later than the cached value. The DAO
     * is queried on every call: an earlier stored start moves the cache back, while a later one
     * leaves it as is. For example, a cache at month M with the DAO now reporting M+2 still
     * returns M.
     */
    public DateTime getFetchMinDate() {
        if (mFetchMinDate == null) {
            mFetchMinDate = mAgendaDao.getFirstStartDate(mAppState.currentUserId);
        } else {
            DateTime currentDate = mAgendaDao.getFirstStartDate(mAppState.currentUserId);
            if (currentDate.getMillis() < mFetchMinDate.getMillis()) {
                mFetchMinDate = currentDate;
            }
        }
        return mFetchMinDate;
    }

    /**
     * Counterpart of getFetchMinDate for the latest stored end. The cache only moves later, so
     * entries removed locally do not shrink it until a user-entries load resets it to null.
     */
    public DateTime getFetchMaxDate() {
        if (mFetchMaxDate == null) {
            mFetchMaxDate = mAgendaDao.getLastEndDate(mAppState.currentUserId);
        } else {
            DateTime currentDate = mAgendaDao.getLastEndDate(mAppState.currentUserId);
            if (currentDate.getMillis() > mFetchMaxDate.getMillis()) {
                mFetchMaxDate = currentDate;
            }
        }
        return mFetchMaxDate;
    }

    /**
     * Registers the loader callbacks; without this call, load results never reach this class and
     * no events are dispatched.
     */
    protected void init() {
        initListener();
    }

    /**
     * Starts a full load for the current user; the standard entry is requested only after that
     * load reports back, via mPendingRunnable, not in parallel with it.
     */
    public void initCalendar() {
        mPendingRunnable = () -> initStandardProfile();
        mAgendaEntryLoader.findEntriesFromUser(this.mAppState.currentUserId);
    }

    /**
     * Reads the force flag before clearing it, so a forced request set by refreshData or
     * refreshEntries applies to exactly this one call.
     */
    private void initStandardProfile() {
        this.mAgendaEntryLoader.findStandardEntry(this.mAppState.currentUserId, isForceLoadStandardEntry);
        isForceLoadStandardEntry = false;
    }

    /**
     * Loader events carry their payload as Object, and these casts fix the expected types: entry
     * lists for user, before and after loads, one AgendaEntry for the standard entry, a Bundle for
     * period loads and a DisplayableException for every error.
     */
    private void initListener() {
        this.mAgendaEntryLoader.addFindUserEntriesLoadedListener(e -> onUserEntriesLoadComplete((List<AgendaEntry>) e.getData()));
        this.mAgendaEntryLoader.addFindUserEntriesErrorListener(e -> onUserEntriesLoadError((DisplayableException) e.getData()));
        this.mAgendaEntryLoader.addFindAfterEntryLoadedListener(e -> onAfterEntriesLoadComplete((List<AgendaEntry>) e.getData()));
        this.mAgendaEntryLoader.addFindAfterErrorListener(e -> onAfterEntriesLoadError((DisplayableException) e.getData()));
        this.mAgendaEntryLoader.addFindBeforeEntryLoadedListener(e -> onBeforeEntriesLoadComplete((List<AgendaEntry>) e.getData()));
        this.mAgendaEntryLoader.addFindBeforeErrorListener(e -> onBeforeEntriesLoadError((DisplayableException) e.getData()));
        this.mAgendaEntryLoader.addFindStandardEntryLoadedListener(e -> onStandardEntryLoadComplete((AgendaEntry) e.getData()));
        this.mAgendaEntryLoader.addFindStandardErrorListener(e -> onStandardEntryLoadError((DisplayableException) e.getData()));
        this.mAgendaEntryLoader.addFindByPeroidLoadedListener(e -> onPeriodEntriesLoadComplete((Bundle) e.getData()));
        this.mAgendaEntryLoader.addFindByPeroidErrorListener(e -> onPeroidEntriesLoadError((DisplayableException) e.getData()));
    }

    /**
     * Handles findByPeriod results from both loadMonthEntries and refreshEntries. The Bundle keys
     * must match those the loader writes; a missing tag reads as 0 and matches neither case.
     */
    private void onPeriodEntriesLoadComplete(Bundle data) {
        int tag = data.getInt("FIND_BY_PERIOD_TAG_KEY");
        DateTime startDate = (DateTime) data.getSerializable("FIND_BY_PERIOD_FROM_DATE_KEY");
        DateTime endDate = (DateTime) data.getSerializable("FIND_BY_PERIOD_TO_DATE_KEY");
        ArrayList<AgendaEntry> entries = data.getParcelableArrayList("FIND_BY_PERIOD_ENTRIES_KEY");

        switch (tag) {
            case FIND_BY_MONTH_TAG:
                // getFetchMinDate may first widen the cache from the DAO, so the fetched start
                // replaces the bound only when it reaches even earlier. For a month load both
                // edges can grow.
                if (startDate.getMillis() < getFetchMinDate().getMillis()) {
                    mFetchMinDate = startDate;
                }
                if (endDate.getMillis() > getFetchMaxDate().getMillis()) {
                    mFetchMaxDate = endDate;
                }
                break;
            // A refresh extends only the upper edge; its start, today's midnight, never moves the
            // lower bound.
            case FIND_REFRESH_ENTRIES_TAG:
                if (endDate.getMillis() > getFetchMaxDate().getMillis()) {
                    mFetchMaxDate = endDate;
                }
                break;
        }
        // An empty month result only reports FIND_BY_PERIOD_LOADED_EMPTY. A refresh rebuilds the
        // list even when the period now holds nothing, as its stored entries were replaced, and
        // completes: the forced standard-entry load runs and ENTRIES_REFRESH_COMPLETE is sent.
        if (entries.size() > 0 || tag == FIND_REFRESH_ENTRIES_TAG) {
            // The list is rebuilt from every entry the DAO holds for the user, not just the
            // fetched period, so the dispatched list covers the whole stored calendar.
            CopyOnWriteArrayList<AgendaEntry> list = new CopyOnWriteArrayList<>(this.mAgendaDao.getAllFromUser(this.mAppState.currentUserId));
            // The span runs from one year before the first stored start to one month after the
            // last stored end, but never ends before now. For example, a first start in month M of
            // year Y and a last end in month N give months M of Y-1 through N+1, and buildMonths
            // adds one more month on each side.
            this.mMinDate = this.mAgendaDao.getFirstStartDate(this.mAppState.currentUserId).minusYears(1);
            this.mMaxDate = this.mAgendaDao.getLastEndDate(this.mAppState.currentUserId).plusMonths(1);
            DateTime now = DateTime.now();
            if (this.mMaxDate.getMillis() < now.getMillis()) {
                this.mMaxDate = now;
            }
            List<MonthItem> monthItems = this.buildMonths(this.mMinDate.minusMonths(1), this.mMaxDate.plusMonths(1));

            // setAgenda rewrites the start date of multi-day entries in this list while splitting
            // them, so the list must not be reused for another build.
            this.setAgenda(monthItems, list);
            List<CalendarItem> scheduleItems = this.generateScheduleList(monthItems);
            switch (tag) {
                case FIND_BY_MONTH_TAG:
                    mEventDispatcher.dispatchEvent(FIND_BY_PERIOD_LOADED, scheduleItems);
                    break;
                case FIND_REFRESH_ENTRIES_TAG:
                    if (mPendingRunnable != null) {
                        mPendingRunnable.run();
                        mPendingRunnable = null;
                    }
                    mEventDispatcher.dispatchEvent(ENTRIES_REFRESH_COMPLETE, scheduleItems);
                    break;
            }

        } else {

            // Here the payload is the empty entries list, whereas loadMonthEntries sends the same
            // event with no payload.
            mEventDispatcher.dispatchEvent(FIND_BY_PERIOD_LOADED_EMPTY, entries);
        }
    }

    /**
     * Runs the deferred standard-entry load first. It then clears the fetch cache so the next
     * getter call re-reads the DAO, and stamps the time that reloadData compares against
     * FETCH_INTERVAL.
     */
    private void onUserEntriesLoadComplete(List<AgendaEntry> agendaEntries) {
        if (mPendingRunnable != null) {
            mPendingRunnable.run();
            mPendingRunnable = null;
        }
        mFetchMinDate = null;
        mFetchMaxDate = null;
        mLastFindUserEntriesDate = DateTime.now();
        // Only the size of the loader's list decides which event is sent; the calendar itself is
        // built from everything in the DAO.
        if (agendaEntries.size() > 0) {
            // The Firebase Performance trace covers the DAO reads, the build and the dispatch to
            // listeners, and exists only on this non-empty branch.
            Trace myTrace = FirebasePerformance.getInstance().newTrace("build_calendar_item");
            myTrace.start();
            CopyOnWriteArrayList<AgendaEntry> list = new CopyOnWriteArrayList<>(this.mAgendaDao.getAllFromUser(this.mAppState.currentUserId));
            this.mMinDate = this.mAgendaDao.getFirstStartDate(this.mAppState.currentUserId).minusYears(1);
            this.mMaxDate = this.mAgendaDao.getLastEndDate(this.mAppState.currentUserId).plusMonths(1);
            DateTime now = DateTime.now();
            if (this.mMaxDate.getMillis() < now.getMillis()) {
                this.mMaxDate = now;
            }
            List<MonthItem> monthItems = this.buildMonths(this.mMinDate.minusMonths(1), this.mMaxDate.plusMonths(1));

            this.setAgenda(monthItems, list);
            List<CalendarItem> scheduleItems = this.generateScheduleList(monthItems);
            mEventDispatcher.dispatchEvent(FIND_USER_ENTRIES_LOADED, scheduleItems);
            myTrace.stop();

        } else {

            mEventDispatcher.dispatchEvent(FIND_USER_ENTRIES_LOADED_EMPTY);
        }
    }

    /**
     * Caches the standard entry's call handling, which createNowEntry copies. Now entries built
     * before this callback first runs carry null call handling.
     */
    private void onStandardEntryLoadComplete(AgendaEntry agendaEntry) {
        this.mStandardCallHandling = agendaEntry.getCallHandling();
        if (mPendingRunnable != null) {
            mPendingRunnable.run();
            mPendingRunnable = null;
        }
        mEventDispatcher.dispatchEvent(FIND_STANDARD_LOADED, agendaEntry);
    }

    /**
     * Sets mMinDate to the first stored start itself, with no one-year margin, and keeps mMaxDate
     * except raising it to now. mMaxDate must already be set by an earlier build.
     */
    private void onBeforeEntriesLoadComplete(List<AgendaEntry> result) {
        newMinDate = mAgendaDao.getFirstStartDate(this.mAppState.currentUserId);
        this.mMinDate = newMinDate;
        if (result.size() > 0) {
            CopyOnWriteArrayList<AgendaEntry> list = new CopyOnWriteArrayList<>(mAgendaDao.getAllFromUser(this.mAppState.currentUserId));
            DateTime now = DateTime.now();
            if (this.mMaxDate.getMillis() < now.getMillis()) {
                this.mMaxDate = now;
            }
            List<MonthItem> monthItems = buildMonths(newMinDate.minusMonths(1), this.mMaxDate.plusMonths(1));
            setAgenda(monthItems, list);
            List<CalendarItem> scheduleItems = generateScheduleList(monthItems);
            mEventDispatcher.dispatchEvent(FIND_BEFORE_LOADED, scheduleItems);

        } else {
            mEventDispatcher.dispatchEvent(FIND_BEFORE_LOADED_EMPTY);
        }
    }

    /**
     * mMaxDate keeps the raw last stored end, while newMaxDate is raised to now before building,
     * so the built span can reach past mMaxDate. mMinDate must already be set by an earlier build.
     */
    private void onAfterEntriesLoadComplete(List<AgendaEntry> result) {
        newMaxDate = mAgendaDao.getLastEndDate(this.mAppState.currentUserId);
        this.mMaxDate = newMaxDate;
        if (result.size() > 0) {
            CopyOnWriteArrayList<AgendaEntry> list = new CopyOnWriteArrayList<>(mAgendaDao.getAllFromUser(this.mAppState.currentUserId));
            DateTime now = DateTime.now();
            if (newMaxDate.getMillis() < now.getMillis()) {
                newMaxDate = now;
            }
            List<MonthItem> monthItems = buildMonths(this.mMinDate.minusMonths(1), newMaxDate.plusMonths(1));
            setAgenda(monthItems, list);
            List<CalendarItem> scheduleItems = generateScheduleList(monthItems);
            mEventDispatcher.dispatchEvent(FIND_AFTER_LOADED, scheduleItems);

        } else {
            mEventDispatcher.dispatchEvent(FIND_AFTER_LOADED_EMPTY);
        }
    }

    /**
     * Widens the calendar span to include the given date and rebuilds from local data without a
     * loader request; mMinDate and mMaxDate must already be set. selectedDate lives only for this
     * build, so generateScheduleList shows that day even when it has no entries.
     */
    public void scrollToDate(DateTime dateTime) {
        selectedDate = dateTime;
        if (selectedDate.getMillis() < this.mMinDate.getMillis()) {
            this.mMinDate = selectedDate;
        }
        if (selectedDate.getMillis() > this.mMaxDate.getMillis()) {
            this.mMaxDate = selectedDate;
        }
        CopyOnWriteArrayList<AgendaEntry> list = new CopyOnWriteArrayList<>(this.mAgendaDao.getAllFromUser(this.mAppState.currentUserId));
        List<MonthItem> monthItems = this.buildMonths(this.mMinDate.minusMonths(1), this.mMaxDate.plusMonths(1));
        this.setAgenda(monthItems, list);
        List<CalendarItem> scheduleItems = this.generateScheduleList(monthItems);
        this.mEventDispatcher.dispatchEvent(ENTRIES_RELOAD_COMPLETE, scheduleItems);
        selectedDate = null;
    }

    /**
     * Requests entries after the loaded range from the loader, passing null as the first argument;
     * the result arrives in onAfterEntriesLoadComplete.
     */
    public void loadMoreEntries() {
        this.mAgendaEntryLoader.findAfter(null, this.mAppState.currentUserId);
    }

    /**
     * Counterpart of loadMoreEntries for earlier entries; the result arrives in
     * onBeforeEntriesLoadComplete.
     */
    public void loadPreviousEntries() {
        this.mAgendaEntryLoader.findBefore(null, this.mAppState.currentUserId);
    }

    /**
     * Requests only the part not yet stored of the month containing the given date, which spans
     * midnight of the 1st to midnight of the next month's 1st. Both getters run first and may
     * widen the cache from the DAO.
     */
    public void loadMonthEntries(DateTime month) {
        DateTime minDate = month.withDayOfMonth(1).withTimeAtStartOfDay();
        DateTime maxDate = month.plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
        final DateTime fetchMinDate = getFetchMinDate();
        final DateTime fetchMaxDate = getFetchMaxDate();
        // First case: the month extends past the cached span on both sides, so the whole month is
        // requested.
        if (minDate.getMillis() < fetchMinDate.getMillis() && maxDate.getMillis() > fetchMaxDate.getMillis()) {
            LogUtil.Companion.d(TAG, "<Load:" + minDate.toString() + ">" +
                    "<=<=<=<=<=<=<=<=<" + "Start:" + fetchMinDate.toString() + ">" +
                    "---------------" + "<End:" + fetchMaxDate.toString() + ">" +
                    "=>=>=>=>=>=>=>=>=>=><Load:" + maxDate.toString() + ">");
            mAgendaEntryLoader.findByPeriod(this.mAppState.currentUserId, FIND_BY_MONTH_TAG, minDate, maxDate);
        } else if (minDate.getMillis() >= fetchMinDate.getMillis() && maxDate.getMillis() <= fetchMaxDate.getMillis()) {
            mEventDispatcher.dispatchEvent(FIND_BY_PERIOD_LOADED_EMPTY);
        } else {
            // Only load the part of the month outside the already fetched range
            if (minDate.getMillis() < fetchMinDate.getMillis()) {
                // The month reaches below the cache, so the request runs from the 1st up to the
                // cached start; a cache starting on the 15th gives the 1st to the 15th. A month
                // lying wholly below the cache is stretched up to the cached start, which also
                // covers the gap between them.
                maxDate = fetchMinDate;
            }
            // The month reaches past the cache, so the request runs from the cached end to the
            // next month's 1st.
            if (maxDate.getMillis() > fetchMaxDate.getMillis()) {
                minDate = fetchMaxDate;
            }
            mAgendaEntryLoader.findByPeriod(this.mAppState.currentUserId, FIND_BY_MONTH_TAG, minDate, maxDate);
        }

    }

    /**
     * Same flow as initCalendar, but the force flag is set before the loader call, so the deferred
     * runnable requests a fresh standard entry.
     */
    public void refreshData() {
        isForceLoadStandardEntry = true;
        mPendingRunnable = () -> initStandardProfile();
        this.mAgendaEntryLoader.findEntriesFromUser(this.mAppState.currentUserId);
    }

    /**
     * Refreshes from today's midnight to the midnight after refreshDate; for example, a
     * refreshDate at 15:30 gives a request ending at 00:00 of the following day. The result
     * returns tagged FIND_REFRESH_ENTRIES_TAG, but if this period load fails,
     * onPeroidEntriesLoadError leaves mPendingRunnable set for a later callback.
     */
    public void refreshEntries(DateTime refreshDate) {
        isForceLoadStandardEntry = true;
        mPendingRunnable = () -> initStandardProfile();
        DateTime minDate = DateTime.now().withTimeAtStartOfDay();
        DateTime maxDate = refreshDate.plusDays(1).withTimeAtStartOfDay();
        mAgendaEntryLoader.findByPeriod(this.mAppState.currentUserId, FIND_REFRESH_ENTRIES_TAG, minDate, maxDate);
    }

    /**
     * A full refresh runs only when the last user-entries load is more than FETCH_INTERVAL old. A
     * load 11 minutes ago triggers refreshData, while one 9 minutes ago, or no load yet, rebuilds
     * from local data.
     */
    public void reloadData() {
        if (mLastFindUserEntriesDate != null &&
                (DateTime.now().getMillis() - mLastFindUserEntriesDate.getMillis()) > FETCH_INTERVAL) {
            refreshData();
        } else {
            CopyOnWriteArrayList<AgendaEntry> list = new CopyOnWriteArrayList<>(this.mAgendaDao.getAllFromUser(this.mAppState.currentUserId));
            // This path starts the span on the first day of the year of the first stored start,
            // not one year earlier as the load callbacks do. Afterwards it dispatches the locally
            // stored standard entry, so listeners receive both events.
            this.mMinDate = this.mAgendaDao.getFirstStartDate(this.mAppState.currentUserId).withDayOfYear(1).withTimeAtStartOfDay();
            this.mMaxDate = this.mAgendaDao.getLastEndDate(this.mAppState.currentUserId).plusMonths(1);
            DateTime now = DateTime.now();
            if (this.mMaxDate.getMillis() < now.getMillis()) {
                this.mMaxDate = now;
            }
            List<MonthItem> monthItems = this.buildMonths(this.mMinDate.minusMonths(1), this.mMaxDate.plusMonths(1));
            this.setAgenda(monthItems, list);
            List<CalendarItem> scheduleItems = this.generateScheduleList(monthItems);

            this.mEventDispatcher.dispatchEvent(ENTRIES_RELOAD_COMPLETE, scheduleItems);
            AgendaEntry agendaEntry = this.mAgendaEntryLoader.getLocalStandardEntry(this.mAppState.currentUserId);
            this.mEventDispatcher.dispatchEvent(FIND_STANDARD_LOADED, agendaEntry);
        }
    }

    /**
     * Builds month items whose week items each hold seven days, and gives every month the days
     * that fall inside it. The walk starts at the date mDateTimeUtils.withFirstMondayOfMonth
     * returns for minDate and steps one week at a time while the week start is before maxDate, so
     * the last week can run past maxDate.
     */
    private List<MonthItem> buildMonths(final DateTime minDate, final DateTime maxDate) {
        List<MonthItem> allMonths = new CopyOnWriteArrayList<>();
        List<DayItem> allDays = new CopyOnWriteArrayList<>();
        DateTime mDate = mDateTimeUtils.withFirstMondayOfMonth(new DateTime(minDate));
        // Starting one week back lets the first pass compare against an earlier date and open a
        // MonthItem when that date lies in another month.
        DateTime compareDate = mDate.minusWeeks(1);

        // Days of the month before the first week start become leading days, numbered from 1 as
        // their dayOfWeek and tied to a WeekItem for the previous week. A first week start on the
        // 4th gives leading days 1, 2 and 3.
        if (mDate.getDayOfMonth() != 1) {
            DateTime temp = mDate.withDayOfMonth(1);
            DateTime lastMonth = mDate.minusWeeks(1);
            WeekItem lastWeek = new WeekItem(lastMonth.getWeekOfWeekyear(), lastMonth.getYear(),
                    lastMonth.getMonthOfYear(), lastMonth);
            for (int i = 1; i < mDate.getDayOfMonth(); i++) {
                DayItem dayItem = new DayItem();
                dayItem.setDate(temp);
                dayItem.setDayOfWeek(i);
                dayItem.setWeek(lastWeek);
                allDays.add(dayItem);
                temp = temp.plusDays(1);
            }
        }
        MonthItem month = new MonthItem();
        while (mDate.isBefore(maxDate)) {
            // A new MonthItem opens when this week's start is in a different month from the
            // previous week's start. The week is added to the current month, so a week starting on
            // the 29th belongs to that month even though its later days fall in the next one.
            if (!mDateTimeUtils.isSameMonth(compareDate, mDate)) {
                month = new MonthItem(mDate.getYear(), mDate.getMonthOfYear());
                allMonths.add(month);
            }

            WeekItem week = new WeekItem(mDate.getWeekOfWeekyear(), mDate.getYear(),
                    mDate.getMonthOfYear(), mDate);
            List<DayItem> daysOnWeek = initDays(week, mDate);
            allDays.addAll(daysOnWeek);
            week.setDayItems(daysOnWeek);

            month.addWeek(week);
            compareDate = new DateTime(mDate);
            mDate = mDate.plusWeeks(1);

        }
        // Days are then assigned to months by their own date, so a week starting on the 29th has
        // its days split between two months. Days whose month has no MonthItem in the list are
        // dropped.
        for (DayItem day : allDays) {
            for (MonthItem mon : allMonths) {
                if (day.getDate().getMonthOfYear() == mon.getMonth() && day.getDate().getYear() == mon.getYear()) {
                    mon.addDay(day);
                    break;
                }
            }
        }
        return allMonths;
    }

    /**
     * Returns Monday through Sunday of the week that contains the working date (Joda day 1 is
     * Monday), numbered 1 to 7. Arrays.asList gives a fixed-size list, so the WeekItem's day list
     * cannot grow or shrink.
     */
    private List<DayItem> initDays(WeekItem weekItem, DateTime mWorkingDate) {
        DateTime mDate = new DateTime(mWorkingDate);
        DayItem[] allDays = new DayItem[7];
        DateTime dayDateTime = mDate.withDayOfWeek(1);
        for (int i = 1; i <= 7; i++) {
            DayItem dayItem = new DayItem();
            dayItem.setDate(dayDateTime);
            dayItem.setDayOfWeek(i);
            dayItem.setWeek(weekItem);
            allDays[i - 1] = dayItem;
            dayDateTime = dayDateTime.plusDays(1);
        }
        return Arrays.asList(allDays);
    }

    private boolean addCurrentItem(List<AgendaEntry> allDateAgendaEntries) {
        DateTime currentDate = DateTime.now();
        List<AgendaEntry> dateEntries = new ArrayList<>();
        for (int y = 0; y < allDateAgendaEntries.size(); y++) {
            AgendaEntry agendaEntry = allDateAgendaEntries.get(y);

            if (AgendaUtils.isStartNow(currentDate, agendaEntry)) {
                agendaEntry.setStartNow(true);
                return true;
            }
            if (mDateTimeUtils.isSameDate(currentDate, agendaEntry.getStartDate())
                    || mDateTimeUtils.isSameDate(currentDate, agendaEntry.getEndDate())) {
                dateEntries.add(agendaEntry);
            }
        }

        DateTime startTime = currentDate.withTimeAtStartOfDay();
        DateTime endTime = currentDate.withTime(23, 59, 0, 0);
        if (dateEntries.size() > 0) {
            AgendaEntry emptyAgendaEntry = new AgendaEntry();
            emptyAgendaEntry.setStandardType(true);
            emptyAgendaEntry.setCallHandling(this.mStandardCallHandling);

            for (int i = 0; i < dateEntries.size(); i++) {
                AgendaEntry agendaEntry = dateEntries.get(i);
                if (startTime.getMillis() <= agendaEntry.getStartDate().getMillis()) {
                    DateTime endTimeDate = agendaEntry.getStartDate();
                    emptyAgendaEntry.setStartDate(startTime);
                    emptyAgendaEntry.setEndDate(endTimeDate);
                    if (AgendaUtils.isStartNow(currentDate, emptyAgendaEntry)) {
                        emptyAgendaEntry.setStartNow(true);
                        allDateAgendaEntries.add(emptyAgendaEntry);
                        List arr = Arrays.asList(allDateAgendaEntries.toArray());
                        allDateAgendaEntries.clear();
                        sortEntries(arr);
                        allDateAgendaEntries.addAll(arr);
                        return true;
                    }
                    startTime = agendaEntry.getEndDate();
                    endTime = currentDate.withTime(23, 59, 0, 0);
                }
            }
            emptyAgendaEntry.setStartDate(startTime);
            emptyAgendaEntry.setEndDate(endTime);

            if (AgendaUtils.isStartNow(currentDate, emptyAgendaEntry)) {
                emptyAgendaEntry.setStartNow(true);
                allDateAgendaEntries.add(emptyAgendaEntry);
                List arr = Arrays.asList(allDateAgendaEntries.toArray());
                allDateAgendaEntries.clear();
                sortEntries(arr);
                allDateAgendaEntries.addAll(arr);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    private boolean addStandardProfile(boolean hasActive, List<AgendaEntry> dayAgendaEntries) {
        if (dayAgendaEntries.isEmpty() ||
                mDateTimeUtils.isBeforeToday(dayAgendaEntries.get(dayAgendaEntries.size() - 1).getEndDate())) {
            return false;
        }
        DateTime currentDate = DateTime.now();
        for (int y = dayAgendaEntries.size() - 1; y - 1 >= 0; y--) {
            AgendaEntry previous = dayAgendaEntries.get(y - 1);
            AgendaEntry current = dayAgendaEntries.get(y);

            if (!hasActive) {
                if (hasCurrentInBetween(currentDate, previous, current)) {
                    DateTime endTime = current.getStartDate();
                    if (endTime.getHourOfDay() == 0 && endTime.getMinuteOfHour() == 0) {
                        endTime = endTime.minusMinutes(1);
                    }
                    AgendaEntry emptyAgendaEntry = new AgendaEntry();
                    emptyAgendaEntry.setStandardType(true);
                    emptyAgendaEntry.setStartNow(true);
                    emptyAgendaEntry.setStartDate(currentDate);
                    emptyAgendaEntry.setEndDate(endTime);
                    emptyAgendaEntry.setCallHandling(this.mStandardCallHandling);
                    dayAgendaEntries.add(y, emptyAgendaEntry);
                    hasActive = true;
                }
            }
        }
        AgendaEntry lastEntry = dayAgendaEntries.get(dayAgendaEntries.size() - 1);
        DateTime endTime = lastEntry.getEndDate();
        if (endTime.getHourOfDay() == 23 && endTime.getMinuteOfHour() == 59) {
        }

        return hasActive;
    }

    /**
     * Copies each entry into the DayItem of its start date, in the order of allAgendaEntries, and
     * flags the first copy of each day. Days must be visited in ascending order, as buildMonths
     * yields them, because a split entry is carried on through the source list.
     */
    private void setAgenda(List<MonthItem> monthItems, List<AgendaEntry> allAgendaEntries) {
        for (MonthItem monthItem : monthItems) {
            List<DayItem> dayItems = monthItem.getDays();

            for (DayItem dayItem : dayItems) {
                boolean isFirstItemOfDay = true;

                for (int x = 0; x < allAgendaEntries.size(); x++) {
                    AgendaEntry agendaEntry = allAgendaEntries.get(x);

                    if (mDateTimeUtils.isSameDate(dayItem.getDate(), agendaEntry.getStartDate())
                            && isNotDuplicateWithNow(dayItem.getDate(), agendaEntry)) {
                        AgendaEntry itemAgendaEntry = agendaEntry.getCopy();
                        itemAgendaEntry.setDayReference(dayItem);
                        itemAgendaEntry.setFirstItemOfDay(isFirstItemOfDay);
                        // For example, an entry from 22:00 on day D to 08:00 on D+2 gives D a
                        // piece from 22:00 to 23:59. Its source start then moves to 00:00 on D+1,
                        // so D+1 gets 00:00 to 23:59 and D+2 gets 00:00 to 08:00.
                        if (!mDateTimeUtils.isSameDate(dayItem.getDate(), agendaEntry.getEndDate())) {
                            // Split entries spanning several days: cut this day's copy and carry the rest over
                            itemAgendaEntry.setEndDate(dayItem.getDate().withTime(23, 59, 0, 0));
                            agendaEntry.setStartDate(dayItem.getDate().plusDays(1).withTimeAtStartOfDay());
                        }
                        // The start-now flag is computed from the copy's trimmed dates, not from
                        // the source entry's full span.
                        itemAgendaEntry.setStartNow(AgendaUtils.isStartNow(DateTime.now(), itemAgendaEntry));
                        dayItem.getAgendaEntries().add(itemAgendaEntry);
                        isFirstItemOfDay = false;
                    }
                }

            }
        }
    }


    /**
     * True only when now lies strictly between the previous entry's end and the current entry's
     * start; equal instants count as outside.
     */
    private boolean hasCurrentInBetween(DateTime currentDate, AgendaEntry previous,
                                        AgendaEntry current) {
        return currentDate.getMillis() > previous.getEndDate().getMillis()
                && currentDate.getMillis() < current.getStartDate().getMillis();
    }

    private List<AgendaEntry> getLocalAgendaEntries(int userId, DateTime startOfItems, DateTime endOfItems) {
        List<AgendaEntry> result = null;
        if (startOfItems != null && endOfItems != null) {
            result = mAgendaDao.getAllBetween(userId, startOfItems, endOfItems);
        }
        return result;
    }

    private boolean setStartNow(List<AgendaEntry> dayAgendaEntries) {
        DateTime currentDate = DateTime.now();
        for (AgendaEntry agendaEntry : dayAgendaEntries) {

            if (AgendaUtils.isStartNow(currentDate, agendaEntry)) {
                agendaEntry.setStartNow(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a standard-type now entry from today's midnight to 23:59 on the last day of the
     * current month. generateScheduleList keeps these bounds for an empty today and overwrites
     * them when it inserts among existing entries.
     */
    private AgendaEntry createNowEntry() {
        DateTime now = DateTime.now();
        AgendaEntry entry = new AgendaEntry();
        entry.setStandardType(true);
        entry.setStartNow(true);
        entry.setFirstItemOfDay(true);
        entry.setStartDate(now.withTimeAtStartOfDay());
        entry.setEndDate(now.withDayOfMonth(now.dayOfMonth().getMaximumValue()).withTime(23, 59, 0, 0));
        entry.setCallHandling(mStandardCallHandling);

        return entry;
    }

    /**
     * Flattens the months into the list the UI shows: a YearItem whenever the year changes, each
     * contributing MonthItem once, then each day with entries as its DayItem, its entries and a
     * SpaceItem. Days without entries are left out, except today and the day chosen in
     * scrollToDate; today gets a now entry unless the current time lies inside an entry.
     */
    private List<CalendarItem> generateScheduleList(List<MonthItem> monthItems) {
        List<CalendarItem> sortedDates = new CopyOnWriteArrayList<>();
        DateTime currentDate = DateTime.now();
        YearItem year = null;

        for (MonthItem monthItem : monthItems) {
            List<DayItem> dayItems = monthItem.getDays();
            DateTime startOfMonth = monthItem.getDateTime().withDayOfMonth(1).withTime(0, 0, 0, 0);
            DateTime endOfMonth = monthItem.getDateTime()
                    .withDayOfMonth(monthItem.getDateTime().dayOfMonth().getMaximumValue())
                    .withTime(23, 59, 0, 0);

            for (int i = 0; i < dayItems.size(); i++) {
                DayItem dayItem = dayItems.get(i);
                // For today, the year and month headers are added first so the day lands under
                // them.
                if (mDateTimeUtils.isSameDate(dayItem.getDate(), currentDate)) {
                    if (year == null) {
                        year = new YearItem(monthItem.getYear());
                        sortedDates.add(year);
                    } else if (year.getYear() != monthItem.getYear()) {
                        year = new YearItem(monthItem.getYear());
                        sortedDates.add(year);
                    }
                    if (!sortedDates.contains(monthItem)) {
                        sortedDates.add(monthItem);
                    }
                    if (dayItem.getAgendaEntries().size() == 0) {
                        AgendaEntry emptyItem = createNowEntry();
                        emptyItem.setDayReference(dayItem);
                        dayItem.getAgendaEntries().add(emptyItem);
                    } else {
                        // Insert a "now" entry unless the current time already lies in an entry
                        List<AgendaEntry> agendaEntries = dayItem.getAgendaEntries();
                        boolean isNowInEntry = false;
                        AgendaEntry nowItem = null;
                        // The scan goes in list order and inserts before the first entry that
                        // starts after now, which gives the right gap when the day's entries are
                        // sorted by start. With entries 09:00–10:00 and 14:00–15:00, a now of
                        // 11:30 inserts 11:29–14:00 at index 1, 09:30 inserts nothing, and 16:00
                        // falls through to the append below as 15:59–23:59.
                        for (int j = 0; j < agendaEntries.size(); j++) {
                            AgendaEntry agendaEntry = agendaEntries.get(j);
                            if (agendaEntry.getStartDate().getMillis() <= currentDate.getMillis()
                                    && currentDate.getMillis() <= agendaEntry.getEndDate().getMillis()) {
                                isNowInEntry = true;
                                break;
                            } else if (agendaEntry.getStartDate().getMillis() > currentDate.getMillis()) {
                                nowItem = createNowEntry();
                                nowItem.setStartDate(currentDate.minusMinutes(1));
                                nowItem.setEndDate(agendaEntry.getStartDate());
                                nowItem.setDayReference(dayItem);
                                dayItem.getAgendaEntries().add(j, nowItem);
                                break;
                            }
                        }
                        if (nowItem == null && !isNowInEntry) {
                            nowItem = createNowEntry();
                            nowItem.setStartDate(currentDate.minusMinutes(1));
                            nowItem.setEndDate(currentDate.withTime(23, 59, 0, 0));
                            nowItem.setDayReference(dayItem);
                            dayItem.getAgendaEntries().add(nowItem);
                        }
                    }
                    // Today is added here ahead of its entries, so the generic block below only
                    // appends the entries and a spacer.
                    if (!sortedDates.contains(dayItem)) {
                        sortedDates.add(dayItem);
                        if (dayItem.getAgendaEntries().size() == 0) {
                            dayItem.setSelected(true);
                            sortedDates.add(new SpaceItem());
                        }
                    }
                }
                // The selected day appears under its headers even with no entries, followed by a
                // SpaceItem. Other days lose their selection flag, except today, whose flag is
                // left as set above.
                if (selectedDate != null) {
                    if (mDateTimeUtils.isSameDate(dayItem.getDate(), selectedDate)) {
                        dayItem.setSelected(true);
                        if (!sortedDates.contains(dayItem)) {
                            if (year == null) {
                                year = new YearItem(monthItem.getYear());
                                sortedDates.add(year);
                            } else if (year.getYear() != monthItem.getYear()) {
                                year = new YearItem(monthItem.getYear());
                                sortedDates.add(year);
                            }
                            if (!sortedDates.contains(monthItem)) {
                                sortedDates.add(monthItem);
                            }
                            sortedDates.add(dayItem);
                            sortedDates.add(new SpaceItem());
                        }
                    } else if (!mDateTimeUtils.isSameDate(dayItem.getDate(), currentDate)) {
                        dayItem.setSelected(false);
                    }
                }
                // Any day with entries gets headers as needed, its DayItem once, its entries in
                // order and a trailing SpaceItem. The contains checks keep a DayItem that is
                // already present from being added twice.
                if (dayItem.getAgendaEntries().size() > 0) {
                    if (year == null) {
                        year = new YearItem(monthItem.getYear());
                        sortedDates.add(year);
                    } else if (year.getYear() != monthItem.getYear()) {
                        year = new YearItem(monthItem.getYear());
                        sortedDates.add(year);
                    }
                    if (!sortedDates.contains(monthItem)) {
                        sortedDates.add(monthItem);
                    }
                    for (AgendaEntry agendaEntry : dayItem.getAgendaEntries()) {
                        if (!sortedDates.contains(dayItem)) {
                            sortedDates.add(dayItem);
                        }
                        sortedDates.add(agendaEntry);
                    }
                    sortedDates.add(new SpaceItem());
                }
            }
        }
        return sortedDates;
    }


    private boolean isBetweenInclusive(DateTime date, DateTime startTime, DateTime endTime) {
        if (mDateTimeUtils.isSameDate(date, startTime)) {
            return true;
        }
        return false;
    }

    /**
     * Non-standard entries always pass; standard-type entries pass only when they start on the
     * given date.
     */
    private boolean isNotDuplicateWithNow(DateTime dateTime, AgendaEntry agendaEntry) {
        if (agendaEntry.isStandardType()) {
            if (mDateTimeUtils.isSameDate(dateTime, agendaEntry.getStartDate())) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Sorts ascending by start date. Equal starts compare as 0, and since Collections.sort is
     * stable, their relative order is kept.
     */
    private void sortEntries(List<AgendaEntry> allDateAgendaEntries) {
        Collections.sort(allDateAgendaEntries, (item1, item2) -> {
            if (item1.getStartDate().isAfter(item2.getStartDate())) {
                return 1;
            }
            if (item2.getStartDate().isAfter(item1.getStartDate())) {
                return -1;
            }
            return 0;
        });
    }

    /**
     * Errors for the standard, before, after and period loads are forwarded unchanged, with the
     * DisplayableException as the payload.
     */
    private void onStandardEntryLoadError(DisplayableException e) {
        mEventDispatcher.dispatchEvent(FIND_STANDARD_LOADED_ERROR, e);

    }

    private void onBeforeEntriesLoadError(DisplayableException e) {
        mEventDispatcher.dispatchEvent(FIND_BEFORE_LOADED_ERROR, e);

    }

    private void onAfterEntriesLoadError(DisplayableException e) {
        mEventDispatcher.dispatchEvent(FIND_AFTER_LOADED_ERROR, e);

    }

    /**
     * Runs the deferred standard-entry load even when the user entries fail, so the standard entry
     * is still requested; the error event follows.
     */
    private void onUserEntriesLoadError(DisplayableException e) {
        if (mPendingRunnable != null) {
            mPendingRunnable.run();
            mPendingRunnable = null;
        }
        mEventDispatcher.dispatchEvent(FIND_USER_ENTRIES_LOADED_ERROR, e);

    }

    /**
     * Unlike the user-entries error, this handler does not run mPendingRunnable.
     */
    private void onPeroidEntriesLoadError(DisplayableException e) {
        mEventDispatcher.dispatchEvent(FIND_BY_PERIOD_LOADED_ERROR, e);
    }

    /**
     * Subscription methods for the UI: each registers a listener for one event key on the shared
     * dispatcher, and the error events carry a DisplayableException.
     */
    public void addStandardEntryLoadError(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_STANDARD_LOADED_ERROR, listener);
    }

    public void addBeforeEntriesLoadError(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_BEFORE_LOADED_ERROR, listener);
    }

    public void addAfterEntriesLoadError(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_AFTER_LOADED_ERROR, listener);
    }

    public void addUserEntriesLoadError(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_USER_ENTRIES_LOADED_ERROR, listener);
    }

    public void addPeriodEntriesLoadError(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_BY_PERIOD_LOADED_ERROR, listener);
    }

    /**
     * Success events carry a List<CalendarItem> for the user, before, after, period, reload and
     * refresh builds, and the AgendaEntry itself for the standard entry.
     */
    public void addStandardEntryLoadComplete(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_STANDARD_LOADED, listener);
    }

    public void addBeforeEntriesLoadComplete(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_BEFORE_LOADED, listener);
    }

    /**
     * The empty events for the before, after and user loads carry no payload.
     */
    public void addBeforeEntriesLoadEmpty(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_BEFORE_LOADED_EMPTY, listener);
    }

    public void addAfterEntriesLoadComplete(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_AFTER_LOADED, listener);
    }

    public void addAfterEntriesLoadEmpty(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_AFTER_LOADED_EMPTY, listener);
    }

    public void addUserEntriesLoadComplete(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_USER_ENTRIES_LOADED, listener);
    }

    public void addUserEntriesLoadEmpty(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_USER_ENTRIES_LOADED_EMPTY, listener);
    }

    public void addPeriodEntriesLoadComplete(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_BY_PERIOD_LOADED, listener);
    }

    /**
     * The period-empty event comes either without payload from loadMonthEntries or with an empty
     * entry list from onPeriodEntriesLoadComplete, so listeners must accept both.
     */
    public void addPeriodEntriesLoadEmpty(EventListener listener) {
        this.mEventDispatcher.addListener(FIND_BY_PERIOD_LOADED_EMPTY, listener);
    }

    public void addEntriesReloadComplete(EventListener listener) {
        this.mEventDispatcher.addListener(ENTRIES_RELOAD_COMPLETE, listener);
    }

    public void addEntriesRefreshComplete(EventListener listener) {
        this.mEventDispatcher.addListener(ENTRIES_REFRESH_COMPLETE, listener);
    }
}
