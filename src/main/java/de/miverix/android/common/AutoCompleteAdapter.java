package de.miverix.android.common;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for an AutoCompleteTextView from a list of texts: the texts that contain what was
 * typed, ignoring case, in their list order.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

    private final List<String> items;
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<String> matches = new ArrayList<>();
            String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
            for (String item : items) {
                if (item != null && item.toLowerCase(Locale.getDefault()).contains(typed)) {
                    matches.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            if (results != null && results.values != null) {
                addAll((List<String>) results.values);
            }
            notifyDataSetChanged();
        }
    };

    public AutoCompleteAdapter(Context context, int resource, int textViewResourceId, List<String> items) {
        super(context, resource, textViewResourceId, new ArrayList<>(items));
        this.items = new ArrayList<>(items);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }
}
