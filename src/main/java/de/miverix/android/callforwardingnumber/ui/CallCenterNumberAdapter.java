/*
 * Turns a list of CallCenterNumber items into list rows that show the call-center number, a
 * wording of how many forwardings it has, and a warning icon. getView reuses recycled rows through
 * a ViewHolder kept in each row's tag, so the three child views are looked up only once per
 * inflated row.
 */
package de.miverix.android.callforwardingnumber.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.callforwardingnumber.model.CallCenterNumber;

import java.util.List;

public class CallCenterNumberAdapter extends ArrayAdapter<CallCenterNumber> {

    /**
     * Reads the size straight from the list given to the constructor, so the count follows
     * whatever that list holds when the call is made.
     */
    @Override
    public int getCount () {
        return list.size();
    }

    class ViewHolder {
        TextView callCenter;
        TextView forwarding;
        ImageView warning;
    }

    private Context context;
    private int resource;
    private List<CallCenterNumber> list;

    public CallCenterNumberAdapter(Context context, int resource, List<CallCenterNumber> list) {
        super(context, resource, list);
        this.context = context;
        this.resource = resource;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;
        // Any recycled row was inflated by the branch below, so its tag holds a ViewHolder from
        // this adapter.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        } else {
            view = View.inflate(context, resource, null);
            holder = new ViewHolder();
            holder.callCenter  = (TextView) view.findViewById(R.id.callcenter_number);
            holder.forwarding = (TextView) view.findViewById(R.id.forwarding_no);
            holder.warning = (ImageView) view.findViewById(R.id.warning);
            view.setTag(holder);
        }

        holder.callCenter.setText(list.get(position).getCallcenterNumber());

        int forwardingsNo = list.get(position).getForwardingsNo();
        String placeholder = getContext().getString(R.string.callforwarding_callcenter_number_placeholder);
        // A count of exactly one uses the singular text and more than one uses the plural text,
        // each with the placeholder replaced by the count. For example, 3 gives the plural text
        // with "3". Zero or a negative count falls through to the no-number text.
        if (forwardingsNo == 1) {
            String text = getContext().getString(R.string.callforwarding_callcenter_number).replace(placeholder, "" + forwardingsNo);
            holder.forwarding.setText(text);
        } else if (forwardingsNo > 1) {
            String text = getContext().getString(R.string.callforwarding_callcenter_numbers).replace(placeholder, "" + forwardingsNo);
            holder.forwarding.setText(text);
        } else {
            holder.forwarding.setText(R.string.callforwarding_callcenter_no_number);
        }

        // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not they
        // warn.
        holder.warning.setVisibility(list.get(position).isWarning() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

}
