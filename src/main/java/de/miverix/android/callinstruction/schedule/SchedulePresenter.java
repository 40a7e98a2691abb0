/*
 * Mediates between the schedule view and ScheduleLoader: calls from the view start loads, and the
 * loader's completion, empty and error events come back through listeners registered in setUp.
 * setUp must run before start or any load, since it stores the view and hooks the listeners. Two
 * busy flags are kept: isLoading covers past, upcoming and refresh loads, and
 * monthEntriesIsLoading covers month loads, where a request made while busy is queued and replayed
 * when the running load ends. An empty past or upcoming result turns off further loading in that
 * direction for the rest of the presenter's life.
 */
package de.miverix.android.callinstruction.schedule;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.db.AgendaDAO;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.helper.CalendarItem;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.List;

import org.joda.time.DateTime;

public class SchedulePresenter implements ScheduleContract.Presenter {

    private static final String TAG = "SchedulePresenter";


    protected ScheduleLoader mScheduleLoader;

    protected DateTimeUtils dateTimeUtils;

    private ScheduleContract.View mScheduleView;

    protected AgendaDAO mAgendaDao;


    protected ApplicationState applicationState;

    /**
     * Set to false by the matching empty events and never set back in this class, so once a
     * direction runs dry, later requests in that direction are ignored.
     */
    private boolean isLoadPreviousAllowed = true;
    private boolean isLoadMoreAllowed = true;

    private boolean monthEntriesIsLoading = false;
    private Runnable mPendingRunnable;
    /**
     * Read by the queued runnable only when it runs, so it holds the latest month asked for, not
     * the first.
     */
    private DateTime pendingMonth;

    @Override
    public void setUp(ScheduleContract.View view) {
        this.mScheduleView = view;
        initListener();
    }


    @Override
    public void start()  {
        mScheduleView.showLoadingIndicator(true);
        mScheduleLoader.initCalendar();
    }


    private void initListener() {

        // The casts assume each event's data: an AgendaEntry for the standard entry, CalendarItem
        // lists for entry loads, and a DisplayableException for each error.
        mScheduleLoader.addStandardEntryLoadComplete(eventHandler -> onStandardEntryLoadComplete((AgendaEntry) eventHandler.getData()));

        mScheduleLoader.addBeforeEntriesLoadComplete(eventHandler -> onBeforeEntriesLoadComplete((List) eventHandler.getData()));

        mScheduleLoader.addAfterEntriesLoadComplete(eventHandler -> onAfterEntriesLoadComplete((List) eventHandler.getData()));

        mScheduleLoader.addUserEntriesLoadComplete(eventHandler -> onUserEntriesLoadComplete((List) eventHandler.getData()));

        mScheduleLoader.addPeriodEntriesLoadComplete(eventHandler -> onPeriodEntriesLoadComplete((List) eventHandler.getData()));

        mScheduleLoader.addEntriesRefreshComplete(eventHandler -> onEntriesRefreshComplete((List) eventHandler.getData()));
        mScheduleLoader.addEntriesReloadComplete(eventHandler -> onEntriesReloadComplete((List) eventHandler.getData()));


        // Empty events carry no data; they only end the load and set flags.
        mScheduleLoader.addBeforeEntriesLoadEmpty(eventHandler -> onBeforeEntriesLoadEmpty());

        mScheduleLoader.addAfterEntriesLoadEmpty(eventHandler -> onAfterEntriesLoadEmpty());

        mScheduleLoader.addUserEntriesLoadEmpty(eventHandler -> onUserEntriesLoadEmpty());

        mScheduleLoader.addPeriodEntriesLoadEmpty(eventHandler -> onPeriodEntriesLoadEmpty());


        mScheduleLoader.addStandardEntryLoadError(eventHandler -> onStandardEntryLoadError((DisplayableException) eventHandler.getData()));

        mScheduleLoader.addBeforeEntriesLoadError(eventHandler -> onBeforeEntriesLoadError((DisplayableException) eventHandler.getData()));

        mScheduleLoader.addAfterEntriesLoadError(eventHandler -> onAfterEntriesLoadError((DisplayableException) eventHandler.getData()));

        mScheduleLoader.addUserEntriesLoadError(eventHandler -> onUserEntriesLoadError((DisplayableException) eventHandler.getData()));

        mScheduleLoader.addPeriodEntriesLoadError(eventHandler -> onPeriodEntriesLoadError((DisplayableException) eventHandler.getData()));


    }


