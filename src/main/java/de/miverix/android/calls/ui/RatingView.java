/*
 * A deprecated feedback form. Five face images choose a rating from 1 to 5, and choosing one opens
 * a body with complaint checkboxes, a notes field and a callback-number field. The send handler
 * turns the inputs into a Feedback and dispatches it under SUBMIT_FEEDBACK to the single
 * registered listener. lastRatingImageView is the selected face and the only source of getRating.
 * The two id-to-drawable maps decide which face image is normal and which is focused. The view
 * fields, dispatcher, inputManager and ratingLabels have to be set before initialize runs, and
 * initialize before any other method touches the faces. setFeedback either resets the form or
 * shows a stored rating read-only.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.miverix.android.R;
import de.miverix.android.calls.model.Feedback;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;

@Deprecated
public class RatingView
    extends LinearLayout
{

    /**
     * addSendListener clears this event before adding, so only the most recent listener receives
     * the feedback.
     */
    public static final String SUBMIT_FEEDBACK = "SUBMIT_FEEDBACK";

    private static final String TAG = "RatingView"; //$NON-NLS-1$

    protected Button bRatingSend;

    protected AutoCompleteTextView etCallback;

    protected EditText etNotes;

    protected TextView tvTitle;

    protected LinearLayout llRatingBody;

    protected LinearLayout llCheckboxes;

    protected ImageView insufficient;

    protected ImageView fair;

    protected ImageView satisfactory;

    protected ImageView good;

    protected ImageView exellent;

    protected CheckBox cbName;

    protected CheckBox cbNumber;

    protected CheckBox cbNote;

    protected CheckBox cbKindness;

    protected CheckBox cbInstructions;

    protected TextView tvRatingLabel;

    /**
     * Indexed by the rating 0 to 5, so it needs at least six entries. Index 0 is the text shown
     * while no face is selected.
     */
    String[] ratingLabels;

    /**
     * Mirrors getRating after each user choice and is reset to 0 by restoreInitRatingState.
     * setRating does not update it.
     */
    private float lastRating;

    public float getLastRating() {
        return lastRating;
    }

    public void setLastRating(final float lastRating) {
        this.lastRating = lastRating;
    }

    public RatingView(final Context context) {
        super(context);
    }

    public RatingView(final Context context, final AttributeSet attributes) {
        super(context, attributes);
    }

    public RatingView(final Context context, final AttributeSet attributes, final int style) {
        super(context, attributes, style);
    }


    /**
     * Makes onWindowFocusChanged collapse the body only on the first focus change.
     */
    private boolean initialized;

    protected EventDispatcher dispatcher;

    protected InputMethodManager inputManager;

    /**
     * Maps each face view id to its normal drawable. Used to un-highlight a face.
     */
    private SparseIntArray ratingMap;

    /**
     * Maps each face view id to its highlighted drawable.
     */
    private SparseIntArray focusedRatingMap;

    /**
     * The face currently shown as selected, or null when none is.
     */
    private ImageView lastRatingImageView;

    protected void initialize() {

        createRatingMap();
        createFocusedRatingMap();

        tvRatingLabel.setText(ratingLabels[0]);

        // The dropdown opens on every focus change, gaining or losing. It offers the number set by
        // setTelephoneNumber without any typing.
        etCallback.setOnFocusChangeListener((v, hasFocus) -> etCallback.showDropDown());
    }


    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // On the first window focus change the body is hidden and the parent is asked to relayout,
        // so the collapsed height takes effect.
        if (initialized) {
            return;
        }
        initialized = true;
        llRatingBody.setVisibility(View.GONE);
        getParent().requestLayout();
    }

    /**
     * Touches only the faces, the title and clickability, and expands or collapses the body. true
     * also restores the title text to rating_title.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        setClickable(enabled);
        insufficient.setEnabled(enabled);
        fair.setEnabled(enabled);
        satisfactory.setEnabled(enabled);
        good.setEnabled(enabled);
        exellent.setEnabled(enabled);

        tvTitle.setEnabled(enabled);
        tvTitle.setText(enabled ? R.string.rating_title : R.string.rating_sent);

        if (enabled) {
            expandBody();
        } else {
            collapseBody();
        }
    }


    /**
     * Same as setEnabled(false), but also hides the rating label. INVISIBLE keeps the space the
     * label takes up.
     */
    public void onRatingSuccess() {
        setClickable(false);
        insufficient.setEnabled(false);
        fair.setEnabled(false);
        satisfactory.setEnabled(false);
        good.setEnabled(false);
        exellent.setEnabled(false);

        tvTitle.setEnabled(false);
        tvTitle.setText(R.string.rating_sent);
        tvRatingLabel.setVisibility(View.INVISIBLE);
        collapseBody();
    }

    public void addSendListener(final EventListener listener) {
        dispatcher.clearListener(SUBMIT_FEEDBACK);
        dispatcher.addListener(SUBMIT_FEEDBACK, listener);
    }


    /**
     * The form is always reset first. With null it stays enabled, collapsed and unselected. With a
     * stored feedback its face is highlighted and the form is locked.
     */
    public void setFeedback(final Feedback feedback) {
        restoreInitRatingState();
        llRatingBody.setVisibility(View.GONE);
        llCheckboxes.setVisibility(View.GONE);
        if (feedback != null) {
            setRating(feedback.getRating());
            setEnabled(false);
        }
    }

    /**
     * Null or empty input leaves the existing adapter unchanged. Otherwise the dropdown offers
     * exactly this one number.
     */
    public void setTelephoneNumber(final String phone) {
        if (StringUtils.isEmptyString(phone)) {
            return;
        }
        ArrayAdapter<String> acAdapter = new ArrayAdapter<>(getContext(),
            R.layout.dropdown_list_item, new String[]{phone});

        etCallback.setAdapter(acAdapter);
    }

    /**
     * getRating reads lastRatingImageView, so this must only run after a face has been chosen or
     * set.
     */
    protected void onSendRatingClicked() {

        Feedback feedback = new Feedback();
        int rating = getRating();
        feedback.setRating(rating);

        // Rating 1 requires some detail: at least one checked box or a note of five or more
        // characters. For example, the note "bad" (3 characters) with no box checked stops here.
        // The hint turns red, the keyboard opens, a toast appears, and nothing is dispatched.
        if (rating == 1) {

            boolean notesTooShort = etNotes.getText().toString().length() < 5;

            if (!isAnyCheckBoxChecked() & notesTooShort) {
                etNotes.setHintTextColor(getContext().getResources().getColor(R.color.led));

                etNotes.requestFocus();
                showKeyboard(etNotes);

                alertMessage(R.string.more_detail_toast_message);
                return;
            }
        }

        // The complaint flags are copied only for ratings 1 to 3, the same range in which the
        // checkboxes are shown. For 4 or 5 they are not set, even if a box was ticked before the
        // rating changed.
        if (rating < 4) {
            feedback.setWrongNameCompany(cbName.isChecked());
            feedback.setWrongTelephoneNumber(cbNumber.isChecked());
            feedback.setWrongNotice(cbNote.isChecked());
            feedback.setUnfriendlyCall(cbKindness.isChecked());
            feedback.setOrdersIgnored(cbInstructions.isChecked());
        }

        // Empty fields leave these Feedback values unset rather than setting empty strings.
        if (etNotes.getText().length() > 0) {
            feedback.setAnnotationOfCustomer(etNotes.getText().toString());
        }
        if (etCallback.getText().length() > 0) {
            feedback.setCallbackTelephone(etCallback.getText().toString());
        }

        dispatcher.dispatchEvent(SUBMIT_FEEDBACK, feedback);
    }


    /**
     * Only the first selection expands the body here, and not when excellent is picked.
     * onRatingChanged still expands a hidden body, then hides the checkboxes for ratings 4 and 5.
     */
    protected void onRatingClicked(View v) {

        if (lastRatingImageView != null) {
            // The previous face goes back to its normal image before the new one is highlighted,
            // so at most one face looks selected.
            lastRatingImageView.setImageResource(ratingMap.get(lastRatingImageView.getId()));
        } else {
            // expand body for the first time
            if (v.getId() != R.id.exellent) {
                expandBody();
            }

        }
        lastRatingImageView = (ImageView) v;
        lastRatingImageView.setImageResource(focusedRatingMap.get(v.getId()));
        onRatingChanged();
    }

    /**
     * setEnabled(true) expands the body, and collapseBody at the end closes it again. Afterwards
     * no face is selected, the label shows index 0, and every box is unticked.
     */
    private void restoreInitRatingState() {
        setEnabled(true);
        setLastRating(0f);
        tvRatingLabel.setText(ratingLabels[0]);
        cbName.setChecked(false);
        cbNumber.setChecked(false);
        cbNote.setChecked(false);
        cbKindness.setChecked(false);
        cbInstructions.setChecked(false);

        lastRatingImageView = null;

        insufficient.setImageResource(ratingMap.get(insufficient.getId()));
        fair.setImageResource(ratingMap.get(fair.getId()));
        satisfactory.setImageResource(ratingMap.get(satisfactory.getId()));
        good.setImageResource(ratingMap.get(good.getId()));
        exellent.setImageResource(ratingMap.get(exellent.getId()));
        collapseBody();
    }

    /**
     * Does not call onRatingChanged, so the label and lastRating stay at 0. getRatingView turns
     * any value outside 1 to 5, such as 0, into the insufficient face.
     */
    private void setRating(final int rating) {
        restoreInitRatingState();
        lastRatingImageView = getRatingView(rating);
        if (lastRatingImageView != null) {
            lastRatingImageView.setImageResource(focusedRatingMap.get(lastRatingImageView.getId()));
        }
    }

    /**
     * The reverse of getRatingView. An id that is not one of the five faces yields 0.
     */
    private int getRating() {
        switch (lastRatingImageView.getId()) {
            case R.id.insufficient:
                return 1;
            case R.id.fair:
                return 2;
            case R.id.satisfactory:
                return 3;
            case R.id.good:
                return 4;
            case R.id.exellent:
                return 5;

            default:
                return 0;
        }
    }

    private ImageView getRatingView(final int rating) {
        switch (rating) {
            case 1:
                return insufficient;
            case 2:
                return fair;
            case 3:
                return satisfactory;
            case 4:
                return good;
            case 5:
                return exellent;

            default:
                return insufficient;
        }
    }


    private void createFocusedRatingMap() {
        focusedRatingMap = new SparseIntArray();
        focusedRatingMap.put(R.id.insufficient, R.drawable.rating_face_insufficient_focused);
        focusedRatingMap.put(R.id.fair, R.drawable.rating_face_fair_focused);
        focusedRatingMap.put(R.id.satisfactory, R.drawable.rating_face_satisfactory_focused);
        focusedRatingMap.put(R.id.good, R.drawable.rating_face_good_focused);
        focusedRatingMap.put(R.id.exellent, R.drawable.rating_face_exellent_focused);
    }

    private void createRatingMap() {

        ratingMap = new SparseIntArray();
        ratingMap.put(R.id.insufficient, R.drawable.rating_face_insufficient);
        ratingMap.put(R.id.fair, R.drawable.rating_face_fair);
        ratingMap.put(R.id.satisfactory, R.drawable.rating_face_satisfactory);
        ratingMap.put(R.id.good, R.drawable.rating_face_good);
        ratingMap.put(R.id.exellent, R.drawable.rating_face_exellent);
    }


    private boolean isAnyCheckBoxChecked() {
        return cbName.isChecked()
            || cbNumber.isChecked()
            || cbNote.isChecked()
            || cbKindness.isChecked()
            || cbInstructions.isChecked();
    }


    /**
     * Waits 100 ms on a new thread and then forces the soft keyboard for the field. If the thread
     * is interrupted, the stack trace is printed and no keyboard is shown.
     */
    private void showKeyboard(final EditText editText) {

        new Thread(
            () -> {

                try {
                    Thread.sleep(100);
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();

    }

    /**
     * Returns the id it was given. The caller here ignores it.
     */
    private int alertMessage(int idString) {
        Toast.makeText(getContext(), getContext().getText(idString), Toast.LENGTH_LONG).show();
        return idString;
    }

    /**
     * The order matters. The body is expanded first, so that updateCheckboxesVisibility can then
     * hide the checkboxes for high ratings. For example, choosing good gives 4: the checkboxes are
     * gone, the label shows ratingLabels[4], and send is enabled.
     */
    private void onRatingChanged() {

        int rating = getRating();

        if (llRatingBody.getVisibility() != View.VISIBLE) {
            expandBody();
        }

        updateCheckboxesVisibility();

        bRatingSend.setEnabled(true);
        tvRatingLabel.setText(ratingLabels[rating]);

        setLastRating(rating);
    }

    /**
     * requestLayout makes the body re-measure after its checkbox area appears or disappears.
     */
    private void updateCheckboxesVisibility() {
        if (getRating() < 4) {
            llCheckboxes.setVisibility(View.VISIBLE);

        } else {
            llCheckboxes.setVisibility(View.GONE);
        }
        llRatingBody.requestLayout();
    }

    /**
     * Shows the checkboxes whatever the rating is. Callers that care about the rating follow this
     * with updateCheckboxesVisibility.
     */
    private void expandBody() {
        llCheckboxes.setVisibility(VISIBLE);
        llRatingBody.setVisibility(View.VISIBLE);

    }

    private void collapseBody() {
        llCheckboxes.setVisibility(View.GONE);
        llRatingBody.setVisibility(View.GONE);
    }
}
