/*
 * Lets the user edit one agenda entry in one of two modes: its start and end date-time, or its
 * excuse phrase text picked from a list or typed in. initExcusePhraseView reads the entry and mode
 * flags from the fragment arguments in two-pane mode, or from the data array otherwise, and then
 * shows either the date-time pickers or the phrase list. The picker callbacks feed showDatePicker
 * and showTimePicker, which keep startDate, endDate and duration in step. The two flags
 * isUpdatedPicker and isManuallySetPickerValue stop those callbacks from acting on changes the
 * code makes itself. Saving goes through the action-mode listeners in two-pane mode, or through
 * save() and an activity result otherwise.
 */
package de.miverix.android.callinstruction.excusephrase;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.miverix.android.R;
import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.callinstruction.instruction.InstructionFilterType;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.common.DTFormatter;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.SaveOrCancelActionMode;
import de.miverix.android.common.ui.SubScreenActivity;
import de.miverix.android.common.ui.dialogs.ProgressDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Class to view the list of excuse phrase(agenda message)
 */

public class ExcusePhraseFragment extends BaseFragment implements ExcusePhraseContract.View, ExcusePhraseAdapter.OnExcusePhraseSelectedListener, TextWatcher, DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener, View.OnClickListener {
    public static final String TAG = ExcusePhraseFragment.class.getSimpleName();
    /**
     * Which picker is shown: 0 none, 1 start date, 2 start time, 3 end date, 4 end time. It starts
     * at 4, so showSelectedPicker opens the end time picker unless isStartTime switches to the
     * start time first.
     */
    int selectedIndex = 4;
    /**
     * The edited period, with seconds set to zero once a picker changes it; both stay null until
     * displayAgendaInfo copies them from the agenda entry.
     */
    DateTime startDate, endDate;
    boolean isStartDatePickerChecked, isEndDatePickerChecked, isStartTimePickerChecked,
            isEndTimePickerChecked;
    protected LinearLayout dateTimeLayout, excusePhraseLayout;
    protected RadioGroup radio_group;
    protected RecyclerView excusePhraseList;
    protected ScrollView scrollView;
    protected TextView timeTitleTextView, excusePhraseMessageTextView;
    protected TextView fromTextView, toTextView, excusePhraseTitleTextView;
    protected RadioButton startTimeRadioButton, startDateRadioButton, endTimeRadioButton, endDateRadioButton;
    protected DatePicker pickerStartDate, pickerEndDate;
    protected TimePicker pickerStartTime, pickerEndTime;
    protected DTFormatter mDTFormatter;
    protected LinearLayout dateTimeStandard;
    protected LinearLayout datetimeLayout;
    protected ExcusePhrasePresenter mPresenter;
    protected AppCompatImageButton excusePhraseClearButton;
    private LinearLayoutManager mLayoutManager;
    private ExcusePhraseAdapter mAdapter;
    private OnExcusePhraseUpdateListener mExcusePhraseUpdateListener;
    /**
     * Time captured by showAgendaEntry; a start time picked in the past falls back to this hour
     * and minute.
     */
    private DateTime mNow;
    private ProgressDialog progressDialog;
    private Toast toast;
    /**
     * Runs the posted updates from setTimePicker on the thread that created the fragment, which is
     * expected to be the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Length of the period in milliseconds (end minus start). It is kept when the start moves and
     * recomputed only when the end is changed to a valid value; for example, 10:00 to 11:30 gives
     * 5,400,000.
     */
    private long duration;
    private boolean dateTimeEnabled = false;
    private boolean isStartTime = false;
    private InstructionFilterType mInstructionFilterType;
    private boolean multipaneMode = false;

    /**
     * Stays false until updatePicker has filled the pickers once, so the callbacks fired by init
     * and the first updateDate calls are ignored.
     */
    private boolean isUpdatedPicker = false;
    /**
     * Set to true around programmatic picker updates so onDateChanged and onTimeChanged return at
     * once and do not treat the change as user input.
     */
    private boolean isManuallySetPickerValue = false;

