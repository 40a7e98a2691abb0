/*
 * Header view that shows the call-handling instruction of an agenda entry as a tinted icon. The
 * subclass binds cchImageView and detailTextView after inflation and then calls initialize, which
 * gets the instruction resolver and shows the forward-all icon as a default. Callers store an
 * entry with setAgendaEntry and then call reload, which maps the entry's instruction ID to an icon
 * and picks a matching tint.
 */
package de.miverix.android.callinstruction.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.miverix.android.R;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.utils.InstructionResolver;
import de.miverix.android.callinstruction.utils.InstructionResolver_;

public class ScheduleHeaderView extends RelativeLayout {

    private static final String TAG = "ScheduleHeaderView";
    protected ImageView cchImageView;

    protected TextView detailTextView;

    private InstructionResolver mInstructionResolver;

    /**
     * Kept from the constructor for the resolver lookup and for resolving tint colors.
     */
    private Context mContext;

    AgendaEntry mAgendaEntry;

    public AgendaEntry getAgendaEntry() {
        return mAgendaEntry;
    }

    public void setAgendaEntry(AgendaEntry agendaEntry) {
        this.mAgendaEntry = agendaEntry;
    }

    public ScheduleHeaderView(Context context) {
        super(context);
        mContext = context;

    }

    public ScheduleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ScheduleHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
    }

    /**
     * Needs cchImageView already bound and mContext set; reload uses the resolver fetched here, so
     * this must run before any reload.
     */
    protected void initialize() {
        mInstructionResolver = InstructionResolver_.getInstance_(mContext);
        cchImageView.setImageResource(R.drawable.ic_dp_forwarding_all);
        cchImageView.setColorFilter(ContextCompat.getColor(mContext, R.color.forwarding_all));
    }

    public void reload() {

        // With no entry stored, the default icon set by initialize stays on screen.
        if(mAgendaEntry == null) {
            return;
        }

        int instructionID = mAgendaEntry.getInstructionID();

        int icon = mInstructionResolver.getInstructionIcon(instructionID);
        // Any icon other than the three checked below keeps this tint; an unrecognised icon is
        // shown in the forwarding_all color.
        int color = R.color.forwarding_all;

        if (icon == R.drawable.ic_dp_forwarding_all) {
            getResources().getString(R.string.instruction_forward_alll_text);
        } else if (icon == R.drawable.ic_dp_forwarding_none) {
            getResources().getString(R.string.instruction_donot_forward_text);
            color = R.color.forwarding_none;
        } else if (icon == R.drawable.ic_dp_forwarding_vip) {
            getResources().getString(R.string.instruction_forward_vip_text);
            color = R.color.forwarding_vip;
        }

        cchImageView.setImageResource(icon);
        cchImageView.setColorFilter(ContextCompat.getColor(mContext, color));

    }
}
