package de.miverix.android.common.ui.listview;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a given list; subclasses build the row views.
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter {

    private final List<T> items;

    public BaseArrayAdapter(final List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        return getItemTyped(position);
    }

    public T getItemTyped(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }
}
