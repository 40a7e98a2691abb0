/*
 * Pairs the schedule screen with its presenter in a view and presenter contract. The view takes
 * lists of CalendarItem from initial, month, refreshed, upcoming and past loads, plus scrolling,
 * loading, overlay, toast and header calls. The presenter loads by month, pages past and upcoming
 * data, refreshes and scrolls to a date.
 */
package de.miverix.android.callinstruction.schedule;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.helper.CalendarItem;
import de.miverix.android.common.mvp.BasePresenter;
import de.miverix.android.common.mvp.BaseView;

import java.util.List;

import org.joda.time.DateTime;

public interface ScheduleContract {

  interface View extends BaseView<Presenter> {

    void showInitialEntries(List<CalendarItem> data);

    void showMonthEntries(List<CalendarItem> data);

    void showRefreshedEntries(List<CalendarItem> data);

    void showMoreUpcomingEntries(List<CalendarItem> data);

    void showMoreMonthEntries(List<CalendarItem> data);

    void showMorePastEntries(List<CalendarItem> data);

    void setOverlayVisibility(boolean overlayVisibility);

    void showEmptyEventView();

    void hideEmptyEventView();

    void scrollToCurrent();

    void showLoadingIndicator(boolean active);

    void reload();

    void scrollToMonth(DateTime currentMonth);

    void refresh();

    void displayToast(int resId);

    void displayToast(String text);

    void updateTitle(CalendarItem item);

    void refreshAndFocusOn(AgendaEntry entry);

    void scrollToDate(DateTime date);
  void updateHeaderView(AgendaEntry entry);

  void setVisibleToUser(boolean isVisible);

    /**
     * Lets the presenter tell the view that paging in one direction produced nothing more.
     */
    void setLoadMoreIsEmpty(boolean loadMoreIsEmpty);

    void setLoadPreviousIsEmpty(boolean loadPreviousIsEmpty);

    void setAdapterLoading(boolean state);

    void stopScroll();

  }

  interface Presenter extends BasePresenter {
    /**
     * Hands the presenter the view it will drive; the other presenter calls act through that view.
     */
    void setUp(ScheduleContract.View view);

    void loadByMonth(DateTime newDate);

    void reloadData();

    void refresh();

    void refresh(DateTime localDate);

    void loadMorePast();

    void loadMoreUpcoming();

    boolean isLoadingData();

    /**
     * The parameter is named now, but any date can be passed to scroll to.
     */
    void scrollToDate(DateTime now);
  }

}
