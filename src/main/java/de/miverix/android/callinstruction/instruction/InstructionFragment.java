package de.miverix.android.callinstruction.instruction;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;
import de.miverix.android.R;
import de.miverix.android.callinstruction.ExpandCardView;
import de.miverix.android.callinstruction.excusephrase.dialog.ExcusePhraseDialog;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.callinstruction.model.InstructionAction;
import de.miverix.android.common.ui.BaseFragment;
import th.co.velravo.rest.client.component.ScrollChildSwipeRefreshLayout;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;


/**
 * The legacy editor of one call instruction (an agenda entry) or, with isStandardArg, of the
 * standard instruction: the forwarding option (all, VIP, none), the excuse phrase and the time
 * period, saved or deleted through the presenter. InstructionFragment_ binds the views, the
 * arguments and the presenter.
 */
public class InstructionFragment extends BaseFragment implements InstructionContract.View, ExpandCardView.CardViewListener {

    public static String TAG = "InstructionFragment";

    protected ScrollChildSwipeRefreshLayout swipeRefreshLayout;
    protected ScrollView scrollView;
    protected LinearLayout mInstructionView;
    protected CircleImageView secretaryImageView;
    protected TextView instructionHeaderText;
    protected CardView instructionCardViewLayout;
    protected ExpandCardView instructionCardView;
    protected ExpandCardView excusePhaseCardView;
    protected ExpandCardView timePeriodCardView;
    protected LinearLayout instructionLayout;
    protected CardView forwardingOption1Layout;
    protected CardView forwardingOption2Layout;
    protected CardView forwardingOption3Layout;
    protected TextView forwardingAllTextView;
    protected TextView forwardingVIPTextView;
    protected TextView forwardingNoneTextView;
    protected CardView excusePhaseCardViewLayout;
    protected RelativeLayout excusePhraseLayout;
    protected AppCompatAutoCompleteTextView excusePhraseMessageEditText;
    protected AppCompatImageButton excusePhraseClearButton;
    protected LinearLayout timePeriodLayout;
    protected RelativeLayout eventTitleLayout;
    protected RelativeLayout calendarSpinner;
    protected CardView timePeriodCardViewLayout;
    protected ImageView imgArrow;
    protected TextView startTimeTextView;
    protected TextView endTimeTextView;
    protected TextView callHandlingErrorTextView;
    protected TextView excusePhraseErrorTextView;
    protected TextView timePeriodErrorTextView;
    protected AppCompatSpinner spinner;
    protected EditText eventTitleEditText;
    protected AppCompatImageButton eventTitleClearButton;
    protected View footerView;
    protected TextView deleteCalendar;

    protected InputMethodManager inputMethodManager;
    protected InstructionPresenter mPresenter;

    protected int themeArg;
    protected boolean isStandardArg;
    protected boolean isCreateArg;

    protected AgendaEntry mAgendaEntry;
    protected AgendaEntry backupAgendaEntry;
    protected Instruction mCurrentInstruction;

    private InstructionAction.UpdateListener instructionActionListener;

    @Override
    public void setPresenter(InstructionContract.Presenter presenter) {
        mPresenter = (InstructionPresenter) presenter;
    }

    public void setInstructionActionListener(InstructionAction.UpdateListener listener) {
        instructionActionListener = listener;
        if (mPresenter != null) {
            mPresenter.setInstructionActionListener(listener);
        }
    }

    public void setData(AgendaEntry entry) {
        mAgendaEntry = entry == null ? null : new AgendaEntry(entry);
        backupAgendaEntry = entry == null ? null : new AgendaEntry(entry);
    }

    /**
     * An entry to edit, or, when there is none, a new one starting at the given time.
     */
    public void setData(AgendaEntry entry, DateTime dateTime) {
        if (entry != null) {
            setData(entry);
        } else {
            setData(newEntryAt(dateTime));
            isCreateArg = true;
        }
    }

    public void reloadFragment() {
        if (getView() != null && mAgendaEntry != null) {
            showAgendaEntry(mAgendaEntry);
        }
    }

    public void startEditingModeOnNewInstruction() {
        isCreateArg = true;
        setData(newEntryAt(DateTime.now()));
        reloadFragment();
    }

    private AgendaEntry newEntryAt(DateTime start) {
        AgendaEntry entry = new AgendaEntry();
        DateTime from = (start == null ? DateTime.now() : start).withSecondOfMinute(0).withMillisOfSecond(0);
        entry.setStartDate(from);
        entry.setEndDate(from.plusHours(1));
        entry.setInstructionID(Instruction.FORWARD_NONE.getInstructionId());
        return entry;
    }

