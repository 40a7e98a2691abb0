/*
 * Renders one collapsible card with a title, a detail text, an instruction row with an icon, an
 * excuse phrase, a default-instruction label and a start/end time row. A subclass assigns the
 * protected view fields and must then call init(), which captures the title's typeface and
 * registers this view as click handler for the container and the arrow. Each expand or collapse
 * goes through onClick on the container, which flips isExpand, rotates the arrow, swaps which rows
 * are visible and notifies the listener. Callers must call setListener before the first toggle,
 * because onClick calls the listener on every container click.
 */
package de.miverix.android.callinstruction;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import de.miverix.android.R;
import de.miverix.android.callinstruction.instruction.InstructionFragment;

public class ExpandCardView extends FrameLayout implements View.OnClickListener {

    private static final String TAG = ExpandCardView.class.getSimpleName();

    /**
     * Card kinds passed to setListener; only TYPE_TIME_PERIOD changes behaviour here, by restoring
     * the time row on collapse.
     */
    public static final int TYPE_INSTRUCTION = 1;
    public static final int TYPE_EXCUSE_PHRASE = 2;
    public static final int TYPE_TIME_PERIOD = 3;
    protected RelativeLayout llContainer;
    protected TextView tvTitle;
    protected TextView tvDetail;
    protected LinearLayout llInstruction;
    protected ImageView imgInstruction;
    protected TextView tvInstruction;
    protected TextView tvExcusePhase;
    protected TextView tvDefaultInstruction;
    protected LinearLayout llTimePeriod;
    protected TextView tvStartTime;
    protected ImageView imgTimeArrow;
    protected TextView tvEndTime;
    protected AppCompatImageView expandCollapseView;
    /**
     * True while the card shows its detail text; it is changed only in onClick, so setHighlight,
     * setStartTime and setEndTime read the state left by the last toggle.
     */
    private boolean isExpand = false;
    private  int cardType = 0; // see TYPE_ constants
    /**
     * Instruction codes accepted by setInstruction; codes 1 and 2 get their own icon and text, and
     * every other value falls through to the forward-all look.
     */
    private final int FORWARD_NONE = 1;
    private final int FORWARD_VIP = 2;
    private final int FORWARDING_ALL = 3;
    private CardViewListener listener;
    /**
     * Typeface the title had at init(), reused with BOLD or NORMAL style so toggling never stacks
     * styles on an already changed face.
     */
    private Typeface sanLight;

    public ExpandCardView(Context context) {
        super(context);
    }

