/*
 * Lets the user change the current user's standard profile: its instruction ID through three image
 * buttons and its message through a text field. init must run after the loader and app state are
 * set, because it loads the profile and makes an editable copy. initViews then needs the views
 * bound, since it sets up the action bar, the save and cancel listeners, the buttons and the
 * texts. Any change opens a save-or-cancel action mode. Saving either closes an unchanged screen,
 * persists a default profile and closes on success, or returns the edited copy as the result.
 */
package de.miverix.android.callinstruction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader;
import de.miverix.android.callinstruction.utils.DefaultInstructionPersistor;
import de.miverix.android.callinstruction.utils.InstructionButtonInitializer;
import de.miverix.android.callinstruction.utils.InstructionResolver;
import de.miverix.android.common.controller.android.GenericStatePersistor;
import de.miverix.android.common.ui.BaseFragment;
import de.miverix.android.common.ui.SaveOrCancelActionMode;
import de.miverix.android.common.ui.SubScreenActivity_;
import de.miverix.android.common.ui.ViewUtils;

public class EditDefaultInstructionFragment extends BaseFragment {

    protected AgendaEntryLoader mAgendaEntryLoader;

    protected TextView mTvHandlingDescription;

    protected ImageView mMiddleInstructionButton;

    protected ImageView mRightInstructionButton;

    protected ImageView mLeftInstructionButton;

    protected EditText mEtReason;

    protected DefaultInstructionPersistor mDefaultInstructionPersistor;

    protected InstructionResolver mInstructionResolver;

    private SaveOrCancelActionMode mSaveActionMode;

    private ImageView mCurrentSelected;

    private ImageView mSavedHandling;

    private Profile mStandardProfileToSave;

    private Profile mOriginalStandardProfile;

    private boolean mIsCancelingEditInstruction;

    private boolean mIsSwitchingViews;

    protected ApplicationState mAppState;

    protected void init() {
        mOriginalStandardProfile = mAgendaEntryLoader.getLocalStandardProfile(mAppState.currentUserId);
        // Edits go to this copy, while the original serves the change check in editMessage, the
        // equality test in saveInstruction and the reset on cancel.
        mStandardProfileToSave = mOriginalStandardProfile.copy();
        mSaveActionMode = new SaveOrCancelActionMode((AppCompatActivity) getActivity());
    }

    protected void initViews() {
        initActionBar();
        initListener();
        initData();
        displayInstructionText();
    }

    private void initListener() {
        mSaveActionMode.addSaveListener(event -> saveInstruction());
        mSaveActionMode.addCancelListener(event -> {
            // Cancel goes back to the saved button, and the flag makes the startActionMode inside
            // that click skip reopening the action mode being closed.
            if (mCurrentSelected != mSavedHandling) {
                mIsCancelingEditInstruction = true;
                clickInstructionOption(mSavedHandling);
            }
            // Resetting the text fires editMessage. When the original message has no surrounding
            // spaces, the trimmed text equals it and no action mode starts.
            mEtReason.setText(mOriginalStandardProfile.getMessage());
        });
        mDefaultInstructionPersistor.initialize(this, getChildFragmentManager());
        mDefaultInstructionPersistor.addSaveSuccessListener(event -> onSaveComplete());
    }

    private void initActionBar() {
        setDisplayHome(true);
        setTitle("Default Instruction");
    }
    
    protected void clickInstructionOption(View clickedView) {
        // A click on the button that is already selected does nothing.
        if (clickedView != mCurrentSelected) {
            startActionMode();
            // The old button is deselected before the animation guard, so a click during a running
            // switch only deselects and is otherwise dropped.
            mCurrentSelected.setSelected(false);
            if (mIsSwitchingViews) {
                return;
            }
            mIsSwitchingViews = true;
            ViewUtils.switchViews(mCurrentSelected, clickedView, () -> {
                mIsSwitchingViews = false;
                mCurrentSelected = (ImageView) clickedView;
                // The button's tag must hold an Integer instruction ID, otherwise the cast throws.
                // That ID sets the description text, its colour and the profile to save.
                int instructionID = (int) clickedView.getTag();
                mTvHandlingDescription.setText(mInstructionResolver.getInstructionText(instructionID));
                mTvHandlingDescription.setTextColor(mInstructionResolver.getInstructionColor(instructionID));
                mStandardProfileToSave.setInstructionID(instructionID);
                clickedView.setSelected(true);
            });
        }
    }

    private void initData() {
        Instruction instruction = mInstructionResolver.toSimpleInstruction(mOriginalStandardProfile.getInstructionID());
        InstructionButtonInitializer.initAndDisplayInstructionButtons(mInstructionResolver, instruction, mMiddleInstructionButton, mLeftInstructionButton, mRightInstructionButton);
        // The middle button starts as both the current and the saved selection, and it is the one
        // cancel returns to.
        mSavedHandling = mCurrentSelected = mMiddleInstructionButton;
    }

    protected void editMessage(Editable et) {
        // The text is trimmed before it is stored and compared. Typing "Busy " over an original
        // "Busy" stores "Busy" and opens no action mode.
        mStandardProfileToSave.setMessage(et.toString().trim());
        if (!et.toString().trim().equals(mOriginalStandardProfile.getMessage())) {
            startActionMode();
        }
    }

    private void displayInstructionText() {
        mTvHandlingDescription.setText(
                mInstructionResolver.getInstructionText(mOriginalStandardProfile.getInstructionID()));
        mTvHandlingDescription.setTextColor(
                mInstructionResolver.getInstructionColor(mOriginalStandardProfile.getInstructionID()));
        mEtReason.setText(mOriginalStandardProfile.getMessage());
    }

    private void saveInstruction() {
        String message = mStandardProfileToSave.getMessage();
        // If the copy equals the original, the screen closes without saving.
        if (mStandardProfileToSave.equals(mOriginalStandardProfile)) {
            finish();
        } else if (mOriginalStandardProfile.isDefaultProfile()) {
            mDefaultInstructionPersistor.saveProfile(mStandardProfileToSave);
        } else {
            mStandardProfileToSave.setMessage(message);
            Intent data = new Intent();
            data.putExtra("standardProfile", mStandardProfileToSave);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    protected void onSaveComplete() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void startActionMode() {
        // The flag set by cancel suppresses exactly one start and is cleared by it.
        if (mIsCancelingEditInstruction) {
            mIsCancelingEditInstruction = false;
            return;
        }
        mSaveActionMode.startActionMode();
    }

    public static Intent buildIntent(Context context, Object... parameters) {
        Intent intent = new Intent(context, SubScreenActivity_.class);
        // The host activity reads the FRAGMENT extra to show this screen's subclass; the
        // parameters go into the intent through GenericStatePersistor.
        intent.putExtra("FRAGMENT", EditDefaultInstructionFragment_.class);
        new GenericStatePersistor()
                .write(parameters)
                .to(intent);
        return intent;
    }
}
