/*
 * Binds a list of ContactSync rows to RecyclerView items, each showing the account name and a
 * switch. The list is held by reference, so the owner changes it and then calls
 * notifyDataSetChanged. Switch toggles go to a single listener with the row's user id and new
 * state, so setContactSyncStateChangedListener must be called before any row is toggled.
 */
package de.miverix.android.sharecontact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.miverix.android.R;

import java.util.List;

public class ShareContactAdapter extends RecyclerView.Adapter<ShareContactAdapter.MyViewHolder> {

    private List<ContactSync> contactSyncList;
    private OnContactSyncStateChangedListener mContactSyncStateChangedListener;
    private ShareContactFragment mFragment;

    public ShareContactAdapter(List<ContactSync> contactSyncList) {
        this.contactSyncList = contactSyncList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_sync_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ContactSync contactSync = contactSyncList.get(position);
        holder.account.setText(contactSync.getAccountName());

        // Detach the listener of a recycled holder so setChecked does not report for the previous item
        holder.isSync.setOnCheckedChangeListener(null);
        holder.isSync.setChecked(contactSync.getSync());

        // The lambda captures this position's ContactSync, so a toggle reports that row's user id
        // even after the holder is later rebound.
        holder.isSync.setOnCheckedChangeListener((buttonView, isChecked) ->
                mContactSyncStateChangedListener.OnContactSyncStateChanged(contactSync.getUserId(), isChecked));

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return contactSyncList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView lastSync;
        public TextView account;
        public SwitchCompat isSync;

        public MyViewHolder(View view) {
            super(view);
            account = (TextView) view.findViewById(R.id.account_sync_title);
            isSync = (SwitchCompat) view.findViewById(R.id.account_sync_switch);
        }
    }


    /**
     * Callback for switch changes; the fragment implements it to persist the new state per user.
     */
    public interface OnContactSyncStateChangedListener {
        void OnContactSyncStateChanged(int userId, boolean isChecked);
    }

    public void setContactSyncStateChangedListener(OnContactSyncStateChangedListener contactSyncStateChangedListener) {
        this.mContactSyncStateChangedListener = contactSyncStateChangedListener;
    }
}
