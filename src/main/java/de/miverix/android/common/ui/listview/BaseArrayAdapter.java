package de.miverix.android.common.ui.listview;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items of one type; subclasses build the row views.
 */
public abstract class BaseArrayAdapter<T> extends BaseAdapter {

    private final List<T> items;

    public BaseArrayAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public T getItemTyped(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
