/*
 * List row for chat-note fields. It writes the value text, then picks a label, icon and icon size
 * from the key. Two named channels get a string-resource label and their own icon, and every other
 * key shows its raw text with a generic chat icon.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.miverix.android.R;
import de.miverix.android.calls.CallDataFormatter;

public class ChatNoteRelatedItem extends LinearLayout implements KeyValueListItem<String, String> {

    protected TextView tvKey;

    protected TextView tvValue;

    protected ImageView ivIcon;

    protected CallDataFormatter dataFormatter;


    public ChatNoteRelatedItem(final Context context) {
        super(context);
    }

    /**
     * Makes the icon shown; setKeyValuePair only changes its image and size, never its visibility.
     */
    protected void afterViews() {
        ivIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setKeyValuePair(final KeyValuePair<String, String> data) {
        tvValue.setText(data.value);


        // Keys match case-insensitively, so "WhatsApp" and "DIALOG360" land here. A null key
        // throws before any branch is taken.
        if (data.key.equalsIgnoreCase("whatsapp") || data.key.equalsIgnoreCase("dialog360"))
        {
            tvKey.setText(getContext().getString(R.string.dialog360));
            // A transparent color filter leaves the drawable's own colors visible.
            ivIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.transparent));
            ivIcon.setImageResource(R.drawable.ic_ch_whats_app);

            // The cast requires ivIcon to sit directly in a LinearLayout. Setting the edited
            // params again triggers a new layout pass.
            ViewGroup.LayoutParams params= ivIcon.getLayoutParams();
            ((LinearLayout.LayoutParams) params).width=dpToPx(getContext(), 28);
            ((LinearLayout.LayoutParams) params).height=dpToPx(getContext(), 28);
            ivIcon.setLayoutParams(params);

        }
        else if (data.key.equalsIgnoreCase("Teams") || data.key.equalsIgnoreCase("SUGAR_MS_TEAMS"))
        {
            tvKey.setText(getContext().getString(R.string.teams));
            ivIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.transparent));
            ivIcon.setImageResource(R.drawable.ic_ch_ms_team);

            ViewGroup.LayoutParams params= ivIcon.getLayoutParams();
            ((LinearLayout.LayoutParams) params).width=dpToPx(getContext(), 38);
            ((LinearLayout.LayoutParams) params).height=dpToPx(getContext(), 38);
            ivIcon.setLayoutParams(params);
        }
        else{
            tvKey.setText(data.key);
            ivIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.transparent));
            ivIcon.setImageResource(R.drawable.ic_ch_chatnote);

            ViewGroup.LayoutParams params= ivIcon.getLayoutParams();
            ((LinearLayout.LayoutParams) params).width=dpToPx(getContext(), 28);
            ((LinearLayout.LayoutParams) params).height=dpToPx(getContext(), 28);
            ivIcon.setLayoutParams(params);
        }
    }



    private static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi / 160 is the scale from dp to pixels. At 480 dpi, 28 dp gives 28 × 3 = 84 px.
        return valueInDp * (metrics.densityDpi / 160f);
    }

    private static int dpToPx(Context context, int valueInDp) {
        // Rounds to the nearest pixel. For example, 28 dp at 420 dpi is 73.5 and becomes 74.
        return Math.round(dpToPx(context, (float) valueInDp));
    }
}
