/*
 * Links the VIP list screen to VipContactsManager. setup stores the view and registers manager
 * callbacks, and it must run before start or refresh. Reads are asynchronous: results reach the
 * view through the read listeners, and an isFetching flag keeps a second read from starting while
 * one is still out. VIP toggles from the list are collected in a pending map and sent either by
 * update, which waits for the manager's update callback to clear them and re-read, or by
 * prepareUpdate, which sends and clears them at once.
 */
package de.miverix.android.vip.list;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import de.miverix.android.services.contactsync.rest.Contact;
import de.miverix.android.services.contactsync.rest.ContactDetail;
import de.miverix.android.vip.VipContactsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipPresenter implements VipListContract.Presenter {

    /**
     * Null until setup runs. Every callback below writes to it.
     */
    private VipListContract.View mVipListView;

    /**
     * Set when a read starts and cleared by either read listener or by onError.
     */
    private boolean isFetching = false;
    /**
     * Contacts toggled but not yet sent, keyed by origin id when there is one, otherwise by
     * contact id.
     */
    private final HashMap<String, Contact> updateContacts = new HashMap<>();

    /**
     * Assigned by the VipPresenter_ factory.
     */
    VipContactsManager vipContactsManager;


    @Override
    public void setup(final VipListContract.View view) {
        mVipListView = view;
        initListener();
    }

    @Override
    public void refresh() {
        // Pending changes are sent first. The update callback then clears them and starts the
        // read.
        if (updateContacts.size() > 0) {
            update();
        } else {
            read();
        }
    }

    @Override
    public void start() {
        read();
    }

    @Override
    public void update() {
        // The map is kept here and cleared only when the manager's update callback runs.
        if (updateContacts.size() > 0) {
            mVipListView.setLoadingIndicator(true);
            vipContactsManager.update(new ArrayList<>(updateContacts.values()));
        }
    }

    @Override
    public void onStop() {
        prepareUpdate();
    }

    @Override
    public void prepareUpdate() {
        // The error and update listeners are cleared before sending, and the map is emptied
        // straight away instead of waiting for a callback.
        if (updateContacts.size() > 0) {
            vipContactsManager.clearErrorListener();
            vipContactsManager.clearUpdateListener();
            vipContactsManager.update(new ArrayList<>(updateContacts.values()));
            updateContacts.clear();
        }
    }

    @Override
    public void finish() {
        prepareUpdate();
    }

    private void read() {
        // A request made while a read is outstanding is dropped, not queued.
        if (isFetching) return;

        isFetching = true;
        mVipListView.setLoadingIndicator(true);
        vipContactsManager.read();
    }

    public void synchronize() {
        mVipListView.setLoadingIndicator(true);
        vipContactsManager.synchronize();
    }

    private void initListener() {
        // Local results leave the loading indicator on. Only the remote listener turns it off, so
        // the spinner stays up until remote data or an error arrives.
        vipContactsManager.addReadListener((e) -> {
            isFetching = false;
            if (e.getType() == "EVENT_ALL_CONTACTS") {
                updateAllContacts((List<Contact>) e.getData(), false);
            } else if (e.getType() == "EVENT_VIP_CONTACTS") {
                updateVipContacts((List<Contact>) e.getData(), false);
            }
        });
        vipContactsManager.addRemoteReadListener((e) -> {
            isFetching = false;
            if (e.getType() == "EVENT_REMOTE_ALL_CONTACTS") {
                updateAllContacts((List<Contact>) e.getData(), true);
            } else if (e.getType() == "EVENT_REMOTE_VIP_CONTACTS") {
                updateVipContacts((List<Contact>) e.getData(), true);
            }
        });
        // A finished update drops all pending changes and reloads the list.
        vipContactsManager.addUpdateListener((e) -> {
            updateContacts.clear();
            read();
        });
        vipContactsManager.addSynchronizeListener((e) -> read());
        // The error payload is cast to an int and shown as a message id.
        vipContactsManager.addErrorListener((e) -> onError((int) e.getData()));
    }


    protected void updateAllContacts(final List<Contact> contacts, Boolean isFromRemote) {


        if (isFromRemote) {
           mVipListView.setLoadingIndicator(false);
        }
        mVipListView.updateAllContacts(contacts);
    }

    protected void updateVipContacts(final List<Contact> contacts, Boolean isFromRemote) {
        if (isFromRemote) {
            mVipListView.setLoadingIndicator(false);
        }
        mVipListView.updateVipContacts(contacts);
    }


    protected void onError(final int messageId) {
        isFetching = false;
        mVipListView.setLoadingIndicator(false);
        mVipListView.showMessage(messageId);
    }

    @Override
    public void onContactChanged(Contact changedContact, List<Contact> contacts) {
        // A second toggle cancels the first: if the key is already pending, removing it is enough
        // because the contact is back to its state at load. For example, tapping the star twice
        // for origin id "A" leaves the map empty.
        if (updateContacts.remove((changedContact.getOriginId() != null) ? changedContact.getOriginId() : changedContact.getContactId()) == null) {
            updateContacts.put((changedContact.getOriginId() != null) ? changedContact.getOriginId() : changedContact.getContactId(), changedContact);
        }

        // Rebuilds the VIP list from the full list the caller passes in.
        seperate(contacts);
    }

    @Override
    public void getLocalContacts(final Context context, Uri singleUri, ContentResolver contentResolver) {
       // Pending changes are sent before the picked contact is added, so they are not mixed with
       // the new entry.
       List<Contact> singleContact = vipContactsManager.getContactsByContactId(context, singleUri, contentResolver);
       prepareUpdate();

       if(singleContact != null && singleContact.size() > 0) {
           if(singleContact.get(0) != null) {
               buildSearchString(singleContact);
               mVipListView.addVip(singleContact.get(0), false);
           }
       }
    }

    public void getLocalContactFromContactId(String id, ContentResolver contentResolver) {
        List<Contact> singleContact = vipContactsManager.getContactFromContactId(id, contentResolver);
        prepareUpdate();
        // An empty result or a null first entry shows the contact error and adds nothing.
        if(singleContact.size() > 0) {
            if(singleContact.get(0) != null) {
                buildSearchString(singleContact);
                mVipListView.addVip(singleContact.get(0), true);
            } else {
                mVipListView.showContactEror();
            }
        } else {
            mVipListView.showContactEror();
        }

    }

    /**
     * Builds a lower-case search key from salutation, first name, last name, company and each
     * non-null detail value, with a space after each part. For "Dr", "A", "B", an empty company
     * and detail "12" this gives "dr a b  12", with a double space where the company is empty.
     */
    private void buildSearchString(final List<Contact> singleList) {
        for (Contact contact : singleList) {
            StringBuilder search = new StringBuilder();
            search.append(contact.getSalutationText().trim());
            search.append(" ");
            search.append(contact.getFirstname().trim());
            search.append(" ");
            search.append(contact.getLastname().trim());
            search.append(" ");
            search.append(contact.getCompany().trim());
            search.append(" ");

            for (ContactDetail detail : contact.getDetails()) {
                String value = detail.getValue();

                if (value != null) {
                    search.append(value.trim());
                    search.append(" ");
                }

            }

            contact.setSearch(search.toString().toLowerCase().trim());
        }
    }

  /**
   * Keeps only VIP contacts, in input order, and replaces the view's VIP list with them.
   */
  protected void seperate(final List<Contact> contacts) {
        List<Contact> vipContacts = new ArrayList<>();

        for(Contact contact : contacts) {
            if(contact.isVip()) {
                vipContacts.add(contact);
            }
        }
        mVipListView.updateVipContacts(vipContacts);
    }


}
