package de.miverix.android.vip.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import de.miverix.android.services.contactsync.rest.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The view adapter that holds the data and visualizes the contacts on the list.
 */
public class VipAdapter extends BaseAdapter {

    /**
     * Passes the event of a change (either marked as VIP or removed from forwarding) to the parent view of the adapter.
     *
     */
    public interface OnChangedListener {
        public void onChanged(Contact contact);
    }

    /**
     * This is the caller's list, and filter() clears and refills it in place. The caller therefore
     * sees the filtered contents.
     */
    private final List<Contact> objects;
    
    /**
     * The unfiltered list that filter() rebuilds from. It stays null until setCache or initCache
     * runs, and filtering before that throws NullPointerException.
     */
    private List<Contact> cache;
    
    private OnChangedListener listener;
    
    private final Context context;

    private boolean enabled = true;

    
    /**
     * The constructor.
     *
     * @param context
     *            Context of the view adapter.
     * @param contacts
     *            The contacts to display.
     */
    public VipAdapter(final Context context, final List<Contact> contacts) {
        this.context = context;
        this.objects = contacts;
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return objects.size();
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(final int position) {
        return objects.get(position);
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(final int position) {
        // Ids are positions, so they change whenever filtering changes the list.
        return position;
    }

    /**
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return createEntry(convertView, position);
    }
    
    /**
     * @param enabled The enabled state of the adapter.
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * Applies the search string on the given list.
     *
     * @param search
     *            The search string.
     */
    public void setSearch(final String search) {
        // Only the query is lowercased, and a contact's search text is compared as stored. A null
        // query throws NullPointerException. An empty query matches every contact whose search
        // text is not null.
        filter(search.toLowerCase());
    }

    /**
     * @return A clone of the entire list.
     */
    public List<Contact> getCache() {
        // Returns the held list itself, so changes to it show up in the next filter.
        return cache;
    }
    
    /**
     * Duplicates the given list.
     *
     * @param cache
     *            The list to clone.
     */
    public void setCache(final List<Contact> cache) {
        // Copied so that later changes to the passed list do not alter the base of the filter.
        this.cache = new ArrayList<Contact>(cache);
    }

    /**
     * Resets the clone.
     */
    public void initCache() {
        // Snapshot of the list as currently shown. Calling it after a filter makes the filtered
        // subset the new base.
        this.cache = new ArrayList<Contact>(objects);
    }

    /**
     * Sets the listener that is notified about changes.
     *
     * @param listener
     *            The OnChangedListener to set.
     */
    public void setOnChangedListener(final OnChangedListener listener) {
        this.listener = listener;
    }
    
    /**
     * Removes all non fitting contacts from the list. The original list is stored in cache.
     *
     * @param search
     *            The search string.
     */
    private void filter(final String search) {
        objects.clear();
        for (final Contact contact : cache) {
            // Contacts without search text are never shown while a search is applied.
            if (contact.getSearch() != null && contact.getSearch().contains(search)){
                objects.add(contact);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Creates a new entry or updates an existing one.
     *
     * @param convertView
     *            The old view which shall be replaced.
     * @param position
     *            The position in the list.
     * @return An adapted view to display.
     */
    private View createEntry(final View convertView, final int position) {
        final VipListItem view;
        // Recycled views are assumed to be VipListItem. cleanView clears the previous contact
        // before the view is bound again.
        if (convertView != null) {
            view = (VipListItem) convertView;
            view.cleanView();
        } else {
            view = VipListItem_.build(context);
        }
        // The enabled state is applied only when a row is bound, so setEnabled shows on visible
        // rows only after they are rebound.
        view.setVipContact(objects.get(position), listener, enabled);
        return view;
    }

}
