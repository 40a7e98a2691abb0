/*
 * Shows and edits the call-handling instruction of one agenda entry: the forwarding option (all,
 * VIP or none), whether the entry is standard or runs over a chosen time window, and its excuse
 * message. The injected presenter loads entries and calls back into this view through
 * showAgendaEntry, setLoadingIndicator, showMessage and the error hooks. A tap on any option
 * changes the held entry, stops the 30-second polling loop and opens a save-or-cancel action mode.
 * Save hands the entry to the presenter, and cancel reloads it. The flags mIsVisibleToUser,
 * isEditing, isFirstLoaded and isPresent decide when loads, toasts and repaints may happen.
 */
package de.miverix.android.callinstruction.current;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import de.miverix.android.R;
import de.miverix.android.callinstruction.excusephrase.ExcusePhraseFragment_;
import de.miverix.android.callinstruction.instruction.InstructionFilterType;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.common.interfaces.RefreshableFragment;
import de.miverix.android.common.interfaces.UpdatableFragment;
import de.miverix.android.common.ui.SaveOrCancelActionMode;
import de.miverix.android.common.ui.TabMenuFragment;
import de.miverix.android.common.ui.swiperefresh.SwipeRefreshLayout;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

@EFragment()
public class CurrentFragment extends TabMenuFragment implements CurrentContract.View, UpdatableFragment, RefreshableFragment {
    private boolean didVisibleToUser = false;
    /**
     * Created with no Looper argument, so it posts mStatusChecker on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Used both for the first post and for every repost, so the first automatic reload comes a
     * full 30000 ms after startAutoRefresh, not at once.
     */
    private int mInterval = 30 * 1000; // 30s
    /**
     * Last visibility passed to setUserVisibleHint, or forced true by refreshContent and
     * onActivityResult; the loading indicator, toasts, snackbar and polling all do nothing while
     * it is false.
     */
    private boolean mIsVisibleToUser = false;
    /**
     * Chooses between presenter.start() on the first visible call and reloadData() on later ones;
     * restartFragment resets it so the next visible call starts over.
     */
    boolean isFirstLoaded = false;
    /**
     * True from startEditingMode until save, cancel or onError; while set, polling, onResume and
     * visibility changes do not reload, so unsaved choices are not overwritten.
     */
    boolean isEditing = false;
    private boolean isPresent = false;
    /**
     * A new Handler replaces this on every dismissIndicator call; runnables posted on earlier ones
     * stay queued.
     */
    private Handler dismissHandler;
    @Bean
    protected CurrentPresenter mPresenter;
    private SaveOrCancelActionMode mSaveActionMode;
    /**
     * mAgendaEntry is the working entry that clicks and the sub-screen change in place;
     * backupEntry receives a copy each time an entry is shown.
     */
    AgendaEntry mAgendaEntry, backupEntry;
    /**
     * Selected forwarding option. It is set from the shown entry or by a click, and cleared before
     * each reload so the reloaded entry supplies it.
     */
    Instruction mCurrentInstruction;
    Bundle mSavedInstanceState;
    /**
     * Scratch value that displayAgendaInfo overwrites on each repaint.
     */
    private DateTime startDate, endDate;

