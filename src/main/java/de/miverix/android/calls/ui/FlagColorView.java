/*
 * Lets the user pick a flag color for a message entry from a small pop-out row of options.
 * setEntry tints the present flag from the entry's state and closes the options. Tapping the
 * present flag toggles the option row with a slide animation, and tapping an option closes the
 * row, reports the chosen MessageState to the listener and retints the flag. The child views are
 * only bound after inflation, and both the entry and the listener must be set before any option is
 * tapped.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import de.miverix.android.R;
import de.miverix.android.calls.model.MessageEntry;
import de.miverix.android.calls.model.MessageState;

public class FlagColorView extends LinearLayout {

    private static final String TAG = "FlagColorView";
    private OnFlagColorUpdateListener mListener;
    private MessageEntry mMessageEntry;
    /**
     * Tracks whether the option row is shown; toggleFlagOptions decides its direction from it.
     */
    private boolean isOpened = false;

    protected RelativeLayout presentFlagLayout;

    protected ImageView presentFlagImage;

    protected LinearLayout flagOptionsLayout;

    public FlagColorView(Context context) {
        super(context);
    }

    public FlagColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initialize() {
    }

    public void setListener(OnFlagColorUpdateListener listener) {
        this.mListener = listener;
    }

    public void setEntry(MessageEntry messageEntry) {
        this.mMessageEntry = messageEntry;
        // A new entry always starts with the option row closed, even if the row was open for the
        // previous entry.
        flagOptionsLayout.setVisibility(GONE);
        isOpened = false;
        MessageState state = mMessageEntry.getState();
        presentFlagImage.setColorFilter(ContextCompat.getColor(getContext(), MessageState.flagColor(state)));
    }

    void toggleFlagOptions() {
        if (isOpened) {
            Animation slideHide = AnimationUtils.loadAnimation(getContext(), R.anim.fab_slide_out_to_right);
            // Hiding is shortened to 100 ms; showing keeps the animation's own duration.
            slideHide.setDuration(100);
            flagOptionsLayout.startAnimation(slideHide);
            flagOptionsLayout.setVisibility(GONE);
            isOpened = false;
        } else {
            Animation slideShow = AnimationUtils.loadAnimation(getContext(), R.anim.fab_slide_in_from_left);
            flagOptionsLayout.setVisibility(VISIBLE);
            flagOptionsLayout.setAnimation(slideShow);
            isOpened = true;
        }
    }

    void flagOptionClicked(ImageView imageView) {
        isOpened = false;
        Animation slideHide = AnimationUtils.loadAnimation(getContext(), R.anim.fab_slide_out_to_right);
        slideHide.setDuration(100);
        flagOptionsLayout.startAnimation(slideHide);
        flagOptionsLayout.setVisibility(GONE);
        // Starts from the current state so an unrecognized view ID reports the state unchanged.
        MessageState state = mMessageEntry.getState();
        switch (imageView.getId()) {
            case R.id.options_flag_none:
                state = MessageState.GRAY;
                break;
            case R.id.options_flag_red:
                state = MessageState.RED;
                break;
            case R.id.options_flag_blue:
                state = MessageState.BLUE;
                break;
            case R.id.options_flag_green:
                state = MessageState.GREEN;
                break;
            case R.id.options_flag_yellow:
                state = MessageState.YELLOW;
                break;
        }
        // The entry itself is not changed here; only the listener receives the new state, e.g.
        // tapping options_flag_red reports RED.
        mListener.onFlagColorUpdate(state);
        presentFlagImage.setColorFilter(ContextCompat.getColor(getContext(), MessageState.flagColor(state)));
    }

    /**
     * Callback that receives the color state the user picked.
     */
    interface OnFlagColorUpdateListener {
        void onFlagColorUpdate(MessageState newState);
    }
}
