/*
 * Static factories that each inflate one item layout and wrap it in a matching RecyclerView view
 * holder for the schedule list. Each holder looks up its child views once in its constructor and
 * keeps them in package-private fields for code in this package to fill. bind on the two entry
 * holders only stores the entry and changes no view. Standard and agenda entries share the
 * call_handling_item layout but use different containers as their background.
 */
package de.miverix.android.callinstruction.schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.miverix.android.R;
import de.miverix.android.callinstruction.model.AgendaEntry;

public class ScheduleViewHolder {

    /**
     * Inflated with attachToRoot false, so parent only supplies layout parameters and the
     * RecyclerView adds the view itself.
     */
    public static StandardEntryView buildStandardEntryView(LayoutInflater inflater, ViewGroup parent) {
        return new StandardEntryView(inflater.inflate(R.layout.call_handling_item, parent, false));
    }


    public static DayHeader buildDayHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return new DayHeader(inflater.inflate(R.layout.day_header_handling_item, parent, false));
    }

    public static EmptySpaceView buildEmptySpaceView(LayoutInflater inflater, ViewGroup parent) {
        return new EmptySpaceView(inflater.inflate(R.layout.empty_space_item, parent, false));
    }

    public static YearHeader buildYearHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return new YearHeader(inflater.inflate(R.layout.year_header_handling_item, parent, false));
    }

    public static MonthHeader buildMonthHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return new MonthHeader(inflater.inflate(R.layout.month_header_handling_item, parent, false));
    }

    /**
     * Same layout as buildStandardEntryView; only the holder type decides which views are read
     * from it.
     */
    public static AgendaEntryView buildAgendaEntryView(LayoutInflater inflater, ViewGroup parent) {
        return new AgendaEntryView(inflater.inflate(R.layout.call_handling_item, parent, false));
    }

    public static FooterView buildFooterView(LayoutInflater inflater, ViewGroup parent) {

        return new FooterView(inflater.inflate(R.layout.footer_item, parent, false));
    }

    public static LoadingView buildLoadingView(LayoutInflater inflater, ViewGroup parent) {

        return new LoadingView(inflater.inflate(R.layout.item_loading, parent, false));
    }

    public static EmptyFooterView buildEmptyFooterView(LayoutInflater inflater, ViewGroup parent) {

        return new EmptyFooterView(inflater.inflate(R.layout.empty_footer, parent, false));
    }


    /**
     * Holder for a standard entry row: background comes from standard_layout, and the detail block
     * from rv_detail.
     */
    public static class StandardEntryView extends RecyclerView.ViewHolder {

        AgendaEntry mStandardEntry;

        RelativeLayout background;
        RelativeLayout callhandlingLayout;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvReason;
        ImageView imgCallHandling;
        LinearLayout activeBackground;

        public StandardEntryView(View itemView) {

            super(itemView);

            // If the inflated layout lacks any of these IDs, findViewById returns null and that
            // field stays null.
            background = (RelativeLayout) itemView.findViewById(R.id.standard_layout);

            callhandlingLayout = (RelativeLayout) itemView.findViewById(R.id.rv_detail);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);

            imgCallHandling = (ImageView) itemView.findViewById(R.id.img_call_hanling);
            activeBackground = (LinearLayout) itemView.findViewById(R.id.active_instruction_background);
        }

        /**
         * Only records the entry; the views keep what they last showed until other code sets them.
         */
        public void bind(AgendaEntry standardHandling) {
            mStandardEntry = standardHandling;
        }
    }


    /**
     * Day separator row holding a date text plus a separate hint text and its container.
     */
    public static class DayHeader extends RecyclerView.ViewHolder {

        TextView tvDate;
        LinearLayout background;
        TextView tvHint;
        LinearLayout hintLayout;

        public DayHeader(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            background = (LinearLayout) itemView.findViewById(R.id.day_header_layout);
            tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
            hintLayout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    /**
     * Keeps no view references; the inflated empty_space_item is shown as it is.
     */
    public static class EmptySpaceView extends RecyclerView.ViewHolder {

        public EmptySpaceView(View itemView) {
            super(itemView);

        }
    }

    /**
     * Year separator row with its year text and background container.
     */
    public static class YearHeader extends RecyclerView.ViewHolder {
        TextView tvYear;
        LinearLayout background;

        public YearHeader(View itemView) {

            super(itemView);

            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
            background = (LinearLayout) itemView.findViewById(R.id.year_header_layout);
        }
    }

    /**
     * Month separator row whose single text shows the month and year together.
     */
    public static class MonthHeader extends RecyclerView.ViewHolder {
        TextView tvMonthYear;
        LinearLayout background;

        public MonthHeader(View itemView) {

            super(itemView);
            tvMonthYear = (TextView) itemView.findViewById(R.id.tv_month_year);
            background = (LinearLayout) itemView.findViewById(R.id.month_header_layout);

        }
    }

    /**
     * Unlike StandardEntryView, background here is the rv_detail block, and no standard_layout
     * reference is kept.
     */
    public static class AgendaEntryView extends RecyclerView.ViewHolder {

        AgendaEntry mAgenda;

        RelativeLayout background;
        TextView tvStartTime;
        TextView tvEndTime;
        TextView tvReason;
        ImageView imgCallHandling;
        LinearLayout activeBackground;

        public AgendaEntryView(View itemView) {
            super(itemView);

            background = (RelativeLayout) itemView.findViewById(R.id.rv_detail);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            tvEndTime = (TextView) itemView.findViewById(R.id.tv_end_time);
            tvReason = (TextView) itemView.findViewById(R.id.tv_reason);

            imgCallHandling = (ImageView) itemView.findViewById(R.id.img_call_hanling);
            activeBackground = (LinearLayout) itemView.findViewById(R.id.active_instruction_background);
        }

        /**
         * Stores the entry only; no view is updated here.
         */
        public void bind(AgendaEntry agenda) {
            mAgenda = agenda;
        }
    }


    /**
     * Plain footer row with no view references to fill.
     */
    public static class FooterView extends RecyclerView.ViewHolder {

        public FooterView(View view) {
            super(view);

        }

    }

    static class LoadingView extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingView(View view) {
            super(view);
            // progressBar1 is also looked up by EmptyFooterView; each lookup is limited to its own
            // inflated item, so the IDs do not clash.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Footer that holds a no-more-entries text, its container and a progress bar. The fields are
     * assigned without casts because findViewById infers the view type.
     */
    public static class EmptyFooterView extends RecyclerView.ViewHolder {

        RelativeLayout rl_empty;
        TextView noMoreInstructionTextView;
        ProgressBar progressBar;

        public EmptyFooterView(View view) {
            super(view);
            rl_empty = view.findViewById(R.id.rl_empty);
            noMoreInstructionTextView = view.findViewById(R.id.no_more_entries_textview);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
