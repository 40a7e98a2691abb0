/*
 * Subclass of ExcusePhraseFragment that supplies its helper objects, binds its views, handles menu
 * items, saves state and moves callbacks onto the main thread. onCreate installs this instance's
 * OnViewChangedNotifier while init_ registers the fragment as its listener, injects the toaster,
 * presenter and formatter, and restores saved fields. onCreateView builds the root view, and
 * onViewCreated fires the notifier, so onViewChanged looks up every view and then calls
 * initExcusePhraseView. View fields are set only between onViewChanged and onDestroyView. The
 * toast, loading, result and click overrides forward to the parent through UiThreadExecutor.
 */
package de.miverix.android.callinstruction.excusephrase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import de.miverix.android.R;
import de.miverix.android.callinstruction.model.AgendaMessage;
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

public final class ExcusePhraseFragment_
    extends ExcusePhraseFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view held from onCreateView until onDestroyView; internalFindViewById depends on it.
     */
    private View contentView_;
    /**
     * Each fragment has its own notifier, and it is the current notifier only during onCreate, so
     * listener registration in init_ goes to this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped in before init_ registers this listener, then the
        // previous one is put back. init_ runs before super.onCreate, so injected helpers and
        // restored fields are already set when the parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent is used as is; only a null result causes the
        // excuse_phrase_fragment layout to be inflated, with attachToRoot false because the
        // fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.excuse_phrase_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference lets the old hierarchy be freed while the fragment object
        // lives on; onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        scrollView = null;
        dateTimeLayout = null;
        excusePhraseLayout = null;
        datetimeLayout = null;
        dateTimeStandard = null;
        timeTitleTextView = null;
        fromTextView = null;
        toTextView = null;
        radio_group = null;
        startTimeRadioButton = null;
        startDateRadioButton = null;
        endDateRadioButton = null;
        endTimeRadioButton = null;
        excusePhraseTitleTextView = null;
        excusePhraseMessageTextView = null;
        excusePhraseList = null;
        excusePhraseClearButton = null;
        pickerStartDate = null;
        pickerStartTime = null;
        pickerEndTime = null;
        pickerEndDate = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The toaster and presenter get this fragment as their root, the formatter only the
        // activity; ExcusePhrasePresenter_.getInstance_ makes a new presenter on each call.
        toaster = Toaster_.getInstance_(getActivity(), this);
        mPresenter = ExcusePhrasePresenter_.getInstance_(getActivity(), this);
        mDTFormatter = DTFormatter_.getInstance_(getActivity());
        // Restoring runs last in init_, so saved values replace the fields' initial values.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated runs first, before any view field is bound; the notifier then calls
        // onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches contentView_; an id absent from the inflated layout leaves its
        // field null.
        scrollView = hasViews.internalFindViewById(R.id.excuse_phrase_scrollview);
        dateTimeLayout = hasViews.internalFindViewById(R.id.date_time_layout);
        excusePhraseLayout = hasViews.internalFindViewById(R.id.excuse_phrase_layout);
        datetimeLayout = hasViews.internalFindViewById(R.id.current_instruction_datetime_layout);
        dateTimeStandard = hasViews.internalFindViewById(R.id.current_instruction_datetime_standard_layout);
        timeTitleTextView = hasViews.internalFindViewById(R.id.instruction_time_title_textview);
        fromTextView = hasViews.internalFindViewById(R.id.instruction_time_from);
        toTextView = hasViews.internalFindViewById(R.id.instruction_time_to);
        radio_group = hasViews.internalFindViewById(R.id.radio_group);
        startTimeRadioButton = hasViews.internalFindViewById(R.id.rb_instruction_start_time);
        startDateRadioButton = hasViews.internalFindViewById(R.id.rb_instruction_start_date);
        endDateRadioButton = hasViews.internalFindViewById(R.id.rb_instruction_end_date);
        endTimeRadioButton = hasViews.internalFindViewById(R.id.rb_instruction_end_time);
        excusePhraseTitleTextView = hasViews.internalFindViewById(R.id.excuse_phrase_title_textview);
        excusePhraseMessageTextView = hasViews.internalFindViewById(R.id.excuse_phrase_message_textview);
        excusePhraseList = hasViews.internalFindViewById(R.id.excuse_phrase_list);
        excusePhraseClearButton = hasViews.internalFindViewById(R.id.excuse_phrase_clear_button);
        pickerStartDate = hasViews.internalFindViewById(R.id.picker_start_date);
        pickerStartTime = hasViews.internalFindViewById(R.id.picker_start_time);
        pickerEndTime = hasViews.internalFindViewById(R.id.picker_end_time);
        pickerEndDate = hasViews.internalFindViewById(R.id.picker_end_date);
        // The click listener is attached only when the button exists, and each click calls
        // clearExcusePhraseText.
        if (excusePhraseClearButton != null) {
            excusePhraseClearButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExcusePhraseFragment_.this.clearExcusePhraseText();
                }

            }
            );
        }
        // Called after all view fields are assigned, so it can use any of them.
        initExcusePhraseView();
    }

    /**
     * Helper objects keyed by their class; putBean replaces an earlier entry of the same class and
     * getBean returns null for a class never stored.
     */
    private final Map<Class<?> , Object> beans = new HashMap<Class<?> , Object>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> type) {
        // The unchecked cast holds because putBean only pairs a class with an instance of that
        // class.
        return ((T) beans.get(type));
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        beans.put(type, bean);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up/home calls home() and menu_save calls save(); both return true to consume the event,
        // and other items fall through to the parent.
        if (itemId == android.R.id.home) {
            home();
            return true;
        }
        if (itemId == R.id.menu_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in restoreSavedInstanceState_; the DateTime values are stored
        // as Serializable.
        outState.putSerializable("startDate", startDate);
        outState.putSerializable("endDate", endDate);
        outState.putInt("selectedIndex", selectedIndex);
        outState.putBoolean("isStartDatePickerChecked", isStartDatePickerChecked);
        outState.putBoolean("isStartTimePickerChecked", isStartTimePickerChecked);
        outState.putBoolean("isEndDatePickerChecked", isEndDatePickerChecked);
        outState.putBoolean("isEndTimePickerChecked", isEndTimePickerChecked);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // Null on first creation, so fields keep their initial values; getInt and getBoolean give
        // 0 and false for a missing key.
        if (savedInstanceState == null) {
            return ;
        }
        startDate = ((DateTime) savedInstanceState.getSerializable("startDate"));
        endDate = ((DateTime) savedInstanceState.getSerializable("endDate"));
        selectedIndex = savedInstanceState.getInt("selectedIndex");
        isStartDatePickerChecked = savedInstanceState.getBoolean("isStartDatePickerChecked");
        isStartTimePickerChecked = savedInstanceState.getBoolean("isStartTimePickerChecked");
        isEndDatePickerChecked = savedInstanceState.getBoolean("isEndDatePickerChecked");
        isEndTimePickerChecked = savedInstanceState.getBoolean("isEndTimePickerChecked");
    }

    @Override
    protected void showToast(final String message) {
        // runTask hands the parent's call to the main thread with no delay under an empty id, so
        // the toast can be requested from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExcusePhraseFragment_.super.showToast(message);
            }
        }
        , 0L);
    }

    @Override
    protected void showLongToast(final int message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExcusePhraseFragment_.super.showLongToast(message);
            }
        }
        , 0L);
    }

    @Override
    protected void showLongToast(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExcusePhraseFragment_.super.showLongToast(message);
            }
        }
        , 0L);
    }

    @Override
    protected void showToast(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExcusePhraseFragment_.super.showToast(messageId);
            }
        }
        , 0L);
    }

    @Override
    protected void showPermissionDeniedMessage(final int messageId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExcusePhraseFragment_.super.showPermissionDeniedMessage(messageId);
            }
        }
        , 0L);
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        // Lets the presenter's loader listener switch the indicator off from whatever thread the
        // error event arrives on.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExcusePhraseFragment_.super.setLoadingIndicator(active);
            }
        }
        , 0L);
    }

    @Override
    public void excusePhraseDidLoaded(final List<AgendaMessage> response) {
        // The response list is passed to the parent unchanged once the task runs on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExcusePhraseFragment_.super.excusePhraseDidLoaded(response);
            }
        }
        , 0L);
    }

    @Override
    protected void performClickStartTime() {
        // The click is run as a main-thread task rather than inside the current call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ExcusePhraseFragment_.super.performClickStartTime();
            }
        }
        , 0L);
    }

    /**
     * build wraps the collected args in a new ExcusePhraseFragment_, so callers typed to
     * ExcusePhraseFragment still get the injecting subclass.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ExcusePhraseFragment>
    {


        @Override
        public ExcusePhraseFragment build() {
            ExcusePhraseFragment_ fragment_ = new ExcusePhraseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
