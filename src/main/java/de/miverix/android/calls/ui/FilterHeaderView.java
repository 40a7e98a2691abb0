/*
 * Shows the forwarding option of an agenda entry as a tinted icon. The entry is stored through
 * setAgendaEntry, and reload asks the resolver for the icon of the entry's instruction ID, picks a
 * matching color and applies both to cchImageView. The resolver and the child views are only set
 * once initialize runs after inflation, so reload must not be called before the view has been
 * built and inflated.
 */
package de.miverix.android.calls.ui;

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

public class FilterHeaderView extends RelativeLayout {

    private static final String TAG = "FilterHeaderView";

    /**
     * Set in initialize and null until then, so reload depends on initialize having run.
     */
    private InstructionResolver mInstructionResolver;

    protected TextView detailTextView;

    protected ImageView cchImageView;

    private Context mContext;
    AgendaEntry mAgendaEntry;

    public AgendaEntry getAgendaEntry() {
        return mAgendaEntry;
    }

    public void setAgendaEntry(AgendaEntry mAgendaEntry) {
        this.mAgendaEntry = mAgendaEntry;
    }

    public FilterHeaderView(Context context) {
        super(context);
        mContext = context;
    }

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FilterHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Called after the child views are bound; fetches the resolver instance for the context stored
     * by the constructor.
     */
    protected void initialize() {
        mInstructionResolver = InstructionResolver_.getInstance_(mContext);
    }

    public void reload() {
        // Without an entry there is nothing to show, and the current icon stays as it is.
        if (mAgendaEntry == null) {
            return;
        }
        int instructionId = mAgendaEntry.getInstructionID();
        int icon = mInstructionResolver.getInstructionIcon(instructionId);

        String option_of_text;
        // Fallback tint if the icon matches none of the three cases; the icon itself is still
        // applied below.
        int color = R.color.forwarding_all;

        // The resolver returns a drawable resource ID, so the cases compare against those IDs;
        // e.g. the VIP forwarding icon yields the forwarding_vip color.
        switch (icon) {
            case R.drawable.ic_dp_forwarding_all:
                option_of_text = getResources().getString(R.string.instruction_forward_alll_text);
                color = R.color.forwarding_all;
                break;
            case R.drawable.ic_dp_forwarding_vip:
                option_of_text = getResources().getString(R.string.instruction_forward_vip_text);
                color = R.color.forwarding_vip;
                break;
            case R.drawable.ic_dp_forwarding_none:
                option_of_text = getResources().getString(R.string.instruction_donot_forward_text);
                color = R.color.forwarding_none;
                break;
        }

        cchImageView.setImageResource(icon);
        cchImageView.setColorFilter(ContextCompat.getColor(mContext, color));
    }
}