    private Calendar calendar;
    private Instruction mInstruction;
    private String excusePhraseText;
    private AgendaEntry mAgendaEntry;
    private SaveOrCancelActionMode mSaveActionMode;

    public void setExcusePhraseUpdateListener(OnExcusePhraseUpdateListener listener) {
        mExcusePhraseUpdateListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts from the resource flag; initExcusePhraseView later forces it to false inside a
        // SubScreenActivity.
        multipaneMode = getResources().getBoolean(R.bool.twoPaneMode);
    }

    /**
     * Needs the view fields and mPresenter to be assigned before it runs, and needs an agenda
     * entry in the arguments or data array, because the entry's call handling is read without a
     * null check when date-time editing is off.
     */
    public void initExcusePhraseView() {
        // Each time picker saves its own state rather than having the parent save it on its
        // behalf.
        pickerStartTime.setSaveFromParentEnabled(false);
        pickerStartTime.setSaveEnabled(true);

        pickerEndTime.setSaveFromParentEnabled(false);
        pickerEndTime.setSaveEnabled(true);

        pickerStartTime.setSelected(false);
        pickerStartDate.setSelected(false);
        pickerEndDate.setSelected(false);
        pickerEndTime.setSelected(true);
        // Inside a SubScreenActivity the fragment always behaves as single pane, even on a
        // two-pane layout.
        if (getActivity() instanceof SubScreenActivity) {
            multipaneMode = false;
        }

        calendar = Calendar.getInstance();
        int epYear = calendar.get(Calendar.YEAR);
        int epMonth = calendar.get(Calendar.MONTH);
        int epDay = calendar.get(Calendar.DAY_OF_MONTH);
        Boolean is24HData = true;
        pickerStartTime.setIs24HourView(is24HData);
        pickerEndTime.setIs24HourView(is24HData);
        // The minimum is ten seconds before the current instant, so days before today cannot be
        // picked as start date.
        pickerStartDate.setMinDate(new Date().getTime() - 10000);

        startTimeRadioButton.setOnClickListener(this);
        startDateRadioButton.setOnClickListener(this);
        endTimeRadioButton.setOnClickListener(this);
        endDateRadioButton.setOnClickListener(this);

        // Both date pickers start at today and report changes to this fragment; until updatePicker
        // runs, those reports are dropped by the isUpdatedPicker check.
        pickerStartDate.init(epYear, epMonth, epDay, this);
        pickerEndDate.init(epYear, epMonth, epDay, this);
        pickerStartTime.setOnTimeChangedListener(this);
        pickerEndTime.setOnTimeChangedListener(this);

        if (multipaneMode) {
            Bundle args = getArguments();
            // Two-pane mode reads named arguments and starts a save/cancel action mode in place of
            // the options menu.
            mAgendaEntry = (AgendaEntry) args.getParcelable("AgendaEntry");
            mInstruction = (Instruction) args.getSerializable("CurrentInstruction");
            dateTimeEnabled = args.getBoolean("dateTimeEnable");
            isStartTime = args.getBoolean("isStartTime");
            mInstructionFilterType = (InstructionFilterType) args.getSerializable("InstructionFilterType");
            mSaveActionMode = new SaveOrCancelActionMode((AppCompatActivity) getActivity());
            initActionModeListener();
            mSaveActionMode.startActionMode();
        } else {
            setDisplayHome(true);
            setTitle("");
            // Single-pane mode tells the items apart by type: a Boolean sets dateTimeEnabled, and
            // a String is parsed as the isStartTime flag, so "true" (any case) gives true and any
            // other text gives false.
            Object[] objectArray = getDataArray();
            for (Object item : objectArray) {
                if (item instanceof AgendaEntry) {
                    mAgendaEntry = (AgendaEntry) item;
                } else if (item instanceof Instruction) {
                    mInstruction = (Instruction) item;
                } else if (item instanceof Boolean) {
                    dateTimeEnabled = (boolean) item;
                } else if (item instanceof String) {
                    isStartTime = Boolean.valueOf(String.valueOf(item));
                } else if (item instanceof InstructionFilterType) {
                    mInstructionFilterType = (InstructionFilterType) item;
                }
            }
        }
        // Clicking the start time button makes it visible and sets selectedIndex to 2, so
        // showSelectedPicker then keeps the start time picker open.
        if (isStartTime) {
            performClickStartTime();
        }
        showSelectedPicker();
        mPresenter.setUp(this);

        // Date-time mode shows only the pickers. Phrase mode builds the list, adds both text
        // watchers and loads the phrases for the current message, which counts as empty when null.
        if (dateTimeEnabled) {
            showAgendaEntry();
        } else {
            initExcusePhraseList();
            initListener();
            mPresenter.start();
            String msg = mAgendaEntry.getCallHandling().getMessage();
            if (msg == null) {
                msg = "";
            }
            if (mInstruction != null) {
                mPresenter.loadExcusePhrase(mInstruction, msg);
                // The title changes only when an instruction is known; the ids it recognises are
                // listed in setExcusePhraseTextTitle.
                setExcusePhraseTextTitle(mInstruction.getInstructionId());
            } else {
                mPresenter.loadExcusePhrase(msg);
            }
            // The fragment is added as a second watcher, after the presenter reload watcher, and
            // handles only the clear button.
            excusePhraseMessageTextView.addTextChangedListener(this);
        }
    }