    public ExpandCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run only after the view fields are set, since both steps dereference tvTitle,
     * llContainer and expandCollapseView.
     */
    protected void init() {
        initView();
        initListener();
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    public void setEventTitle(String text) {
        tvTitle.setText(text);
        tvTitle.setTypeface(sanLight, Typeface.BOLD);
    }

    /**
     * Always makes the instruction row visible first, so setting an instruction undoes an earlier
     * setShowInstruction(false). Example: 2 shows the VIP icon and text, while 3, 0 or -1 all show
     * forward-all.
     */
    public void setInstruction(int instructionType) {

        setShowInstruction(true);

        switch (instructionType) {
            case FORWARD_NONE:
                imgInstruction.setImageResource(R.drawable.ic_dp_forwarding_never_color_22dp);
                tvInstruction.setText(R.string.instruction_donot_forward_text);
                break;

            case FORWARD_VIP:
                imgInstruction.setImageResource(R.drawable.ic_dp_forwarding_vip_color_22dp);
                tvInstruction.setText(R.string.instruction_forward_vip_text);
                break;

            default:
                imgInstruction.setImageResource(R.drawable.ic_dp_forwarding_all_color_22dp);
                tvInstruction.setText(R.string.instruction_forward_alll_text);
                break;
        }

        tvInstruction.setAllCaps(true); //make the instruction text uppercase
    }

    public void setShowInstruction(boolean isShow) {
        if (isShow) {
            llInstruction.setVisibility(VISIBLE);
        } else {
            llInstruction.setVisibility(GONE);
        }
    }

    public void setShowExcusePhase(boolean isShow) {
        if (isShow) {
            tvExcusePhase.setVisibility(VISIBLE);
        } else {
            tvExcusePhase.setVisibility(GONE);
        }
    }

    /**
     * Showing the default label also hides the time row, makes the container unclickable and hides
     * the arrow, so the card can no longer be expanded by touch; hiding it restores none of these.
     */
    public void setShowDefaultInstruction(boolean isShow) {
        if (isShow) {
            setShowTimePeriod(false);
            llContainer.setClickable(false);
            expandCollapseView.setVisibility(GONE);
            tvDefaultInstruction.setVisibility(VISIBLE);
        } else {
            tvDefaultInstruction.setVisibility(GONE);
        }
    }

    public void setTextExcusePhrase(String text) {
        tvExcusePhase.setVisibility(VISIBLE);
        tvExcusePhase.setText(text);
    }
    public void setExcusePhaseTextColor(int textColor) {
        tvExcusePhase.setTextColor(textColor);
    }

    public void setShowTimePeriod(boolean isShow) {
        if(isShow){
            llTimePeriod.setVisibility(VISIBLE);
        } else {
            llTimePeriod.setVisibility(GONE);
        }
    }

    /**
     * The highlighted background depends on the current expand state, so call this again after a
     * toggle if the highlight should match. Passing false sets resource 0, which removes the
     * background entirely.
     */
    public void setHighlight(boolean isShow) {

        if (isShow) {
            if(isExpand()) {
                llContainer.setBackgroundResource(R.drawable.selector_highlight_expanded_cardview);
            } else {
                llContainer.setBackgroundResource(R.drawable.selector_highlight_cardview);
            }
        } else {
            llContainer.setBackgroundResource(0);
        }

        // Asks the container to redraw with the new background.
        llContainer.invalidate();
    }

    public void setDetailText(String text) {
        tvDetail.setText(text);
    }
    /**
     * Setting a time replaces the default label with the time row, but the row is only shown while
     * collapsed, because expanding hides it and collapsing re-shows it for time-period cards.
     */
    public void setStartTime(String text) {
        tvDefaultInstruction.setVisibility(GONE);

        if (!isExpand()) {
            llTimePeriod.setVisibility(VISIBLE);
        }

        tvStartTime.setText(text);
    }

    public void setEndTime(String text) {
        tvDefaultInstruction.setVisibility(GONE);

        if (!isExpand()) {
            llTimePeriod.setVisibility(VISIBLE);
        }

        tvEndTime.setText(text);
    }

    /**
     * Toggles touch expansion (container click and arrow) together with the colours of the
     * instruction, time and excuse-phrase views; a disabled card can still be toggled from code
     * with toggleState or collapse.
     */
    public void setEnabledCardView(Boolean isEnabled) {

        int disabledColor = getResources().getColor(R.color.current_instruction_radio_normal);
        int enabledColor = getResources().getColor(R.color.current_instruction_radio_active);

        if(!isEnabled) {
            llContainer.setClickable(false);
            expandCollapseView.setVisibility(GONE);

            //disable state
            setEnabledInstruction(false);
            setEnabledTimePeriod(false);
            setExcusePhaseTextColor(disabledColor);

        } else {
            llContainer.setClickable(true); //if need user to click on expand
            expandCollapseView.setVisibility(VISIBLE);

            //enable state
            setEnabledInstruction(true);
            setEnabledTimePeriod(true);
            setExcusePhaseTextColor(enabledColor);
        }
    }

    /**
     * Disabled greys the icon with a colour filter and the text with the normal colour; enabled
     * clears the filter so the drawable shows its own colours again.
     */
    public void setEnabledInstruction(Boolean isEnabled) {

        int disabledColor = getResources().getColor(R.color.current_instruction_radio_normal);
        int enabledColor = getResources().getColor(R.color.current_instruction_radio_active);

        if(!isEnabled) {
            imgInstruction.setColorFilter(ContextCompat.getColor(getContext(), R.color.current_instruction_radio_normal));
            tvInstruction.setTextColor(disabledColor);

        } else {
            imgInstruction.clearColorFilter();
            tvInstruction.setTextColor(enabledColor);
        }
    }

    public void setEnabledTimePeriod(Boolean isEnabled) {

        int disabledColor = getResources().getColor(R.color.current_instruction_radio_normal);
        int enabledColor = getResources().getColor(R.color.current_instruction_radio_active);

        if(!isEnabled) {
            imgTimeArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.current_instruction_radio_normal));
            tvStartTime.setTextColor(disabledColor);
            tvEndTime.setTextColor(disabledColor);

        } else {
            imgTimeArrow.clearColorFilter();
            tvStartTime.setTextColor(enabledColor);
            tvEndTime.setTextColor(enabledColor);
        }
    }

    public String getTextExcusePhrase() {
        return tvExcusePhase.getText().toString();
    }

    /**
     * Reads the title's starting typeface; must run before any bold style is applied, otherwise
     * the later NORMAL restore would start from the wrong face.
     */
    private void initView() {
        sanLight = tvTitle.getTypeface();
    }

    private void initListener() {
        llContainer.setOnClickListener(this);
        expandCollapseView.setOnClickListener(this);
    }

    /**
     * Toggles through the container's click so animation, state change and listener call all
     * happen exactly as for a user tap, even when the container is not clickable.
     */
    public void toggleState() {
        llContainer.performClick();
    }

    /**
     * Does nothing on a collapsed card, so calling it repeatedly is harmless.
     */
    public void collapse() {
        //only If is expanded, collapse it.
        if(isExpand) {
            llContainer.performClick();
        }
    }

    @Override
    public void onClick(View v) {

        // A tap on the arrow is routed to the container's click, which calls this method again
        // with the container's id, so both entry points share one toggle path.
        int id = v.getId();
        if (id == R.id.iv_expand) {
            llContainer.performClick();
        } else if (id == R.id.ll_container) {
            // Collapsing hides the detail text and resets the title style and border but does not
            // re-show the instruction row or excuse phrase that expanding hid; only the time row
            // comes back, and only for TYPE_TIME_PERIOD cards.
            if (isExpand) {
                animateCollapse();
                isExpand = false;
                tvDetail.setVisibility(GONE);
                tvTitle.setTypeface(sanLight, Typeface.NORMAL);
                llContainer.setBackgroundResource(R.drawable.light_gray_border);

                //show the time period again for time period cards
                if(cardType == TYPE_TIME_PERIOD) {
                    setShowTimePeriod(true);
                }

            } else {
                animateExpand();
                isExpand = true;
                setShowInstruction(false);
                setShowTimePeriod(false);
                tvDetail.setVisibility(VISIBLE);
                tvTitle.setTypeface(sanLight, Typeface.BOLD);
                tvExcusePhase.setVisibility(GONE);
                llContainer.setBackgroundResource(R.color.card_view_expand);
            }

            // isExpand already holds the new state here, so the argument is its negation: after an
            // expand this passes false, after a collapse true.
            listener.onExpandClicked(!isExpand, cardType); //can Additional action
        }
    }

    /**
     * Rotates the arrow from 360 to 180 degrees around its centre over 300 ms; setFillAfter keeps
     * the final angle, so the arrow stays flipped until animateCollapse turns it back from 180 to
     * 360.
     */
    private void animateExpand() {
        RotateAnimation rotate =
                new RotateAnimation(360, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        expandCollapseView.startAnimation(rotate);
    }

    private void animateCollapse() {
        RotateAnimation rotate =
                new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        expandCollapseView.startAnimation(rotate);
    }

    /**
     * Stores the card type used in onClick and reported to the listener, and uses the fragment as
     * the expand listener.
     */
    public void setListener(InstructionFragment instructionFragment, int cardType) {
        this.cardType = cardType;
        this.listener = instructionFragment;
    }

    public boolean isExpand() {
        return isExpand;
    }


    private void setCardViewListener(CardViewListener listener) {
        this.listener = listener;
    }

    public interface CardViewListener {
        void onExpandClicked(Boolean isExpanded, int cardType);
    }

}
