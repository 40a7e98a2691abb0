/*
 * Feeds a RecyclerView from a flat list of calendar items. Each item's class picks a view type,
 * onCreateViewHolder builds the matching ScheduleViewHolder, and onBindViewHolder fills it in.
 * When isLoading or isLoadMoreEmpty is set, one extra position past the list is added for a
 * spinner or footer row. While rows are bound, selected row heights are measured in dp. Binding
 * the final data row then appends an EmptyItem whose height comes from parentSize minus those
 * heights. setRecyclerView must come before any row is bound, because measuring uses the view's
 * width. setListener must come before any click.
 */
package de.miverix.android.callinstruction.schedule;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.miverix.android.R;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.helper.CalendarItem;
import de.miverix.android.callinstruction.model.helper.DayItem;
import de.miverix.android.callinstruction.model.helper.EmptyItem;
import de.miverix.android.callinstruction.model.helper.MonthItem;
import de.miverix.android.callinstruction.model.helper.SpaceItem;
import de.miverix.android.callinstruction.model.helper.YearItem;
import de.miverix.android.callinstruction.utils.AgendaTextFormatter;
import de.miverix.android.callinstruction.utils.AgendaTextFormatter_;
import de.miverix.android.callinstruction.utils.InstructionResolver;
import de.miverix.android.callinstruction.utils.InstructionResolver_;
import de.miverix.android.common.DTFormatter;
import de.miverix.android.common.DTFormatter_;
import de.miverix.android.common.DateTimeUtils;
import de.miverix.android.common.ui.events.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ScheduleAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Values returned by getItemViewType and dispatched on in onCreateViewHolder. LOADING_TYPE and
   * FOOTER_TYPE only occur for the extra position after mData.
   */
  public static final int MONTH_HEADER_TYPE = 0;
  public static final int YEAR_HEADER_TYPE = 1;
  public static final int AGENDA_TYPE = 2;
  public static final int STANDARD_TYPE = 3;
  public static final int DAY_HEADER_TYPE = 4;
  public static final int SPACE_HEADER_TYPE = 5;
  public static final int FOOTER_TYPE = 6;
  public static final int LOADING_TYPE = 7;
  public static final int EMPTY_FOOTER_TYPE = 8;
  private Context mContext;
  private List<CalendarItem> mData;
  private OnScheduleIemSelectedListener mListener;
  private InstructionResolver mInstructionResolver;
  private DTFormatter mDTFormatter;
  private AgendaTextFormatter mAgendaTextFormatter;
  protected EventDispatcher mEventDispatcher = new EventDispatcher();
  /**
   * Filled by isStandardEnd with the end date of the last standard entry in the list. It is not
   * cleared if a later list has no standard entry.
   */
  private DateTime standardEndDate;
  private List<DateTime> dateTimesList = new ArrayList<>();
  private Boolean isEmptyFooter = false;
  /**
   * Together with isLoadMoreEmpty, adds one position to getItemCount. Changing it does not notify
   * the view by itself.
   */
  private Boolean isLoading = false;
  private List<String> dateViewType = new ArrayList<>();
  private List<Float> itemHeightList = new ArrayList<>();
  /**
   * Index of today's DayItem, plus an offset into its running entries, computed by
   * findNowPosition. setNowPos can overwrite it.
   */
  private int nowPos = 0;
  private boolean isLoadMoreEmpty = false;
  private boolean isFirstBlindDate = false;
  /**
   * Heights and sizes are all in dp: measured rows are divided by densityDpi/160, and the empty
   * footer multiplies back to px.
   */
  private float mSpaceHeaderHeight = 0;
  private float mLastItemHeight = 0;
  private float mScheduleHeaderHeight = 0;
  private float parentSize = 0;
  private float entrySpace = 0;
  /**
   * The last bind decides this: AGENDA_TYPE when a bound entry covers now, STANDARD_TYPE whenever
   * a standard row is bound. isStandardEnd reads it.
   */
  private int activeItemType = ScheduleAdapter.MONTH_HEADER_TYPE;
  private boolean isContainStandardType = false;
  private DateTime dateAtStartOfDate;
  public static final String EVENT_SPACE_ADDED = "EVENT_SPACE_ADDED";
  private RecyclerView recyclerView;
  /**
   * onScheduleItemSelected gets the adapter position captured at bind time.
   * onSelectedDayItemSelected fires from the hint area of a selected day.
   */
  public interface OnScheduleIemSelectedListener {
    void onScheduleItemSelected(int position, AgendaEntry item);
    void onSelectedDayItemSelected(DateTime dateTime);
  }

  /**
   * Gets the three text and icon helpers once through their getInstance_ factories, using the
   * given context.
   */
  public ScheduleAdapter(Context context) {
    this.mContext = context;
    this.mInstructionResolver = InstructionResolver_.getInstance_(context);
    this.mDTFormatter = DTFormatter_.getInstance_(context);
    this.mAgendaTextFormatter = AgendaTextFormatter_.getInstance_(context);
  }

  /**
   * Keeps a reference to the caller's list, not a copy, so the EmptyItem later appended by
   * sumHeight lands in that same list. A null list throws in findNowPosition.
   */
  public void setData(List<CalendarItem> data) {
    mData = data;
    notifyDataSetChanged();
    findNowPosition();
  }

  /**
   * Scans the whole list and keeps the end date of the last standard entry. Result is true only
   * when a standard row was the last active type bound and that end date has passed. Needs mData
   * to be set.
   */
  public boolean isStandardEnd(){
    for (CalendarItem schedule : mData) {
      if (schedule instanceof AgendaEntry){
        if (((AgendaEntry) schedule).isStandardType()){
          this.standardEndDate = ((AgendaEntry) schedule).getEndDate();
        }
      }
    }
    if (standardEndDate == null){
      return false;
    }else{
      return this.activeItemType == STANDARD_TYPE && standardEndDate.isBeforeNow();
    }
  }

  public void refreshData() {
    notifyDataSetChanged();
  }

  /**
   * Example: today's DayItem at index 10, with entries 08:00-09:00 (j=0) and 10:00-12:00 (j=1),
   * and now is 11:00. This gives nowPos 10 + 1 + 1 = 12. That is the running entry's row only when
   * a day's entries directly follow its header. If no DayItem is today, nowPos keeps its old
   * value.
   */
  public void findNowPosition() {
    DateTime now = DateTime.now();
    for (int i = 0; i< mData.size(); i++) {
      Object object = mData.get(i);
      if (object instanceof DayItem) {
        DayItem dayItem = (DayItem) object;
        if (DateTimeUtils.instance.isSameDate(now, dayItem.getDate())) {
          nowPos = i;
          if (dayItem.getAgendaEntries().size() > 0){
            for (int j = 0; j < dayItem.getAgendaEntries().size(); j++){
              AgendaEntry entry = dayItem.getAgendaEntries().get(j);
              if (entry.getEndDate().getMillis() >= now.getMillis() && entry.getStartDate().getMillis() <= now.getMillis()){
                nowPos += j + 1;
              }
            }
          }
        }
      }
    }
  }

  /**
   * Returns the first DayItem in list order, whatever is scrolled into view, or null if the list
   * has none.
   */
  public DayItem getFirstVisibleDay() {
    for (int i = 0; i< mData.size(); i++) {
      Object object = mData.get(i);
      if (object instanceof DayItem) {
        return (DayItem) object;
      }
    }
    return null;
  }

  /**
   * Matches on start date plus start and end minute. The scan does not stop early, so the last
   * matching row wins; -1 if none.
   */
  public int getEntryPosition(AgendaEntry entry) {
    int pos = -1;
    for (int i = 0; i < mData.size(); i++) {
      Object object = mData.get(i);
      if (object instanceof AgendaEntry) {
        AgendaEntry agenda = (AgendaEntry) object;
        if (DateTimeUtils.instance.isSameDate(entry.getStartDate(), agenda.getStartDate()) && DateTimeUtils.instance.isSameMinute(entry.getStartDate(), agenda.getStartDate())
                && DateTimeUtils.instance.isSameMinute(entry.getEndDate(), agenda.getEndDate())) {
          pos = i;
        }
      }
    }
    return pos;
  }

  /**
   * Scans forward from the day header of the entry's start date. offsetCount counts every entry on
   * that date, matched or not, and a match is returned only once the count exceeds offset.
   * Example: header at 4, matching entries at 5 and 6, offset 1. Row 5 has count 1, which is not
   * greater than 1; row 6 has count 2, so 6 is returned. An entry ending at 23:59 of its start day
   * also counts as a match on the end time.
   */
  public int getEntryPositionWithOffset(AgendaEntry entry, int offset) {
    int pos = getDatePosition(entry.getStartDate());
    int result = -1;
    if (pos != -1) {
      pos = getDatePosition(entry.getStartDate());
      int offsetCount = 0;
      for (int i = pos; i < mData.size(); i++) {
        Object object = mData.get(i);
        if (object instanceof AgendaEntry) {
          AgendaEntry agenda = (AgendaEntry) object;
          if (DateTimeUtils.instance.isSameDate(entry.getStartDate(), agenda.getStartDate())) {
            offsetCount ++;
            if (DateTimeUtils.instance.isSameMinute(entry.getStartDate(), agenda.getStartDate()) && (DateTimeUtils.instance.isSameMinute(entry.getEndDate(), agenda.getEndDate())
                    || DateTimeUtils.instance.isSameMinute(entry.getStartDate().withHourOfDay(23).withMinuteOfHour(59), agenda.getEndDate()))) {
              if (offsetCount > offset) {
                return i;
              }
            }
            // Fall back to the day header once an entry of that day exists
            result = pos;
          }
        }
      }
    }
    return result;
  }

  /**
   * First DayItem on the same date, or -1 when there is no list or no such day.
   */
  public int getDatePosition(DateTime date) {
    if (mData == null) {
      return -1;
    }
    for (int i = 0; i < mData.size(); i++) {
      Object object = mData.get(i);
      if (object instanceof DayItem) {
        DayItem dayItem = (DayItem) object;
        if (DateTimeUtils.instance.isSameDate(dayItem.getDate(), date)) {
          return i;
        }
      }
    }
    return -1;
  }


  public int getNowPos() {
    return nowPos;
  }

  /**
   * Unlike getNowPos, this returns today's header row without any offset into running entries.
   */
  public int getTodayPosition() {
    if (mData == null) {
      return -1;
    }
    for (int i = 0; i < mData.size(); i++) {
      Object object = mData.get(i);
      if (object instanceof DayItem) {
        DayItem dayItem = (DayItem) object;
        if (DateTimeUtils.instance.isToday(dayItem.getDate())) {
          return i;
        }
      }
    }
    return -1;
  }

  public void setNowPos(int nowPos) {
    this.nowPos = nowPos;
  }

  public List<CalendarItem> getData() {
    return mData;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // The mapping is one factory per type constant. The final return catches YEAR_HEADER_TYPE and
    // any value not listed.
    if (viewType == AGENDA_TYPE) {
      return ScheduleViewHolder.buildAgendaEntryView(inflater, parent);
    }
    if (viewType == STANDARD_TYPE) {
      return ScheduleViewHolder.buildStandardEntryView(inflater, parent);
    }
    if (viewType == MONTH_HEADER_TYPE) {
      return ScheduleViewHolder.buildMonthHeaderView(inflater, parent);
    }
    if (viewType == DAY_HEADER_TYPE) {
      return ScheduleViewHolder.buildDayHeaderView(inflater, parent);
    }
    if (viewType == SPACE_HEADER_TYPE) {
      return ScheduleViewHolder.buildEmptySpaceView(inflater, parent);
    }
    if (viewType == FOOTER_TYPE) {
      return ScheduleViewHolder.buildFooterView(inflater, parent);
    }
    if (viewType == LOADING_TYPE) {
      return ScheduleViewHolder.buildLoadingView(inflater, parent);
    }
    if (viewType == EMPTY_FOOTER_TYPE) {
      return ScheduleViewHolder.buildEmptyFooterView(inflater, parent);
    }
    // Any other type is a year header
    return ScheduleViewHolder.buildYearHeaderView(inflater, parent);
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    // The extra loading or footer position lies past mData and needs no data binding.
    if (position >= mData.size()) {
      return;
    }
    Object data = mData.get(position);
    int type = getItemViewType(position);
    // Read once so all time comparisons within one bind use the same instant.
    DateTime now = DateTime.now();

    switch (type) {
      case YEAR_HEADER_TYPE:
        ScheduleViewHolder.YearHeader yearHeader = (ScheduleViewHolder.YearHeader) holder;
        YearItem yearItem = (YearItem) data;
        String yearHeaderText = mDTFormatter.year.print(yearItem.getDateTime());
        yearHeader.tvYear.setText(yearHeaderText);
        yearHeader.background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        break;
      case MONTH_HEADER_TYPE:
        ScheduleViewHolder.MonthHeader monthHeader = (ScheduleViewHolder.MonthHeader) holder;
        MonthItem monthItem = (MonthItem) data;
        // The month text comes from the first week's date. Without a first week with a date, the
        // holder's text and background are left untouched.
        if (monthItem.getWeeks() != null && monthItem.getWeeks().size() > 0 && monthItem.getWeeks().get(0)!= null && monthItem.getWeeks().get(0).getDate() != null) {
          String monthHeaderText = mDTFormatter.fullMonth.print(monthItem.getWeeks().get(0).getDate());
          monthHeader.tvMonthYear.setText(monthHeaderText);
          monthHeader.background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }
        break;
      case DAY_HEADER_TYPE:
        ScheduleViewHolder.DayHeader dayHeader = (ScheduleViewHolder.DayHeader) holder;
        DayItem dayItem = (DayItem) data;
        // Hidden first because holders are reused. It is shown again only for a selected day that
        // has no entries.
        dayHeader.hintLayout.setVisibility(View.GONE);
        String dateText = mDTFormatter.fullDayMonth.print(dayItem.getDateTime());
        dayHeader.tvDate.setText(dateText);
        dateAtStartOfDate = now.withTimeAtStartOfDay();
        if (dayItem.isSelected()){
          // Set only on selected days; clicking it calls mListener, which must not be null.
          dayHeader.hintLayout.setOnClickListener(v -> mListener.onSelectedDayItemSelected(dayItem.getDate()));
          if (dayItem.getAgendaEntries().size() == 0){
            dayHeader.hintLayout.setVisibility(View.VISIBLE);
            // Today is tested first; otherwise the isAfterNow test alone would decide it from the
            // time stored in the date.
            if (DateTimeUtils.instance.isSameDate(now, dayItem.getDate())){
              dayHeader.tvHint.setText(R.string.no_instruction_today_hint_text);
            }else if (dayItem.getDate().isAfterNow()){
              dayHeader.tvHint.setText(R.string.no_instruction_hint_text);
            }else {
              dayHeader.tvHint.setText(R.string.no_past_instruction_hint_text);
            }
          }
        }
        dayHeader.background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // The row just above the last one is measured; sumHeight subtracts this height from
        // parentSize.
        if (position == mData.size() -2){
          mLastItemHeight = getViewHeight(dayHeader.itemView);
        }
        break;
      case AGENDA_TYPE:
        ScheduleViewHolder.AgendaEntryView agendaEntryView = (ScheduleViewHolder.AgendaEntryView) holder;
        AgendaEntry entry = (AgendaEntry) data;
        // duration
        mAgendaTextFormatter.getAgendaDuration(entry);
        //  reason
        agendaEntryView.tvReason.setText(entry.getCallHandling().getMessage());
        // start and end time
        agendaEntryView.tvStartTime.setText(mAgendaTextFormatter.getStartTimeText(entry));
        agendaEntryView.tvEndTime.setText(mAgendaTextFormatter.getEndTimeText(entry));
        if (entry.isFirstItemOfDay()) {
          if (entry.getStartDate().getDayOfMonth() == 1) {
            entry.getStartDate().getHourOfDay();
          }
        }
        Integer iD = entry.getCallHandling().getInstructionID();
        agendaEntryView.imgCallHandling.setImageResource(mInstructionResolver.getInstructionIcon(iD));
        // Entries not yet ended get the instruction color and, from API 23 where
        // setTextAppearance(int) exists, the message style. Ended entries get the past color.
        if (entry.getEndDate().isAfterNow()) {
          int color = mInstructionResolver.getInstructionColor(iD);
          agendaEntryView.imgCallHandling.setColorFilter(color);
          if (Build.VERSION.SDK_INT >= 23){
            agendaEntryView.tvReason.setTextAppearance(R.style.ScheduleMessageText);
          }
        }else{
          agendaEntryView.imgCallHandling.setColorFilter(ContextCompat.getColor(mContext, R.color.forwarding_past));
        }
        agendaEntryView.bind(entry);
        // listener
        agendaEntryView.itemView.setOnClickListener(view -> mListener.onScheduleItemSelected(position, entry));
        agendaEntryView.background.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        if (position == mData.size() -2){
          mLastItemHeight = getViewHeight(agendaEntryView.itemView);
        }
        // Bounds are inclusive: an entry ending exactly now still counts as active.
        if(entry.getStartDate().getMillis() <= now.getMillis() && now.getMillis() <= entry.getEndDate().getMillis()) {
          activeItemType = AGENDA_TYPE;
          agendaEntryView.activeBackground.setVisibility(View.VISIBLE);
        }else {
          agendaEntryView.activeBackground.setVisibility(View.INVISIBLE);
        }
        break;
      case STANDARD_TYPE:
        isContainStandardType = true;
        AgendaEntry standardEntry = (AgendaEntry) data;
        ScheduleViewHolder.StandardEntryView standardEntryView = (ScheduleViewHolder.StandardEntryView) holder;
        // A missing call handling falls back to id 0 for both the icon and the color lookup.
        Integer callHandlingId = 0;
        if (standardEntry.getCallHandling() != null) {
          callHandlingId = standardEntry.getCallHandling().getInstructionID();
        }
        standardEntryView.imgCallHandling.setImageResource(mInstructionResolver.getInstructionIcon(callHandlingId));
        standardEntryView.tvStartTime.setText("");
        standardEntryView.tvEndTime.setText("");
        standardEntryView.tvReason.setText(R.string.standard_call_handling_active_text);
        if (standardEntry.getEndDate().isAfterNow()) {
          int color = mInstructionResolver.getInstructionColor(callHandlingId);
          standardEntryView.imgCallHandling.setColorFilter(color);
          if (Build.VERSION.SDK_INT >= 23){
            standardEntryView.tvReason.setTextAppearance(R.style.ScheduleMessageText);
          }
        }else{
          standardEntryView.imgCallHandling.setColorFilter(ContextCompat.getColor(mContext, R.color.forwarding_past));
        }
        if (position == mData.size() -2){
          mLastItemHeight = getViewHeight(standardEntryView.itemView);
        }
        // Every bound standard row is marked active, whatever its dates.
        activeItemType = STANDARD_TYPE;
        standardEntryView.activeBackground.setVisibility(View.VISIBLE);
        // The listener receives getCopy() of the entry rather than the list item itself.
        standardEntryView.itemView.setOnClickListener(v -> mListener.onScheduleItemSelected(position, standardEntry.getCopy()));
        break;
      case SPACE_HEADER_TYPE:
        ScheduleViewHolder.EmptySpaceView spaceView = (ScheduleViewHolder.EmptySpaceView) holder;
        // Measured only when the space row is last, and only the first time; after that the cached
        // height is kept.
        if (position == mData.size() -1) {
          if (mSpaceHeaderHeight == 0) {
           mSpaceHeaderHeight = getViewHeight(spaceView.itemView);
          }
        }
        break;
      case EMPTY_FOOTER_TYPE:
        ScheduleViewHolder.EmptyFooterView emptyFooterView = (ScheduleViewHolder.EmptyFooterView) holder;
        RelativeLayout rlEmpty = emptyFooterView.rl_empty;
        ViewGroup.LayoutParams layoutParams = rlEmpty.getLayoutParams();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Converts dp back to px. Example: entrySpace 496 dp at 480 dpi gives 496 × 3 = 1488 px.
        float entryHeight = (entrySpace * (metrics.densityDpi / 160f));
        float parentHeight = (parentSize * (metrics.densityDpi / 160f));
        if (isLoadMoreEmpty) {
          emptyFooterView.noMoreInstructionTextView.setVisibility(View.VISIBLE);
          emptyFooterView.progressBar.setVisibility(View.INVISIBLE);
        }else{
          emptyFooterView.noMoreInstructionTextView.setVisibility(View.INVISIBLE);
        }
        // When isLoadMoreEmpty is set, the progress bar state set above is overridden here by
        // isLoading.
        if (isLoading) {
          emptyFooterView.progressBar.setVisibility(View.VISIBLE);
        }else{
          emptyFooterView.progressBar.setVisibility(View.INVISIBLE);
        }
        // The height is applied only when positive and smaller than the parent; otherwise the
        // inflated layout height stays.
        if (entryHeight > 0 && entryHeight < parentHeight){
          layoutParams.height = (int) (entryHeight);
          rlEmpty.setLayoutParams(layoutParams);
        }
        break;
    }

    // Binding the final data row triggers the EmptyItem append. Once that row is bound as the last
    // one, the type check stops a second append.
    if (position == mData.size() - 1 && type != EMPTY_FOOTER_TYPE) {
      addEmptyFooter();
    }
  }

  @Override
  public int getItemCount() {
    if (mData != null) {
      // Example: 20 items with isLoading true gives 21, and position 20 becomes LOADING_TYPE.
      return isLoadMoreEmpty || isLoading ? mData.size() + 1 : mData.size();
    }
    return 0;
  }

  @Override
  public int getItemViewType(int position) {
    // If the adapter is loading, the last item is a footer (loading spinner)
    // Otherwise, the normal types
    if (position < mData.size()) {
      Object item = mData.get(position);
      if (item instanceof MonthItem) {
        return MONTH_HEADER_TYPE;
      }
      if (item instanceof YearItem) {
        return YEAR_HEADER_TYPE;
      }
      if (item instanceof DayItem) {
        return DAY_HEADER_TYPE;
      }
      if (item instanceof SpaceItem) {
        return SPACE_HEADER_TYPE;
      }
      if (item instanceof EmptyItem) {
        return EMPTY_FOOTER_TYPE;
      }
      // Any item that is not one of the helper classes is cast to AgendaEntry; any other
      // CalendarItem subtype would throw ClassCastException here.
      AgendaEntry entry = (AgendaEntry) item;
      if (entry.isStandardType()) {
        return STANDARD_TYPE;
      }
      return AGENDA_TYPE;
    } else {
      // When isLoadMoreEmpty is set without isLoading, the extra row is FOOTER_TYPE.
      return isLoading ? LOADING_TYPE : FOOTER_TYPE;
    }
  }

  /**
   * Walks backward from first, inclusive, to the MonthItem of the instant's month and year. It
   * returns first unchanged when none is found, so callers cannot tell a miss from a hit at first.
   */
  public int getNextPastMonthItemPosition(int first, DateTime instant) {
    for (int i = first; i >= 0; i--) {
      Object object = mData.get(i);
      if (object instanceof MonthItem) {
        MonthItem headerItem = (MonthItem) object;
        if (headerItem.getMonth() == instant.getMonthOfYear() && headerItem.getYear() == instant.getYear()) {
          return i;
        }
      }
    }
    return first;
  }

  /**
   * Same as the past search but walks forward from last, inclusive, and returns last when nothing
   * matches.
   */
  public int getNextUpcomingMonthItemPosition(int last, DateTime instant) {
    for (int i = last; i < mData.size(); i++) {
      Object object = mData.get(i);
      if (object instanceof MonthItem) {
        MonthItem headerItem = (MonthItem) object;
        if (headerItem.getMonth() == instant.getMonthOfYear() && headerItem.getYear() == instant.getYear()) {
          return i;
        }
      }
    }
    return last;
  }

  /**
   * Returns false whenever firstItem is 0. lastItem must index into mData, not the extra footer
   * position.
   */
  public boolean isCurrentMonthShown(int totalItemCount, int firstItem, int lastItem) {
    int currentMonth = DateTime.now().getMonthOfYear();
    int currentYear = DateTime.now().getYear();

    if (firstItem > 0) {
      for (int i = firstItem; i <= lastItem; i++) {
        Object object = mData.get(i);
        if (object instanceof MonthItem) {
          MonthItem headerItem = (MonthItem) object;
          if (headerItem.getMonth() == currentMonth && headerItem.getYear() == currentYear) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public void setScheduleHeaderHeight(float scheduleHeaderHeight) {
    this.mScheduleHeaderHeight = scheduleHeaderHeight;
  }

  /**
   * Only the first standard entry takes the new call handling, then every row is refreshed. If the
   * list has no standard entry, nothing is notified.
   */
  public void updateStandardCallHandling(AgendaEntry model) {
    if (mData == null) {
      return;
    }
    for (Object object : mData) {
      if (!(object instanceof AgendaEntry)) {
        continue;
      }
      AgendaEntry schedule = (AgendaEntry) object;
      if (schedule.isStandardType()) {
        schedule.setCallHandling(model.getCallHandling());
        notifyDataSetChanged();
        break;
      }
    }
  }

  public void setLoading(boolean loading){
    this.isLoading = loading;
  }

  public void addEmptyFooter() {
    sumHeight();
  }

  /**
   * Does nothing until setParentSize gave a nonzero size. Example: parent 640, last row 72, space
   * 16, header 56 gives entrySpace 640 - 144 = 496 dp. The row is appended while a row is bound,
   * so the view is told of it once that layout pass is over.
   */
  private void sumHeight() {
    if (parentSize == 0){
     return;
    }
    // Adds in place, so mLastItemHeight holds the combined height until the row at size - 2 is
    // bound again.
    mLastItemHeight += mSpaceHeaderHeight + mScheduleHeaderHeight;
    entrySpace = parentSize - mLastItemHeight;
    mData.add(new EmptyItem());
    recyclerView.post(this::notifyDataSetChanged);
  }

  /**
   * Measures at the RecyclerView's exact width with unbounded height, then divides px by
   * densityDpi/160. Example: 216 px at 480 dpi gives 72 dp. Before layout, the width is 0.
   */
  private float getViewHeight(View viewHeight) {
    DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
    viewHeight.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int height = viewHeight.getMeasuredHeight();
    return height / (metrics.densityDpi / 160f);
  }

  /**
   * Expected in dp, like the measured heights. Leaving it 0 means no EmptyItem is ever appended.
   */
  public void setParentSize(float parentSize) {
    this.parentSize = parentSize;
  }

  public void setRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /**
   * Only stores the flag; the extra footer row appears on the next notify.
   */
  public void setLoadMoreIsEmpty(boolean loadMoreIsEmpty) {
    this.isLoadMoreEmpty = loadMoreIsEmpty;
  }

  public void setListener(OnScheduleIemSelectedListener mListener) {
    this.mListener = mListener;
  }

}
