/*
 * Turns a list of CallForwardingNumber items into list rows that show a name, a number, a warning
 * icon and a delete icon, reusing recycled rows through a ViewHolder stored in each row's tag.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.model.CallForwardingNumber;

import java.util.List;

public class CallForwardingNumberAdapter extends ArrayAdapter<CallForwardingNumber> {

    /**
     * Reads the size straight from the list given to the constructor.
     */
    @Override
    public int getCount () {
        return list.size();
    }

    class ViewHolder {
        TextView text;
        TextView privacy;
        TextView number;
        ImageView warning;
        ImageView delete;
    }

    private Context context;
    private int resource;
    private List<CallForwardingNumber> list;

    public CallForwardingNumberAdapter(Context context, int resource, List<CallForwardingNumber> list) {
        super(context, resource, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;
        // Rows arriving here were inflated by this method, so the tag holds a ViewHolder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        } else {
            // Inflated without a parent; the four children are looked up once and cached in the
            // holder.
            view = View.inflate(context, resource, null);
            holder = new ViewHolder();
            holder.text  = (TextView) view.findViewById(R.id.title);
            holder.number  = (TextView) view.findViewById(R.id.number);
            holder.warning = (ImageView) view.findViewById(R.id.warning);
            holder.delete = (ImageView) view.findViewById(R.id.delete);
            view.setTag(holder);
        }
        holder.text.setText(list.get(position).getName());
        holder.number.setText(list.get(position).getNumber());
        // The same warning flag sets both the icon's visibility, keeping its space when hidden,
        // and whether the delete icon is clickable.
        holder.warning.setVisibility(list.get(position).isWarning() ? View.VISIBLE : View.INVISIBLE);
        holder.delete.setClickable(list.get(position).isWarning());
        return view;
    }

}