    protected void initViews() {
        setHasOptionsMenu(true);
        mPresenter.setUp(this);
        if (instructionActionListener != null) {
            mPresenter.setInstructionActionListener(instructionActionListener);
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setScrollUpChild(scrollView);
            swipeRefreshLayout.setOnRefreshListener(() -> mPresenter.fetchUpdateAgenda());
        }
        if (instructionCardView != null) instructionCardView.setListener(this, 0);
        if (excusePhaseCardView != null) excusePhaseCardView.setListener(this, 1);
        if (timePeriodCardView != null) timePeriodCardView.setListener(this, 2);
        if (timePeriodCardViewLayout != null) {
            timePeriodCardViewLayout.setVisibility(isStandardArg ? View.GONE : View.VISIBLE);
        }
        if (deleteCalendar != null) {
            deleteCalendar.setVisibility(isStandardArg || isCreateArg ? View.GONE : View.VISIBLE);
            deleteCalendar.setOnClickListener(v -> deleteClicked());
        }
        if (mAgendaEntry == null && !isStandardArg) {
            setData(newEntryAt(DateTime.now()));
        }
        if (mAgendaEntry != null) {
            showAgendaEntry(mAgendaEntry);
        }
        mPresenter.loadExcusePhrase();
        if (isStandardArg) {
            mPresenter.loadStandardAgendaEntry();
        }
    }

    protected void clearExcusePhraseText() {
        excusePhraseMessageEditText.setText("");
    }

    protected void forwardingAllClicked() {
        selectInstruction(Instruction.FORWARD_ALL);
    }

    protected void forwardingVIPClicked() {
        selectInstruction(Instruction.FORWARD_VIP);
    }

    protected void forwardingNoneClicked() {
        selectInstruction(Instruction.FORWARD_NONE);
    }

    private void selectInstruction(Instruction instruction) {
        mCurrentInstruction = instruction;
        if (mAgendaEntry != null) {
            mAgendaEntry.setInstructionID(instruction.getInstructionId());
        }
        forwardingAllTextView.setSelected(instruction == Instruction.FORWARD_ALL);
        forwardingVIPTextView.setSelected(instruction == Instruction.FORWARD_VIP);
        forwardingNoneTextView.setSelected(instruction == Instruction.FORWARD_NONE);
        callHandlingErrorTextView.setVisibility(View.GONE);
    }

    protected void excusePhraseEditTextClicked() {
        if (excusePhraseMessageEditText.getAdapter() != null) {
            excusePhraseMessageEditText.showDropDown();
        }
    }

    protected void startTimeClicked() {
        showTimeDialog(true);
    }

    protected void endTimeClicked() {
        showTimeDialog(false);
    }

    private void showTimeDialog(boolean isStartTime) {
        if (mAgendaEntry == null || getContext() == null) return;
        ExcusePhraseDialog dialog = new ExcusePhraseDialog(getContext(), mAgendaEntry, null, isStartTime, getInstructionFilterType(), false, false);
        dialog.setExcusePhraseListener(new ExcusePhraseDialog.ExcusePhraseListener() {
            @Override
            public void onPositive(DateTime startDateTime, DateTime endDateTime) {
                mAgendaEntry.setStartDate(startDateTime);
                mAgendaEntry.setEndDate(endDateTime);
                timePeriodErrorTextView.setVisibility(View.GONE);
                mAgendaEntry.setMessage(excusePhraseMessageEditText.getText().toString());
                if (eventTitleEditText != null) mAgendaEntry.setName(eventTitleEditText.getText().toString());
                showAgendaEntry(mAgendaEntry);
            }

            @Override
            public void onError(int messageId) {
                showToast(messageId);
            }

            @Override
            public void onTabSelected(int position) {
            }
        });
        dialog.show();
    }