    @ViewById(R.id.swipe_refresh_helper_fragment_view)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.instruction_forwarding_option_all_text_view)
    protected TextView forwardingAllTextView;

    @ViewById(R.id.instruction_forwarding_option_vip_text_view)
    protected TextView forwardingVIPTextView;

    @ViewById(R.id.instruction_forwarding_option_none_text_view)
    protected TextView forwardingNoneTextView;


    @ViewById(R.id.instruction_excuse_phrase_title_text_view)
    protected TextView excusePhraseTitleTextView;

    @ViewById(R.id.instruction_excuse_phrase_text_view)
    protected TextView excuseMessageTextView;

    @ViewById(R.id.current_instruction_forwardingOption1Layout)
    protected CardView forwardingOption1Layout;

    @ViewById(R.id.current_instruction_forwardingOption2Layout)
    protected CardView forwardingOption2Layout;

    @ViewById(R.id.current_instruction_forwardingOption3Layout)
    protected CardView forwardingOption3Layout;

    @ViewById(R.id.current_instruction_excusePhraseLayout)
    protected RelativeLayout excusePhraseLayout;

    @ViewById(R.id.current_instruction_radioChoice1Layout)
    protected RelativeLayout radioChoice1Layout;

    @ViewById(R.id.current_instruction_radioChoice2Layout)
    protected RelativeLayout radioChoice2Layout;

    @ViewById(R.id.radio_choice1)
    protected AppCompatRadioButton radio_choice1;

    @ViewById(R.id.radio_choice2)
    protected AppCompatRadioButton radio_choice2;

    @ViewById(R.id.secretaryImage)
    protected CircleImageView secretaryImageView;

    @ViewById(R.id.radioChoice2NextArrowImage)
    protected ImageView radioChoice2NextArrowImage;

    @ViewById(R.id.radioChoice2LeftTextView)
    protected TextView radioChoice2LeftTextView;

    @ViewById(R.id.radioChoice2RightArrowImage)
    protected ImageView radioChoice2RightArrowImage;

    @ViewById(R.id.radioChoice2RightTextView)
    protected TextView radioChoice2RightTextView;

    public static CurrentFragment newInstance(){
        return new CurrentFragment();
    }

    @Override
    public void setPresenter(CurrentContract.Presenter presenter){

    }

    @Override
    public void refresh() {}

    /**
     * Returns the fragment to its not-yet-loaded state. stopEditingMode itself restarts polling
     * and reloads, so stopAutoRefresh must come after it to cancel the poll it queued. Clearing
     * isFirstLoaded makes the next visible call run presenter.start() again.
     */
    @Override
    public void restartFragment() {
        if (isEditing) stopEditingMode();
        stopAutoRefresh();
        isFirstLoaded = false;
        mCurrentInstruction = null;
        mAgendaEntry = null;
        mSavedInstanceState = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // The action mode is built once per fragment instance, before views exist; initListener
        // then registers its listeners a single time.
        mSaveActionMode = new SaveOrCancelActionMode(getMainActivity());
        initListener();
    }

    @AfterViews()
    public void initViews() {
        mPresenter.setUp(this);
        swipeRefreshLayout.setEnabled(false);
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            setTitle(de.miverix.android.R.string.navigation_call_handling);
        }
        isPresent = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a first load and never while editing, so returning to the app keeps
        // unsaved choices.
        if (!isEditing && isFirstLoaded) {
            mCurrentInstruction = null;
            mPresenter.reloadData();
        }
    }

    /**
     * Entry point for pager visibility, and also called with false from onPause. When visible,
     * polling starts, the first call runs presenter.start(), and later calls repaint held unsaved
     * edits or reload fresh data. When hidden, polling stops.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            startAutoRefresh();
            if (!isFirstLoaded) {
                mPresenter.start();
                isFirstLoaded = true;
            }
            else {
                if (isEditing) {
                    // While editing, the held entry and option are repainted instead of reloaded,
                    // so unsaved changes survive a page switch.
                    if (mAgendaEntry != null)
                        showAgendaEntry(mAgendaEntry);
                    if (mCurrentInstruction != null)
                        forwardingOptionChanged(mCurrentInstruction);
                } else {
                    mCurrentInstruction = null;
                    mPresenter.reloadData();
                }
            }
        }
        else {
            stopAutoRefresh();
        }
    }

    /**
     * If the view is rebuilt while an edit is still open, the save-or-cancel bar is shown again
     * unless it is already active.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(isEditing && !mSaveActionMode.isActive()) {
            mSaveActionMode.startActionMode();
        }
    }

    @Override
    public void onPause() {

        super.onPause();
        // Passing false stops polling and clears mIsVisibleToUser, which mutes toasts and the
        // spinner until the fragment becomes visible again.
        setUserVisibleHint(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(de.miverix.android.R.menu.menu_refresh, menu);
    }

    /**
     * Tracks the event, then ignores the tap while the spinner is running so loads do not overlap.
     * Unlike refreshContent, it loads even during an edit.
     */
    @OptionsItem(R.id.action_refresh)
    protected void refreshClicked() {
        trackEvent("current_refresh", null);
        if (swipeRefreshLayout.isRefreshing()) {
            return;
        }

        if (mPresenter != null)
            mPresenter.loadAgendaEntry(true);
    }

    /**
     * Forces the visible flag on and restarts the 30 s poll, but skips the immediate load while
     * editing.
     */
    @Override
    public void refreshContent() {
        mIsVisibleToUser = true;
        startAutoRefresh();
        if (mPresenter != null && !isEditing)
            mPresenter.loadAgendaEntry(true);
    }

    private void initListener() {
        // Cancel discards local changes by reloading through stopEditingMode.
        mSaveActionMode.addCancelListener(event -> stopEditingMode());
        // Save first locks tablet orientation, then writes the selected option's ID into the entry
        // and hands it to the presenter. It needs mCurrentInstruction to be non-null, which the
        // option clicks ensure. isEditing is cleared without restarting the poll; onError or a
        // later visibility change restarts it.
        mSaveActionMode.addSaveListener(event -> {
            conflictDialogDidShow();
            mAgendaEntry.setInstructionID(mCurrentInstruction.getInstructionId());
            mPresenter.saveAgendaEntry(mAgendaEntry);
            isEditing = false;
        });
    }

    /**
     * Ignored while hidden. When active, it disables the controls, shows the spinner and arms the
     * 5 s fallback in dismissIndicator. When inactive, it stops the spinner if it is running and
     * re-enables the controls.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (!mIsVisibleToUser)
            return;

         if (active) {
             disableInstruction();
             if (swipeRefreshLayout != null && mIsVisibleToUser) {
                 swipeRefreshLayout.setRefreshing(true);
                 dismissIndicator();
                 disableInstruction();
             }

         } else {
             if (swipeRefreshLayout != null) {
                 if (swipeRefreshLayout.isRefreshing())
                     swipeRefreshLayout.setRefreshing(false);
                 enableInstruction();
             }
         }
    }

    /**
     * Fallback for a missing inactive callback. If the spinner is shown at t=0 and
     * setLoadingIndicator(false) has not arrived by t=5000 ms, this stops it and re-enables the
     * controls.
     */
    private void dismissIndicator(){
        dismissHandler = new Handler();
        dismissHandler.postDelayed(() -> {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            {
                swipeRefreshLayout.setRefreshing(false);
                enableInstruction();
            }
        }, 5000);
    }

    /**
     * Does nothing before views are bound or for a null entry. Otherwise it keeps the entry as the
     * working copy, derives the option from its call-handling instruction ID and repaints.
     */
    @Override
    public void showAgendaEntry(AgendaEntry agendaEntry) {

        if (!isPresent)
            return;

        if (agendaEntry == null) return;
        backupEntry = agendaEntry.getCopy();
        this.mAgendaEntry = agendaEntry;

        mCurrentInstruction = Instruction.instructionFromId(agendaEntry.getCallHandling().getInstructionID());

        // A standard entry gets a window that starts now and lasts one hour. For example, an entry
        // shown at 14:20 gets 14:20 to 15:20, and its left label reads "now".
        if(mAgendaEntry.isStandardType()) {
            DateTime tempDate = DateTime.now();
            mAgendaEntry.setStartNow(true);
            mAgendaEntry.setStartDate(tempDate);
            mAgendaEntry.setEndDate(tempDate.plusHours(1));
        }

        displayAgendaInfo();
    }

    /**
     * The spinner stops even when the fragment is hidden, but the toast appears only while
     * visible.
     */
    @Override
    public void showMessage(@StringRes int messageId){

        if (!isPresent)
            return;

        swipeRefreshLayout.setRefreshing(false);
        if (mIsVisibleToUser)
            showToast(messageId);
    }

    @Override
    public void showAgendaError(DisplayableException e) {

        if (!isPresent)
            return;

        swipeRefreshLayout.setRefreshing(false);
        // A message resource ID of 0 shows no toast; in every case the spinner has already been
        // stopped.
        if(e.getMessageResourceId() != 0 && mIsVisibleToUser){
            showToast(e.getMessageResourceId());
        }

    }

    /**
     * Opens the excuse-phrase sub-screen. The filter is CURRENT only when now lies strictly
     * between the start and end millis; otherwise it is FUTURE. With 10:00 to 11:00, 10:30 gives
     * CURRENT, but exactly 10:00 gives FUTURE because both comparisons are strict. The edited
     * entry comes back through onActivityResult.
     */
    public void openExcusePhraseAndDateTimeSetting(AgendaEntry agendaEntry, boolean datetimeEnable) {

        DateTime now = DateTime.now();
        InstructionFilterType filter;
        if(mAgendaEntry.getStartDate().getMillis() < now.getMillis() && mAgendaEntry.getEndDate().getMillis() > now.getMillis())
            filter = InstructionFilterType.CURRENT_INSTRUCTION;
        else
            filter = InstructionFilterType.FUTURE_INSTRUCTION;

        startSubScreenForResult(ExcusePhraseFragment_.class, mAgendaEntry, mCurrentInstruction,
                datetimeEnable, filter);
    }

    /**
     * Anchored to the swipe layout and shown only while visible.
     */
    @Override
    public void showSavedSuccessfullyMessage(int message) {
        if (mIsVisibleToUser)
            Snackbar.make(swipeRefreshLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The assignment inside the call sets the field and repaints in one step. The ID is then
     * written into the entry so that a save sends the same option that is shown. All three option
     * clicks need a loaded mAgendaEntry; the controls stay disabled while a load is running.
     */
    @Click(R.id.instruction_forwarding_option_all_text_view)
    protected void forwardingAllClicked() {
        forwardingOptionChanged(mCurrentInstruction = Instruction.FORWARD_ALL);
        mAgendaEntry.setInstructionID(mCurrentInstruction.getInstructionId());
        startEditingMode();
    }

    @Click(R.id.instruction_forwarding_option_vip_text_view)
    protected void forwardingVIPClicked() {
        forwardingOptionChanged(mCurrentInstruction = Instruction.FORWARD_VIP);
        mAgendaEntry.setInstructionID(mCurrentInstruction.getInstructionId());
        startEditingMode();

    }

    @Click(R.id.instruction_forwarding_option_none_text_view)
    protected void forwardingNoneClicked() {
        mCurrentInstruction = Instruction.FORWARD_NONE;
        forwardingOptionChanged(Instruction.FORWARD_NONE);
        mAgendaEntry.setInstructionID(mCurrentInstruction.getInstructionId());
        startEditingMode();
    }

    @Click(R.id.current_instruction_radioChoice1Layout)
    protected void radioOption1Clicked(){

        // Acts only on a switch from timed to standard; tapping while already standard does
        // nothing.
        if (!mAgendaEntry.isStandardType()) {
            mAgendaEntry.setStandardType(true);
            displayAgendaInfo();
            startEditingMode();
        }
    }

    /**
     * The first tap only switches a standard entry to timed mode and keeps its current window. A
     * tap while already timed opens the sub-screen with date and time editing on.
     */
    @Click(R.id.current_instruction_radioChoice2Layout)
    protected void radioOption2Clicked(){

        if (mAgendaEntry.isStandardType()) {
            mAgendaEntry.setStandardType(false);
            displayAgendaInfo();
            startEditingMode();
        }
        else {
            openExcusePhraseAndDateTimeSetting(mAgendaEntry, true);
        }
    }

    @Click(R.id.current_instruction_excusePhraseLayout)
    protected void excusePhraseTextClicked(){
        // Opens the same sub-screen with date and time editing off, so only the phrase can change.
        openExcusePhraseAndDateTimeSetting(mAgendaEntry, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Turned on first so that toasts and the spinner work again after the sub-screen returns.
        mIsVisibleToUser = true;
        // Only request code 0 is handled; every other code is ignored.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned parcelable replaces the working entry. setStartNow(false) makes the
                // left label show the real start time instead of "now", and mCurrentInstruction
                // keeps its earlier value.
                mAgendaEntry = (AgendaEntry) data.getParcelableExtra("AgendaEntry");
                mAgendaEntry.setStartNow(false);
                displayAgendaInfo();
                startEditingMode();
            }
           // A cancel with no open edit reloads from the presenter; a cancel during an edit keeps
           // the unsaved changes.
           if (resultCode == Activity.RESULT_CANCELED && !isEditing) {
                mCurrentInstruction = null;
                mPresenter.reloadData();
            }
        }
    }

    /**
     * Repaints everything from mAgendaEntry and mCurrentInstruction, and needs both to be
     * non-null. The two branches differ only in the checked radio button, the arrow tint and the
     * text style.
     */
    private void displayAgendaInfo() {
        forwardingOptionChanged(mCurrentInstruction);
        DateTime tempDate;
        if(mAgendaEntry.isStandardType())
        {
            radio_choice1.setChecked(true);
            radioChoice2NextArrowImage.setColorFilter(ContextCompat.getColor(getContext(),  R.color.current_instruction_radio_normal));
            radioChoice2RightArrowImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.current_instruction_radio_normal));
            // setTextAppearance(Context, int) is used below API 23, where the single-argument
            // overload is not available.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                radioChoice2LeftTextView.setTextAppearance(getContext(), R.style.CurrentInstructionRadioOptionTextNormal);
                radioChoice2RightTextView.setTextAppearance(getContext(), R.style.CurrentInstructionRadioOptionTextNormal);
            }
            else {
                radioChoice2LeftTextView.setTextAppearance(R.style.CurrentInstructionRadioOptionTextNormal);
                radioChoice2RightTextView.setTextAppearance(R.style.CurrentInstructionRadioOptionTextNormal);
            }

            // The left label shows "now", or the start time alone if it falls on today's day of
            // year, or else day and month before the time.
            if(mAgendaEntry.isStartNow())
                radioChoice2LeftTextView.setText(getResources().getString(R.string.now));
            else {
                tempDate = DateTime.now();
                startDate = mAgendaEntry.getStartDate();
                if(startDate.getDayOfYear() == tempDate.getDayOfYear()) {
                    radioChoice2LeftTextView.setText(startDate.toString("HH:mm"));
                }
                else {
                    radioChoice2LeftTextView.setText(startDate.toString("dd. MMM") + " " + startDate.toString("HH:mm"));
                }
            }

            startDate = mAgendaEntry.getStartDate();
            DateTime endDate = mAgendaEntry.getEndDate();
            // The right label shows only the end time when the end falls on the start's day of
            // year. For 23:00 to 01:00 on the next day, it shows day and month before 01:00.
            if(endDate.getDayOfYear() == startDate.getDayOfYear()) {
                radioChoice2RightTextView.setText(endDate.toString("HH:mm"));
            }
            else {
                radioChoice2RightTextView.setText(endDate.toString("dd. MMM") + " " + endDate.toString("HH:mm"));
            }
        }
        else {
            radio_choice2.setChecked(true);
            radioChoice2NextArrowImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.current_instruction_radio_active));
            radioChoice2RightArrowImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.current_instruction_radio_active));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                radioChoice2LeftTextView.setTextAppearance(getContext(), R.style.CurrentInstructionRadioOptionTextActive);
                radioChoice2RightTextView.setTextAppearance(getContext(), R.style.CurrentInstructionRadioOptionTextActive);
            }
            else {
                radioChoice2LeftTextView.setTextAppearance(R.style.CurrentInstructionRadioOptionTextActive);
                radioChoice2RightTextView.setTextAppearance(R.style.CurrentInstructionRadioOptionTextActive);
            }

            if(mAgendaEntry.isStartNow())
                radioChoice2LeftTextView.setText(getResources().getString(R.string.now));
            else {
                tempDate = DateTime.now();
                startDate = mAgendaEntry.getStartDate();

                if(startDate.getDayOfYear() == tempDate.getDayOfYear()) {
                    radioChoice2LeftTextView.setText(startDate.toString("HH:mm"));
                }
                else {
                    radioChoice2LeftTextView.setText(startDate.toString("dd. MMM") + " " + startDate.toString("HH:mm"));
                }
            }

            startDate = mAgendaEntry.getStartDate();
            DateTime endDate = mAgendaEntry.getEndDate();

            if(endDate.getDayOfYear() == startDate.getDayOfYear()) {
                radioChoice2RightTextView.setText(endDate.toString("HH:mm"));
            }
            else {
                radioChoice2RightTextView.setText(endDate.toString("dd. MMM") + " " + endDate.toString("HH:mm"));
            }
        }

        // The excuse text comes from the call-handling part of the current entry.
        excuseMessageTextView.setText(mAgendaEntry.getCallHandling().getMessage());
    }

    /**
     * Each case highlights one card with its color, active text style and selected icon, and
     * resets the other two to white, the normal style and the colored icon. It also sets the
     * matching excuse-phrase title. A null argument throws a NullPointerException in the switch,
     * so callers must pass a set option.
     */
    private void forwardingOptionChanged(Instruction instructionType) {
        switch (instructionType) {
            case FORWARD_ALL:

                excusePhraseTitleTextView.setText(getString(R.string.instruction_excuse_phrase_need_text_all));

                forwardingOption1Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.forwarding_all));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    forwardingAllTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextActive);
                }
                else {
                    forwardingAllTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextActive);
                }
                forwardingAllTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_all_selected, 0, 0);

                forwardingOption2Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                forwardingOption3Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                forwardingVIPTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_vip_color, 0, 0);
                forwardingNoneTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_none_color, 0, 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    forwardingVIPTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextNormal);
                    forwardingNoneTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextNormal);
                }
                else {
                    forwardingVIPTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal);
                    forwardingNoneTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal);
                }
                break;
            case FORWARD_VIP:
                excusePhraseTitleTextView.setText(getString(R.string.instruction_excuse_phrase_need_text_vip));

                forwardingOption2Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.forwarding_vip));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    forwardingVIPTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextActive);
                }
                else {
                    forwardingVIPTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextActive);
                }
                forwardingVIPTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_vip_selected, 0, 0);

                forwardingOption1Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                forwardingOption3Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                forwardingAllTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_all_color, 0, 0);
                forwardingNoneTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_none_color, 0, 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    forwardingAllTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextNormal);
                    forwardingNoneTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextNormal);
                }
                else {
                    forwardingAllTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal);
                    forwardingNoneTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal);
                }
                break;
            case FORWARD_NONE:

                excusePhraseTitleTextView.setText(getString(R.string.instruction_excuse_phrase_need_text_no_one));

                forwardingOption3Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.forwarding_none));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    forwardingNoneTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextActive);
                }
                else {
                    forwardingNoneTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextActive);
                }
                forwardingNoneTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_none_selected, 0, 0);

                forwardingOption1Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                forwardingOption2Layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                forwardingAllTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_all_color, 0, 0);
                forwardingVIPTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_dp_forwarding_vip_color, 0, 0);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    forwardingAllTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextNormal);
                    forwardingVIPTextView.setTextAppearance(getContext(), R.style.CurrentInstructionForwardingOptionTextNormal);
                }
                else {
                    forwardingAllTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal);
                    forwardingVIPTextView.setTextAppearance(R.style.CurrentInstructionForwardingOptionTextNormal);
                }
                break;
        }
    }

    /**
     * Polling loop. It loads only while visible and not editing, and the finally block reposts it
     * every mInterval even when a load throws. It stops only through removeCallbacks, so if
     * started at t=0 it runs at 30 s, 60 s and so on.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                if (mPresenter != null && mIsVisibleToUser && !isEditing) {
                    mPresenter.loadAgendaEntry(true);
                }
            }

            finally {
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    void startAutoRefresh() {
        if (mStatusChecker != null && mHandler != null) {
            // Removing first keeps repeated starts from stacking several chains of the same
            // runnable.
            mHandler.removeCallbacks(mStatusChecker);
            mHandler.postDelayed(mStatusChecker, mInterval);
        }
    }

    void stopAutoRefresh() {
        if (mHandler != null)
            mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Polling stops before the flag is set, so no queued poll reloads over the edit that is
     * starting.
     */
    private void startEditingMode() {
        stopAutoRefresh();
        isEditing = true;
        mSaveActionMode.startActionMode();
    }

    /**
     * Leaves edit mode by discarding local changes: it resumes polling and reloads. The cleared
     * option is filled in again when showAgendaEntry gets the fresh entry.
     */
    private void stopEditingMode() {
        startAutoRefresh();
        isEditing = false;
        mCurrentInstruction = null;
        mPresenter.reloadData();
    }

    /**
     * Keeps the click handlers from running on a half-loaded entry while the spinner is shown.
     */
    private void disableInstruction(){
        forwardingAllTextView.setEnabled(false);
        forwardingVIPTextView.setEnabled(false);
        forwardingNoneTextView.setEnabled(false);
        excusePhraseLayout.setEnabled(false);
        radioChoice1Layout.setEnabled(false);
        radioChoice2Layout.setEnabled(false);
    }

    private void enableInstruction(){
        forwardingAllTextView.setEnabled(true);
        forwardingVIPTextView.setEnabled(true);
        forwardingNoneTextView.setEnabled(true);
        excusePhraseLayout.setEnabled(true);
        radioChoice1Layout.setEnabled(true);
        radioChoice2Layout.setEnabled(true);
    }

    /**
     * On tablets only, pins the current orientation. The sensor variants still allow the
     * 180-degree flip, so the activity is not recreated while a save is running. It returns early
     * when the fragment is detached.
     */
    @Override
    public void conflictDialogDidShow() {

        if(getActivity() == null)
            return;

        if (getContext().getResources().getBoolean(R.bool.isTablet)) {
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
    }

    /**
     * Returns tablets to the user's rotation setting; phones are never locked, so nothing changes
     * there.
     */
    @Override
    public void unlockScreenRotation() {
        if (getActivity() != null && getActivity().getResources().getBoolean(R.bool.isTablet)) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    /**
     * The orientation is released first, then edit mode ends, which reloads the stored entry and
     * restarts polling.
     */
    @Override
    public void onError() {
        unlockScreenRotation();
        stopEditingMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later presenter callbacks see this flag and return without touching views.
        this.isPresent = false;
    }

    @Override
    public void updateFragment(Object data) {}
}
