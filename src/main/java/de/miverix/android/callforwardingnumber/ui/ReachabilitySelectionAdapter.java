/*
 * Adapter that shows each call forwarding number as a row with its name and number, and passes the
 * search events of a bound SearchAndSelectActionMode on to an OnItemClickListener. getView fills
 * rows from the adapter's own list field and reuses row views through a ViewHolder tag.
 * bindActionMode must be called to hook up the search events. The listener can be set before or
 * after that call, because it is read as each event arrives.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;
import de.miverix.android.calls.ui.SearchAndSelectActionMode;
import de.miverix.android.common.ui.events.Event;
import de.miverix.android.common.ui.events.EventListener;

import java.util.List;

public class ReachabilitySelectionAdapter extends ArrayAdapter<CallForwardingNumber> {


    private Context context;
    private int resource;
    /**
     * getView reads this field. setList replaces it, but the row count that ArrayAdapter reports
     * still comes from the list given to the constructor.
     */
    private List<CallForwardingNumber> list;
    private OnItemClickListener onItemClickListener;
    private SearchAndSelectActionMode actionMode;

    public ReachabilitySelectionAdapter(Context context, int textViewResourceId, List<CallForwardingNumber> objects) {
        super(context, textViewResourceId, objects);

        this.context = context;
        this.resource = textViewResourceId;
        this.list = objects;
    }

    public List<CallForwardingNumber> getList() {
        return list;
    }

    public void setList(List<CallForwardingNumber> list) {
        this.list = list;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Each call adds a new pair of listeners to the given action mode, which must not be null.
     */
    public void bindActionMode(SearchAndSelectActionMode actionMode) {
        this.actionMode = actionMode;
        initActionModeListenter();
    }


    public interface OnItemClickListener {

        void onSearch(String query);

        void onSearchFinished();
    }

    class ViewHolder {

        TextView text;
        TextView number;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled view already carries its ViewHolder tag, so only newly inflated views are
        // searched for the title and number views.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, resource, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.title);
            holder.number = (TextView) convertView.findViewById(R.id.number);
            convertView.setTag(holder);
        }

        holder.text.setText(list.get(position).getName());
        holder.number.setText(list.get(position).getNumber());
        return convertView;
    }





    private void initActionModeListenter() {




        actionMode.addOnSearchListener(new EventListener() {

            public void handleEvent(Event event) {
                if (onItemClickListener != null) {
                    // The event data is cast to the query string; with no listener set, the event
                    // is dropped.
                    onItemClickListener.onSearch((String) event.getData());
                }
            }
        });

        actionMode.addOnSearchFinishedListener(new EventListener() {

            public void handleEvent(Event event) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSearchFinished();
                }
            }
        });
    }

}