    protected void saveClicked() {
        if (mAgendaEntry == null) return;
        String message = excusePhraseMessageEditText.getText().toString().trim();
        boolean valid = true;
        if (mCurrentInstruction == null) {
            callHandlingErrorTextView.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (message.isEmpty() && mCurrentInstruction != Instruction.FORWARD_ALL) {
            excusePhraseErrorTextView.setText(R.string.instruction_excuse_phrase_require_text);
            excusePhraseErrorTextView.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (!valid) return;
        excusePhraseErrorTextView.setVisibility(View.GONE);
        mAgendaEntry.setMessage(message);
        if (eventTitleEditText != null) {
            mAgendaEntry.setName(eventTitleEditText.getText().toString());
        }
        mAgendaEntry.setDefaultProfile(isStandardArg);
        if (!message.isEmpty()) {
            mPresenter.saveExcusePhrase(message);
        }
        mPresenter.saveAgendaEntry(mAgendaEntry);
    }

    protected void deleteClicked() {
        if (mAgendaEntry != null) {
            mPresenter.deleteAgendaEntry(mAgendaEntry);
        }
    }

    protected void menuFinishClicked() {
        if (mAgendaEntry != null) {
            mPresenter.finishAgendaEntry(mAgendaEntry);
        }
    }

    public void onStandardLoaded(AgendaEntry agendaEntry) {
        if (!isStandardArg || agendaEntry == null) return;
        setData(agendaEntry);
        if (getView() != null) {
            showAgendaEntry(mAgendaEntry);
        }
    }

    /**
     * Asks before leaving an entry whose changes were not saved.
     */
    protected void displayConfirmationExitEditingModeDialog() {
        if (getContext() == null) return;
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.instruction_discard_change_text)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    setData(backupAgendaEntry);
                    home();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Gives both views the width of the wider one, or lets both wrap their content.
     */
    protected void setSameSize(TextView textView1, TextView textView2, Boolean isWrapContent) {
        ViewGroup.LayoutParams first = textView1.getLayoutParams();
        ViewGroup.LayoutParams second = textView2.getLayoutParams();
        if (Boolean.TRUE.equals(isWrapContent)) {
            first.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            second.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            int width = Math.max(textView1.getWidth(), textView2.getWidth());
            first.width = width;
            second.width = width;
        }
        textView1.setLayoutParams(first);
        textView2.setLayoutParams(second);
    }

    @Override
    public void onExpandClicked(Boolean isExpanded, int cardType) {
        if (Boolean.TRUE.equals(isExpanded) && inputMethodManager != null && getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void showInstructionList(AgendaEntry entry) {
        setLoadingIndicator(false);
        if (instructionActionListener == null) {
            finish();
        }
    }

    @Override
    public void showInstructionList() {
        showInstructionList(null);
    }

    @Override
    public void showAgendaError(int errorId) {
        showToast(errorId);
    }

    @Override
    public void excusePhraseDidLoaded(List<AgendaMessage> list) {
        if (getContext() == null || excusePhraseMessageEditText == null) return;
        List<String> messages = new ArrayList<>();
        for (AgendaMessage message : list) {
            messages.add(message.getMessage());
        }
        excusePhraseMessageEditText.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, messages));
    }

    @Override
    public void conflictDialogDidShow() {
        setLoadingIndicator(false);
        if (getContext() == null) return;
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.instruction_conflict_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(active);
        }
    }

    @Override
    public InstructionFilterType getInstructionFilterType() {
        if (isStandardArg) return InstructionFilterType.DEFAULT_INSTRUCTION;
        if (isCreateArg || mAgendaEntry == null || mAgendaEntry.getStartDate() == null) return InstructionFilterType.NEW_INSTRUCTION;
        DateTime now = DateTime.now();
        if (mAgendaEntry.getEndDate() != null && mAgendaEntry.getEndDate().isBefore(now)) return InstructionFilterType.PAST_INSTRUCTION;
        if (mAgendaEntry.getStartDate().isAfter(now)) return InstructionFilterType.FUTURE_INSTRUCTION;
        return InstructionFilterType.CURRENT_INSTRUCTION;
    }

    @Override
    public void showAgendaEntry(AgendaEntry entry) {
        if (entry == null || getView() == null) return;
        Integer instructionId = entry.getInstructionID();
        if (instructionId != null) {
            selectInstruction(Instruction.instructionFromId(instructionId));
        }
        excusePhraseMessageEditText.setText(entry.getMessage());
        if (eventTitleEditText != null && entry.getName() != null) {
            eventTitleEditText.setText(entry.getName());
        }
        if (entry.getStartDate() != null) {
            startTimeTextView.setText(entry.getStartDate().toString("dd.MM.yyyy HH:mm"));
        }
        if (entry.getEndDate() != null) {
            endTimeTextView.setText(entry.getEndDate().toString("dd.MM.yyyy HH:mm"));
        }
    }

    @Override
    public void timePeriodError() {
        setLoadingIndicator(false);
        timePeriodErrorTextView.setVisibility(View.VISIBLE);
    }
}