    @Override
    public void loadMorePast() {

        // Both guards return before the loading indicator is shown, so an ignored call leaves the
        // view unchanged.
        if(!isLoadPreviousAllowed) {
            return;
        }

        if(isLoading) {
            return;
        }

        mScheduleView.showLoadingIndicator(true);
        isLoading = true;
        mScheduleLoader.loadPreviousEntries();
    }

    @Override
    public void loadMoreUpcoming() {
        if(!isLoadMoreAllowed) {
            // The view has already shown its loading row; it is put back to "no more entries".
            mScheduleView.setLoadMoreIsEmpty(true);
            return;
        }
        // isLoading is shared with loadMorePast and refresh, so a load running in either direction
        // blocks this one.
        if(isLoading) {
            return;
        }
        mScheduleView.showLoadingIndicator(true);
        isLoading = true;
        mScheduleLoader.loadMoreEntries();

    }


    @Override
    public void refresh() {
        // refresh sets isLoading without checking it, so it starts even while another load is
        // running.
        isLoading = true;
        mScheduleView.showLoadingIndicator(true);
        mScheduleLoader.refreshData();
    }

    @Override
    public void refresh(DateTime refreshDate) {

        isLoading = true;
        mScheduleView.showLoadingIndicator(true);
        mScheduleLoader.refreshEntries(refreshDate);

    }

    @Override
    public void reloadData() {
        // Leaves isLoading and the loading indicator untouched.
        mScheduleLoader.reloadData();
    }

    @Override
    public void scrollToDate(DateTime dateTime) {
        mScheduleLoader.scrollToDate(dateTime);
    }

    @Override
    public void loadByMonth(DateTime month) {

        // While a month is loading, only the most recently requested month is queued
        if(monthEntriesIsLoading) {
            // The first request while busy creates the runnable; later ones only overwrite
            // pendingMonth. For example, asking for March and then April while January loads
            // replays only April.
            if(mPendingRunnable == null) {
                pendingMonth = month;
                mPendingRunnable = () -> loadByMonth(pendingMonth);
            } else {
                pendingMonth = month;
            }
            return;
        }

        mScheduleView.showLoadingIndicator(true);
        monthEntriesIsLoading = true;
        mScheduleLoader.loadMonthEntries(month);

    }

    /**
     * Shared busy flag for past, upcoming and refresh loads; isLoadingData reports it, and month
     * loads are not counted.
     */
    private boolean isLoading = false;

    private void onPeriodEntriesLoadError(DisplayableException exceptionWrapper) {

        // A queued month is started once the error has been shown.
        monthEntriesIsLoading = false;

        mScheduleView.showLoadingIndicator(false);

        displayErrorMessage(exceptionWrapper);

        if(mPendingRunnable != null) {
            // Clearing the field before running lets a request made while the replayed month loads
            // queue a fresh runnable.
            Runnable pending = mPendingRunnable;
            mPendingRunnable = null;
            pending.run();
        }

    }

    private void onUserEntriesLoadError(DisplayableException exceptionWrapper) {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);