    private void initActionModeListener() {
        // Cancel only notifies the listener; nothing is written to the entry.
        mSaveActionMode.addCancelListener(event -> {
            if (mExcusePhraseUpdateListener != null)
                mExcusePhraseUpdateListener.onCancelExcusePhrase();

        });

        // Unlike save(), this path does not check whether the end is already in the past; in
        // date-time mode it writes the start, moved to the current minute when the entry starts
        // now, and the end straight into the entry.
        mSaveActionMode.addSaveListener(event -> {
            if (dateTimeEnabled) {
                if (mAgendaEntry.isStartNow()) {
                    startDate = DateTime.now().withSecondOfMinute(0);
                }
                mAgendaEntry.setStartDate(startDate);
                mAgendaEntry.setEndDate(endDate);
            } else {
                // An empty message blocks saving with a toast. In two-pane mode the action mode is
                // started again after 300 ms so the save and cancel actions are offered again.
                if (StringUtils.isEmptyString(excusePhraseMessageTextView.getText().toString())) {
                    showLongToast(getString(R.string.instruction_excuse_phrase_require_text));
                    if (multipaneMode) {
                        Handler h = new Handler();
                        h.postDelayed(() -> mSaveActionMode.startActionMode(), 300);
                    }
                    return;
                }
                mAgendaEntry.setMessage(excusePhraseMessageTextView.getText().toString());
                mPresenter.saveExcusePhrase(excusePhraseMessageTextView.getText().toString());
            }
            if (mExcusePhraseUpdateListener != null)
                mExcusePhraseUpdateListener.onSaveExcusePhrase(mAgendaEntry);
        });
    }

