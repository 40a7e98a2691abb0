/*
 * RecyclerView adapter that lists agenda messages as single-choice rows, each showing a radio
 * image and the message text. selectedPosition marks the one checked row, with -1 meaning none.
 * setData resets the selection, and setSelectedPosition redraws every row. Tapping a row only
 * reports its position to the registered listener, so the listener decides whether to call
 * setSelectedPosition.
 */
package de.miverix.android.callinstruction.excusephrase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.miverix.android.R;
import de.miverix.android.callinstruction.model.AgendaMessage;

import java.util.ArrayList;
import java.util.List;

public class ExcusePhraseAdapter extends RecyclerView.Adapter<ExcusePhraseAdapter.ExcusePhraseViewHolder> {

    private List<AgendaMessage> mAgendaMessages = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * At -1 no list position matches, so every row draws the unchecked image.
     */
    public int selectedPosition = -1;

    private OnExcusePhraseSelectedListener mListener;
    public ExcusePhraseAdapter(Context context) {
        this.mContext = context;
    }

    public ExcusePhraseAdapter(Context context, List<AgendaMessage> agendaMessages) {
        mAgendaMessages = agendaMessages;
        this.mContext = context;
    }

    /**
     * Replaces the list reference and clears the selection without notifying the RecyclerView, so
     * the rows show the new data only after a notify call follows.
     */
    public void setData(List<AgendaMessage> objects) {
        mAgendaMessages = objects;
        selectedPosition = -1;
    }

    /**
     * Bounds-checked lookup: for a list of 3 items, positions 0 to 2 return an item, and -1 or 3
     * return null.
     */
    public AgendaMessage getAgendaMessage(int position) {
        if (position >= 0 && position < mAgendaMessages.size()) {
            return mAgendaMessages.get(position);
        }

        return null;
    }

    /**
     * Redraws every row, so the row that was checked becomes unchecked and the new one becomes
     * checked.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ExcusePhraseViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.excuse_phrase_item, parent, false);

        return new ExcusePhraseViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ExcusePhraseViewHolder holder,
                                 int position) {
        final AgendaMessage agendaMessage = mAgendaMessages.get(position);
        if(position == selectedPosition){
            holder.radioImage.setImageResource(R.drawable.ic_radio_button_checked);
        }else{
            holder.radioImage.setImageResource(R.drawable.ic_radio_button_unchecked);

        }
        holder.excusePhraseTextView.setText(agendaMessage.getMessage().toString());
        // The click reports the position captured at bind time; setListener must have been called
        // before any row is clicked.
        holder.itemView.setOnClickListener(v -> {

            mListener.onExcusePhraseSelected(position);

        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mAgendaMessages.size();
    }

    public class ExcusePhraseViewHolder extends RecyclerView.ViewHolder {
        ImageView radioImage;
        TextView excusePhraseTextView;

        public ExcusePhraseViewHolder(View itemView) {
            super(itemView);
            radioImage= itemView.findViewById(R.id.excuse_phrase_radio_image);
            excusePhraseTextView= itemView.findViewById(R.id.excuse_phrase_text);

        }
    }

    public void setListener(OnExcusePhraseSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the adapter's owner to react to a tapped row, given its position.
     */
    public interface OnExcusePhraseSelectedListener {
        void onExcusePhraseSelected(int position);
    }
}