        displayErrorMessage(exceptionWrapper);
    }


    /**
     * A failed upcoming load also hides the adapter's loading row and marks the end as empty, but
     * leaves isLoadMoreAllowed set, so a later loadMoreUpcoming can try again.
     */
    private void onAfterEntriesLoadError(DisplayableException exceptionWrapper) {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);
        mScheduleView.setAdapterLoading(false);
        mScheduleView.setLoadMoreIsEmpty(true);
        displayErrorMessage(exceptionWrapper);
    }

    private void onBeforeEntriesLoadError(DisplayableException exceptionWrapper) {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);

        displayErrorMessage(exceptionWrapper);
    }

    /**
     * The standard entry load never sets isLoading, so only the indicator and the message are
     * handled.
     */
    private void onStandardEntryLoadError(DisplayableException exceptionWrapper) {
        mScheduleView.showLoadingIndicator(false);

        displayErrorMessage(exceptionWrapper);
    }


    private void onUserEntriesLoadEmpty() {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);
        // Counts the stored entries for the current user; only when that user has none at all is a
        // full reload started.
        int myObjs = mAgendaDao.getAllFromUser(applicationState.currentUserId).size();
        if (myObjs == 0) {
            reloadData();
        }
    }

    private void onAfterEntriesLoadEmpty() {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);

        // From now on loadMoreUpcoming only tells the view that there is nothing more.
        isLoadMoreAllowed = false;
        mScheduleView.setLoadMoreIsEmpty(true);
        mScheduleView.setAdapterLoading(false);
    }

    private void onBeforeEntriesLoadEmpty() {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);
        // Past loading stops for good; loadMorePast returns at its first guard from now on.
        isLoadPreviousAllowed = false;
        mScheduleView.setLoadPreviousIsEmpty(true);
    }


    private void onPeriodEntriesLoadEmpty() {
        monthEntriesIsLoading = false;
        mScheduleView.showLoadingIndicator(false);
        // An empty month result still replays a queued month request.
        if(mPendingRunnable != null) {
            mPendingRunnable.run();
            mPendingRunnable = null;

        }
    }


    private void onPeriodEntriesLoadComplete(List<CalendarItem> data) {

        monthEntriesIsLoading = false;
        mScheduleView.showLoadingIndicator(false);
        // A queued month is started before this result is handed to the view.
        if(mPendingRunnable != null) {
            mPendingRunnable.run();
            mPendingRunnable = null;

        }

        // An empty list leaves the view's month content as it was.
        if (data.size() > 0) {
            mScheduleView.showMonthEntries(data);
        }

    }

    /**
     * Reload results go straight to the view without touching isLoading or the indicator.
     */
    private void onEntriesReloadComplete(List<CalendarItem> data) {
        mScheduleView.showRefreshedEntries(data);
    }

    private void onEntriesRefreshComplete(List<CalendarItem> data) {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);
        // Refreshed entries go to showMoreUpcomingEntries, the same view method that an upcoming
        // load uses.
        mScheduleView.showMoreUpcomingEntries(data);
    }

    private void onUserEntriesLoadComplete(List<CalendarItem> data) {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);

        mScheduleView.showInitialEntries(data);
    }

    private void onAfterEntriesLoadComplete(List<CalendarItem> data) {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);
        mScheduleView.showMoreUpcomingEntries(data);
        mScheduleView.setAdapterLoading(false);
    }

    private void onBeforeEntriesLoadComplete(List<CalendarItem> data) {
        isLoading = false;
        mScheduleView.showLoadingIndicator(false);
        mScheduleView.showMorePastEntries(data);
    }

    private void onStandardEntryLoadComplete(AgendaEntry agendaEntry) {
        mScheduleView.updateHeaderView(agendaEntry);
    }

    private void onRefreshComplete(List<CalendarItem> data) {
       mScheduleView.showRefreshedEntries(data);
    }

    private void displayErrorMessage(DisplayableException exception) {
        mScheduleView.setAdapterLoading(false);
        // A toast appears only for a positive resource ID; with zero or a negative ID none is
        // shown, but the adapter's loading row is hidden either way.
        if (exception.getMessageResourceId() != 0 && exception.getMessageResourceId() > 0) {
            mScheduleView.displayToast(exception.getMessageResourceId());
        }
    }

    @Override
    public boolean isLoadingData() {
        return isLoading;
    }


}