    @Override
    public void onClick(View view) {
        // Each button toggles its own picker. If that picker is showing, it is hidden, the radio
        // check is cleared and selectedIndex becomes 0. If not, it is shown and the other three
        // pickers are hidden.
        switch (view.getId()) {
            case R.id.rb_instruction_start_time:
                if (pickerStartTime.getVisibility() == View.VISIBLE) {
                    pickerStartTime.setVisibility(View.GONE);
                    startTimeRadioButton.setSelected(false);
                    radio_group.clearCheck();
                    selectedIndex = 0;
                } else {
                    pickerStartTime.setVisibility(View.VISIBLE);
                    startTimeRadioButton.setSelected(true);
                    selectedIndex = 2;
                }
                pickerStartDate.setVisibility(View.GONE);
                pickerEndDate.setVisibility(View.GONE);
                pickerEndTime.setVisibility(View.GONE);
                break;

            case R.id.rb_instruction_start_date:
                if (pickerStartDate.getVisibility() == View.VISIBLE) {
                    pickerStartDate.setVisibility(View.GONE);
                    startDateRadioButton.setSelected(false);
                    radio_group.clearCheck();
                    selectedIndex = 0;
                } else {
                    pickerStartDate.setVisibility(View.VISIBLE);
                    startDateRadioButton.setSelected(true);
                    selectedIndex = 1;
                }
                pickerStartTime.setVisibility(View.GONE);
                pickerEndDate.setVisibility(View.GONE);
                pickerEndTime.setVisibility(View.GONE);
                break;

            case R.id.rb_instruction_end_time:
                if (pickerEndTime.getVisibility() == View.VISIBLE) {
                    pickerEndTime.setVisibility(View.GONE);
                    endTimeRadioButton.setSelected(false);
                    radio_group.clearCheck();
                    selectedIndex = 0;
                } else {
                    pickerEndTime.setVisibility(View.VISIBLE);
                    endTimeRadioButton.setSelected(true);
                    selectedIndex = 4;
                }
                pickerEndDate.setVisibility(View.GONE);
                pickerStartDate.setVisibility(View.GONE);
                pickerStartTime.setVisibility(View.GONE);
                break;

            case R.id.rb_instruction_end_date:
                if (pickerEndDate.getVisibility() == View.VISIBLE) {
                    pickerEndDate.setVisibility(View.GONE);
                    endDateRadioButton.setSelected(false);
                    radio_group.clearCheck();
                    selectedIndex = 0;
                } else {
                    pickerEndDate.setVisibility(View.VISIBLE);
                    endDateRadioButton.setSelected(true);
                    selectedIndex = 3;
                }
                pickerEndTime.setVisibility(View.GONE);
                pickerStartTime.setVisibility(View.GONE);
                pickerStartDate.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        // Programmatic updates set this flag and are ignored here, which keeps showDatePicker from
        // calling itself again.
        if (isManuallySetPickerValue) return;

        // Only the two date pickers are handled; the matching radio button tells showDatePicker
        // which one changed.
        if (isUpdatedPicker) {
            switch (datePicker.getId()) {
                case R.id.picker_start_date:
                    showDatePicker(year, month, day, startDateRadioButton);
                    break;
                case R.id.picker_end_date:
                    showDatePicker(year, month, day, endDateRadioButton);
                    break;
            }
        }
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hour, int minute) {
        // Ignored for the same reason as in onDateChanged, so setTimePicker's updates do not loop
        // back into showTimePicker.
        if (isManuallySetPickerValue) return;

        if (isUpdatedPicker) {
            switch (timePicker.getId()) {
                case R.id.picker_start_time:
                    showTimePicker(hour, minute, startTimeRadioButton);
                    break;
                case R.id.picker_end_time:
                    showTimePicker(hour, minute, endTimeRadioButton);
                    break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The save menu is inflated only in single-pane mode; two-pane mode saves through the
        // action mode.
        if (!multipaneMode)
            inflater.inflate(R.menu.menu_save, menu);
    }

    private void initListener() {
        excusePhraseMessageTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the message text passes the full current text to the presenter,
                // so the phrase list is reloaded on each keystroke.
                if (mInstruction != null) {
                    mPresenter.loadExcusePhrase(mInstruction, excusePhraseMessageTextView.getText().toString());
                } else {
                    mPresenter.loadExcusePhrase(excusePhraseMessageTextView.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        // The dialog is made lazily on first use and reused after that; it is tied to the child
        // fragment manager.
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getChildFragmentManager());

        if (active) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showAgendaEntry() {
        // The time is taken here so that later past-time fallbacks in showTimePicker use this
        // moment and not the time of the fallback.
        mNow = DateTime.now();
        displayAgendaInfo();
    }

    @Override
    public void excusePhraseDidLoaded(List<AgendaMessage> agendas) {
        // Replaces the adapter data and redraws the whole list.
        mAdapter.setData(agendas);
        mAdapter.notifyDataSetChanged();
    }

    private void initExcusePhraseList() {
        mAdapter = new ExcusePhraseAdapter(getContext());
        mAdapter.setListener(this);
        mLayoutManager = new LinearLayoutManager(getContext());
        excusePhraseList.setHasFixedSize(true);
        excusePhraseList.setAdapter(mAdapter);
        excusePhraseList.setLayoutManager(mLayoutManager);
    }

    @Override
    public void setPresenter(ExcusePhraseContract.Presenter presenter) {

    }

    @Override
    public void onExcusePhraseSelected(int position) {

        AgendaMessage agenda = mAdapter.getAgendaMessage(position);
        // Setting the text fires both text watchers, so picking a phrase also reloads the list and
        // shows the clear button.
        excusePhraseMessageTextView.setText(agenda.getMessage().toString());
        mAdapter.setSelectedPosition(position);

    }

    public ExcusePhraseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Display agenda info
     */
    private void displayAgendaInfo() {
        if (dateTimeEnabled) {
            dateTimeLayout.setVisibility(View.VISIBLE);
            excusePhraseLayout.setVisibility(View.GONE);
            // set default to current
            if (startDate == null && endDate == null) {
                startDate = mAgendaEntry.getStartDate();
                endDate = mAgendaEntry.getEndDate();
            }
            duration = endDate.getMillis() - startDate.getMillis();
            updatePicker();
        } else {
            dateTimeLayout.setVisibility(View.GONE);
            excusePhraseLayout.setVisibility(View.VISIBLE);
            //  set text to current
            excusePhraseText = mAgendaEntry.getCallHandling().getMessage();
            excusePhraseMessageTextView.setText(excusePhraseText);
            // The clear button is only made visible here. An empty message leaves it as the layout
            // set it.
            if (excusePhraseMessageTextView.getText().length() > 0) {
                excusePhraseClearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void performClickStartTime() {
        startTimeRadioButton.performClick();
    }

    /**
     * Update the date and time pickers
     */
    private void updatePicker() {
        setDateAndTimePickerText(startDateRadioButton, startTimeRadioButton, startDate);
        setDateAndTimePickerText(endDateRadioButton, endTimeRadioButton, endDate);
        // Joda months run from 1 to 12 but DatePicker months start at 0, so one is taken off; for
        // example, a March date (month 3) becomes 2.
        pickerStartDate.updateDate(startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
        pickerEndDate.updateDate(endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());
        // Only on SDK levels above LOLLIPOP, the end date minimum is first reset to 0 and then set
        // to the start instant, so end days before the start day cannot be picked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            pickerEndDate.setMinDate(0);
            pickerEndDate.setMinDate(startDate.getMillis());
        }
        setTimePicker(startDate, pickerStartTime, false);
        setTimePicker(endDate, pickerEndTime, false);
        // From here on, picker changes are treated as user input.
        isUpdatedPicker = true;
    }

    private void setDateAndTimePickerText(RadioButton dateRadioButton, RadioButton timeRadioButton, DateTime date) {
        // The date uses a fixed day/month/year pattern, while the time uses the shared time format
        // constant; the picker handlers below write the time with "HH:mm".
        dateRadioButton.setText(date.toString("dd/MM/yyyy"));
        timeRadioButton.setText(date.toString(DateTimeConstants.TIME_FORMAT));
    }

    /**
     * Single-pane save: it returns the edited entry and mode to the calling activity and then
     * finishes.
     */
    protected void save() {
        if (dateTimeEnabled) {
            // When the entry starts now, the start moves to the current minute before it is
            // stored.
            if (mAgendaEntry.isStartNow()) {
                startDate = DateTime.now().withSecondOfMinute(0);
            }
            mAgendaEntry.setStartDate(startDate);
            mAgendaEntry.setEndDate(endDate);
            // The dates are already written to the entry before this check; if the end is in the
            // past, only a toast is shown and the screen stays open.
            if (mAgendaEntry.getEndDate().isBeforeNow()) {
                showToast(R.string.time_period_start_date_and_end_date_invalid_text);
                return;
            }

        } else {
            if (StringUtils.isEmptyString(excusePhraseMessageTextView.getText().toString())) {
                showLongToast(getString(R.string.instruction_excuse_phrase_require_text));
                return;
            }
            mAgendaEntry.setMessage(excusePhraseMessageTextView.getText().toString());
            mPresenter.saveExcusePhrase(excusePhraseMessageTextView.getText().toString());
        }
        Intent i = new Intent();
        i.putExtra("AgendaEntry", mAgendaEntry);
        i.putExtra("dateTimeEnabled", dateTimeEnabled);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * perform time picker with action over time changing.
     *
     * @param hour      hour
     * @param minute    minute
     * @param viewClick view with id
     */
    private void showTimePicker(int hour, int minute, View viewClick) {
        if (viewClick.getId() == R.id.rb_instruction_start_time) {
            // The new start keeps the old date and takes the picked hour and minute with seconds
            // set to zero. An unchanged value returns early, which also covers a picker that is
            // set to the value it already holds.
            DateTime newStartDate = startDate.withHourOfDay(hour).withMinuteOfHour(minute).withSecondOfMinute(0);

            if (startDate.isEqual(newStartDate)) return;

            // For a future start the end moves with it by the same duration. For example, 10:00 to
            // 11:00 with 12:30 picked gives 12:30 to 13:30.
            if (newStartDate.isAfter(DateTime.now())) {
                mAgendaEntry.setStartNow(false);
                startDate = newStartDate;
                endDate = startDate.plus(duration);
                startTimeRadioButton.setText(startDate.toString("HH:mm"));
                setTimePicker(endDate, pickerEndTime, false);
                pickerEndDate.updateDate(endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());
                endTimeRadioButton.setText(endDate.toString("HH:mm"));
                endDateRadioButton.setText(endDate.toString("dd/MM/yyyy"));
            } else {
                // A past time resets the start to today at mNow's hour and minute. The start
                // picker is set again after a one-second delay, and the end keeps the same
                // duration after the new start.
                startDate = new DateTime().withTime(mNow.getHourOfDay(), mNow.getMinuteOfHour(), 0, 0);
                setTimePicker(startDate, pickerStartTime, true);
                startDateRadioButton.setText(startDate.toString("dd/MM/yyyy"));
                pickerStartDate.updateDate(startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
                startTimeRadioButton.setText(startDate.toString("HH:mm"));
                endDate = startDate.plus(duration);
                endDateRadioButton.setText(endDate.toString("dd/MM/yyyy"));
                endTimeRadioButton.setText(endDate.toString("HH:mm"));
                isManuallySetPickerValue = true;
                setTimePicker(endDate, pickerEndTime, false);
                pickerEndDate.updateDate(endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());
                isManuallySetPickerValue = false;
            }
        } else if (viewClick.getId() == R.id.rb_instruction_end_time) {
            // The new end keeps its date and takes the picked hour and minute. It is accepted only
            // if it is after both the start and the current time, and then the duration is
            // updated.
            DateTime newEndDate = endDate.withHourOfDay(hour).withMinuteOfHour(minute).withSecondOfMinute(0);
            if (newEndDate.isAfter(startDate) && newEndDate.isAfterNow()) {
                endDate = newEndDate;
                duration = endDate.getMillis() - startDate.getMillis();
                endTimeRadioButton.setText(endDate.toString("HH:mm"));
            } else {
                // For filter types other than CURRENT_INSTRUCTION, a rejected end becomes the
                // start plus five minutes (a duration of 300,000 ms). For CURRENT_INSTRUCTION the
                // previous end is kept, and the picker is set back to it after one second.
                if (mInstructionFilterType != InstructionFilterType.CURRENT_INSTRUCTION) {
                    endDate = startDate.plusMinutes(5);
                    duration = endDate.getMillis() - startDate.getMillis();
                }
                endTimeRadioButton.setText(endDate.toString("HH:mm"));
                setTimePicker(endDate, pickerEndTime, true);
                showToast(getString(R.string.instruction_endtime_invalid_text));
            }
        }
    }

    /**
     * perform date picker with action over time changing.
     *
     * @param year      year
     * @param month     zero-based month
     * @param day       day of month
     * @param viewClick view with id
     */
    private void showDatePicker(int year, int month, int day, View viewClick) {
        // Joda's with-methods are applied in turn, so the picked year, month and day replace those
        // of the start while its time of day is kept; month + 1 converts the zero-based picker
        // month.
        DateTime newStartDate = startDate.withYear(year).withMonthOfYear(month + 1).withDayOfMonth(day);
        if (viewClick.getId() == R.id.rb_instruction_start_date) {
            // A future start date shifts the end by the same duration and raises the end picker's
            // minimum to the new start; this only applies to the start date picker.
            if (newStartDate.isAfterNow()) {
                mAgendaEntry.setStartNow(false);
                startDate = newStartDate;
                endDate = startDate.plus(duration);
                startDateRadioButton.setText(startDate.toString("dd/MM/yyyy"));
                setDateAndTimePickerText(endDateRadioButton, endTimeRadioButton, endDate);
                setTimePicker(endDate, pickerEndTime, false);
                isManuallySetPickerValue = true;
                pickerEndDate.updateDate(endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());
                isManuallySetPickerValue = false;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    pickerEndDate.setMinDate(0);
                    pickerEndDate.setMinDate(startDate.getMillis());
                }
            } else {
                // A start date in the past marks the entry as starting now, sets the start to the
                // current minute and refreshes all four labels and pickers with the unchanged
                // duration.
                mAgendaEntry.setStartNow(true);
                startDate = DateTime.now().withSecondOfMinute(0);
                showToast(getString(R.string.instruction_startdate_invalid_text));
                startDateRadioButton.setText(startDate.toString("dd/MM/yyyy"));
                startTimeRadioButton.setText(startDate.toString("HH:mm"));
                endDate = startDate.plus(duration);
                endDateRadioButton.setText(endDate.toString("dd/MM/yyyy"));
                endTimeRadioButton.setText(endDate.toString("HH:mm"));
                isManuallySetPickerValue = true;
                setTimePicker(startDate, pickerStartTime, false);
                pickerStartDate.updateDate(startDate.getYear(), startDate.getMonthOfYear() - 1, startDate.getDayOfMonth());
                setTimePicker(endDate, pickerEndTime, false);
                pickerEndDate.updateDate(endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());
                isManuallySetPickerValue = false;
            }
        } else if (viewClick.getId() == R.id.rb_instruction_end_date) {
            // The end takes the picked year, month and day and keeps its time. If it does not fall
            // after the start, it is restored to start plus duration and the picker is set back
            // under the guard flag.
            endDate = endDate.withYear(year).withMonthOfYear(month + 1).withDayOfMonth(day);
            if (endDate.isAfter(startDate.getMillis())) {
                duration = endDate.getMillis() - startDate.getMillis();
                endDateRadioButton.setText(endDate.toString("dd/MM/yyyy"));
            } else {
                endDate = new DateTime(startDate.getMillis() + duration);
                showToast(getString(R.string.instruction_enddate_invalid_text));
                endDateRadioButton.setText(endDate.toString("dd/MM/yyyy"));
                isManuallySetPickerValue = true;
                pickerEndDate.updateDate(endDate.getYear(), endDate.getMonthOfYear() - 1, endDate.getDayOfMonth());
                isManuallySetPickerValue = false;
            }
        }
    }

    /**
     * set time for time picker
     *
     * @param date       time to show
     * @param timePicker picker to update
     * @param isDelayed  whether to update after one second
     */
    private void setTimePicker(final DateTime date, final TimePicker timePicker, Boolean isDelayed) {
        // A delay of 1000 ms when isDelayed is true, otherwise 0. In both cases the update is
        // posted to the handler and runs after the current callback returns.
        int delayed = (isDelayed) ? 1000 : 0;
        handler.postDelayed(new Runnable() {
            public void run() {
                // On M and later each field is first set to a different value (one hour or one
                // minute ahead) and then to the target, so the final set always changes the value.
                // For example, 23:59 goes to hour 0 and minute 0 first, then to 23:59.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    timePicker.clearFocus();

                    // The runnable sets its own guard because it runs later than the caller, so
                    // flags set around the call would already be cleared by then.
                    isManuallySetPickerValue = true;

                    timePicker.setHour(date.plusHours(1).getHourOfDay());
                    timePicker.setMinute(date.plusMinutes(1).getMinuteOfHour());
                    timePicker.setHour(date.getHourOfDay());
                    timePicker.setMinute(date.getMinuteOfHour());

                    isManuallySetPickerValue = false;

                } else {
                    // Before M the older setCurrentHour and setCurrentMinute calls are used,
                    // without the extra step.
                    isManuallySetPickerValue = true;

                    timePicker.setCurrentHour(date.getHourOfDay());
                    timePicker.setCurrentMinute(date.getMinuteOfHour());

                    isManuallySetPickerValue = false;
                }
            }
        }, delayed);
    }

    @Override
    protected void showToast(String msg) {
        // One Toast is reused so that a new message replaces the one showing instead of queuing
        // behind it.
        try {
            // throws while no usable toast exists yet
            toast.getView().isShown();
            toast.setText(msg);
        } catch (Exception e) {
            toast = Toast.makeText(getActivity().getBaseContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    // calling default functions
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is shown while the field holds any text and hidden once it is empty.
        if (s.length() > 0) {
            excusePhraseClearButton.setVisibility(View.VISIBLE);
        } else {
            excusePhraseClearButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void clearExcusePhraseText() {
        // Clearing the text also fires both watchers, so the presenter reloads with an empty
        // string.
        excusePhraseMessageTextView.setText("");
        excusePhraseClearButton.setVisibility(View.INVISIBLE);
    }

    private void setExcusePhraseTextTitle(int instructionId) {
        String title;
        title = getString(R.string.instruction_excuse_phrase_need_text);
        // Ids 1, 2 and 3 each pick their own title string; any other id keeps the generic one.
        if (instructionId == 1) {
            title = getString(R.string.instruction_excuse_phrase_need_text_no_one);
        } else if (instructionId == 2) {
            title = getString(R.string.instruction_excuse_phrase_need_text_vip);
        } else if (instructionId == 3) {
            title = getString(R.string.instruction_excuse_phrase_need_text_all);
        }
        excusePhraseTitleTextView.setText(title);
    }

    private void showSelectedPicker() {
        // Shows only the picker that matches selectedIndex. Index 0 hides all four, and any value
        // outside 0 to 4 leaves visibility unchanged.
        switch (selectedIndex) {
            case 1:
                pickerStartDate.setVisibility(View.VISIBLE);
                pickerStartTime.setVisibility(View.GONE);
                pickerEndDate.setVisibility(View.GONE);
                pickerEndTime.setVisibility(View.GONE);
                break;
            case 2:
                pickerStartTime.setVisibility(View.VISIBLE);
                pickerStartDate.setVisibility(View.GONE);
                pickerEndDate.setVisibility(View.GONE);
                pickerEndTime.setVisibility(View.GONE);
                break;
            case 3:
                pickerEndDate.setVisibility(View.VISIBLE);
                pickerStartDate.setVisibility(View.GONE);
                pickerStartTime.setVisibility(View.GONE);
                pickerEndTime.setVisibility(View.GONE);
                break;
            case 4:
                pickerEndTime.setSelected(true);
                pickerEndTime.setVisibility(View.VISIBLE);
                pickerStartDate.setVisibility(View.GONE);
                pickerStartTime.setVisibility(View.GONE);
                pickerEndDate.setVisibility(View.GONE);
                break;
            case 0:
                pickerStartDate.setVisibility(View.GONE);
                pickerStartTime.setVisibility(View.GONE);
                pickerEndDate.setVisibility(View.GONE);
                pickerEndTime.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress dialog exists only after setLoadingIndicator first ran, so the lifecycle
        // calls are forwarded only then.
        if (progressDialog != null)
            progressDialog.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressDialog != null)
            progressDialog.onStop();
    }

    /**
     * Implemented by the host in two-pane mode and called from the action-mode save and cancel
     * listeners. Save passes the edited agenda entry.
     */
    public interface OnExcusePhraseUpdateListener {
        void onSaveExcusePhrase(AgendaEntry entry);

        void onCancelExcusePhrase();
    }
}
