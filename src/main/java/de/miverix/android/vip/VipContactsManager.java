/*
 * Loads the user's contacts from the device, marks those stored locally as VIP, then replaces that
 * VIP set with the backend's list and publishes each result through the event dispatcher; it also
 * pushes VIP changes to the backend. read() runs readLocal first, and its merged list feeds
 * readRemote. Each stage sorts the list, builds a lowercase search string per contact and
 * dispatches a VIP subset plus the full list under local or remote event names. update() and
 * synchronize() flag contacts as synced before the REST call and clear the flag again if a
 * DisplayableException is thrown.
 */
package de.miverix.android.vip;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.calls.CallDataFormatter;
import de.miverix.android.calls.CallDataFormatter_;
import de.miverix.android.common.DeviceUtil;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.services.contactsync.ContactsReader;
import de.miverix.android.services.contactsync.db.SynchronizedContactsDAO;
import de.miverix.android.services.contactsync.model.SynchronizedContact;
import de.miverix.android.services.contactsync.rest.Contact;
import de.miverix.android.services.contactsync.rest.ContactDetail;
import de.miverix.android.vip.db.VipDAO;
import de.miverix.android.vip.model.VipContactsList;
import de.miverix.android.vip.model.VipContactsSynchronization;
import de.miverix.android.vip.rest.VipContactsRestClient__;
import de.miverix.annotationprocessing.api.DisplayableException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@EBean
public class VipContactsManager {

	/**
	 * Dispatched by update() and readRemote() with the message resource id of the caught
	 * DisplayableException.
	 */
	public static final String EVENT_ERROR = "EVENT_ERROR";

	/**
	 * Events for handling/updating all contacts.
	 */
	public static final String EVENT_ALL_CONTACTS = "EVENT_ALL_CONTACTS";
	public static final String EVENT_VIP_CONTACTS = "EVENT_VIP_CONTACTS";
	public static final String EVENT_OTHERS_CONTACTS = "EVENT_OTHERS_CONTACTS";
	public static final String EVENT_UPDATE = "EVENT_UPDATE";
	/**
	 * Dispatched from the finally block of synchronize(), so listeners hear it whether the REST
	 * call succeeded or threw.
	 */
	public static final String EVENT_SYNCHRONIZE = "EVENT_SYNCHRONIZE";

	/**
	 * Events for handling/reading remote all/vip contacts.
	 */
	public static final String EVENT_REMOTE_ALL_CONTACTS = "EVENT_REMOTE_ALL_CONTACTS";
	public static final String EVENT_REMOTE_VIP_CONTACTS = "EVENT_REMOTE_VIP_CONTACTS";
	/**
	 * Dispatched only on the remote path of seperateAndDispatch, carrying whatever cache list was
	 * passed in; seperate() passes null.
	 */
	public static final String EVENT_REMOTE_CACHE = "EVENT_REMOTE_CACHE";

	@Bean
	protected ContactsReader contactsReader;
	@Bean
	protected EventDispatcher eventDispatcher;
	@Bean
	protected DeviceUtil deviceUtil;
	@Bean
	protected ApplicationState applicationState;
	@Bean
	protected RestClientFactory restClientFactory;
	@Bean
	protected VipDAO vipDAO;
	@Bean
	protected SynchronizedContactsDAO synchronizedContactsDAO;

	@RootContext
	protected Context context;

	/**
	 * Stays null until initialize() runs; every REST-using method depends on that.
	 */
	private VipContactsRestClient__ vipRestClient;

	@AfterInject
	protected void initialize() {
		// Runs after bean injection, so restClientFactory is already set here.
		vipRestClient = restClientFactory.createVipContactsRestClient();
	}

	/**
	 * Sends all not yet synchronized VIP contacts to the backend.
	 */
	@Background
	public void synchronize() {
		// Only the current user's contacts that are not yet flagged as synced are sent.
		List<Contact> contacts = vipDAO.getNonsync(applicationState.currentUserId);
		try {
			VipContactsSynchronization sync = new VipContactsSynchronization("ANDROID", deviceUtil.getDeviceId(), contacts);

			for (Contact contact : contacts) {
				contact.setSynced(true);
			}
			// The synced flag is stored before the REST call; the catch block stores false again
			// if the call throws DisplayableException.
			vipDAO.updateAll(contacts, applicationState.currentUserId);

			vipRestClient.change(sync);

		} catch (DisplayableException de) {
			for (Contact contact : contacts) {
				contact.setSynced(false);
			}
			vipDAO.updateAll(contacts, applicationState.currentUserId);
		} finally {
			// Other exceptions still propagate, but this dispatch runs first because it sits in
			// finally.
			eventDispatcher.dispatchEvent(EVENT_SYNCHRONIZE);
		}
	}

	/**
	 * Marks the contacts as synced, updates the local caches and sends the contacts to the backend.
	 * On failure the contacts are marked as not synced again.
	 */
	@Background
	public void update(final List<Contact> contacts) {
		try {
			VipContactsSynchronization sync = new VipContactsSynchronization("ANDROID", deviceUtil.getDeviceId(), contacts);

			for (Contact contact : contacts) {

				// update local data
				contact.setSynced(true);

			}
			// Persisting before the server call means the rollback in the catch block must rewrite
			// the same list.
			vipDAO.updateAll(contacts, applicationState.currentUserId);

			// send to server
			vipRestClient.change(sync);

			for (Contact contact : contacts) {
				// update local synced cache
				SynchronizedContact synced = new SynchronizedContact(contact.getContactId(), contact.getVersion(), applicationState.currentUserId);
				// One SynchronizedContact per contact records its id and version for the current
				// user; these rows are written after the server call succeeds.
				synchronizedContactsDAO.save(synced);
			}

			// signal success
			eventDispatcher.dispatchEvent(EVENT_UPDATE);

		} catch (DisplayableException de) {
			for (Contact contact : contacts) {
				contact.setSynced(false);
			}
			// Rolls the stored flags back to unsynced; no SynchronizedContact rows were written,
			// because the save loop follows the REST call.
			vipDAO.updateAll(contacts, applicationState.currentUserId);

			// signal error
			eventDispatcher.dispatchEvent(EVENT_ERROR, de.getMessageResourceId());

		}
	}

	/**
	 * readLocal dispatches the local events first, and its merged list is then passed to
	 * readRemote as the starting point.
	 */
	@Background
	public void read() {
		// this also triggers local load
		readRemote(readLocal());
	}

	@Background
	public void seperate(final List<Contact> contacts, final Boolean isFromRemote) {
		// No cache is supplied, so a remote dispatch sends null with EVENT_REMOTE_CACHE.
		seperateAndDispatch(contacts, null, isFromRemote);
	}

	public void addReadListener(final EventListener listener) {
		eventDispatcher.addListener(EVENT_ALL_CONTACTS, listener);
		eventDispatcher.addListener(EVENT_VIP_CONTACTS, listener);
		eventDispatcher.addListener(EVENT_OTHERS_CONTACTS, listener);
	}

	public void addRemoteReadListener(final EventListener listener) {
		eventDispatcher.addListener(EVENT_REMOTE_ALL_CONTACTS, listener);
		eventDispatcher.addListener(EVENT_REMOTE_VIP_CONTACTS, listener);
	}

	public void addUpdateListener(final EventListener listener) {
		eventDispatcher.addListener(EVENT_UPDATE, listener);
	}

	/**
	 * Removes every listener registered for EVENT_UPDATE, not just one.
	 */
	public void clearUpdateListener() {
		eventDispatcher.clearListener(EVENT_UPDATE);
	}

	public void addErrorListener(final EventListener listener) {
		eventDispatcher.addListener(EVENT_ERROR, listener);
	}

	public void clearErrorListener() {
		eventDispatcher.clearListener(EVENT_ERROR);
	}

	public void addSynchronizeListener(final EventListener listener) {
		eventDispatcher.addListener(EVENT_SYNCHRONIZE, listener);
	}

	/**
	 * Only the first cursor row's contact id is used for the lookup. The query uses the passed
	 * context's resolver, while the lookup uses the contentResolver argument. Returns null, not an
	 * empty list, when the cursor is null or empty or the reader finds nothing.
	 */
	public List<Contact> getContactsByContactId(Context context, Uri phoneUri, ContentResolver contentResolver) {
		final String[] PROJECTION = new String[] { Phone.CONTACT_ID, Phone.NUMBER };

		Cursor cursor = context.getContentResolver().query(phoneUri, PROJECTION, null, null, null);
		List<Contact> contacts = new ArrayList<Contact>();
		if (cursor != null && cursor.moveToFirst()) {
			String contactId = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
			cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
			contacts = contactsReader.getContactsByContactId(contentResolver, contactId);

		}
		if (cursor != null) {
			cursor.close();
		}
		if (contacts.size() == 0)
			return null;
		return contacts;
	}

	/**
	 * The initial empty list is discarded; the reader's result is returned as is.
	 */
	public List<Contact> getContactFromContactId(String contactId, ContentResolver contentResolver) {

		List<Contact> contacts = new ArrayList<Contact>();
		contacts = contactsReader.getContactsByContactId(contentResolver, contactId);
		return contacts;
	}

	/**
	 * Joins trimmed salutation, first name, last name, company and each non-null detail value with
	 * spaces, then lowercases and trims. Example: "Mr", "Ann", "Lee", "", detail "0301" gives "mr
	 * ann lee  0301", with a double space from the empty company. The four name fields are trimmed
	 * directly, so each must be non-null.
	 */
	private void buildSearchString(final List<Contact> contacts) {

		for (Contact contact : contacts) {
			StringBuilder sb = new StringBuilder();
			sb.append(contact.getSalutationText().trim());
			sb.append(" ");
			sb.append(contact.getFirstname().trim());
			sb.append(" ");
			sb.append(contact.getLastname().trim());
			sb.append(" ");
			sb.append(contact.getCompany().trim());
			sb.append(" ");

			for (ContactDetail detail : contact.getDetails()) {
				String value = detail.getValue();

				if (value != null) {
					sb.append(value.trim());
					sb.append(" ");
				}
			}

			contact.setSearch(sb.toString().toLowerCase().trim());
		}
	}

	/**
	 * Orders contacts case-insensitively by the formatter's full salutation string; an empty
	 * company is passed as "".
	 */
	private void sort(final List<Contact> target) {
		Collections.sort(target, new Comparator<Contact>() {
			@Override
			public int compare(final Contact lhs, final Contact rhs) {
				// The formatter is looked up on every comparison, not once per sort.
				CallDataFormatter formatter = CallDataFormatter_.getInstance_(context);

				String lhsName = formatter.getFullCallerSalutation(lhs.getSalutationText(), lhs.getFirstname(), lhs.getLastname(), StringUtils.isEmptyString(lhs.getCompany())?"":lhs.getCompany());
				String rhsName = formatter.getFullCallerSalutation(rhs.getSalutationText(), rhs.getFirstname(), rhs.getLastname(), (!StringUtils.isEmptyString(rhs.getCompany())?rhs.getCompany():""));


				return lhsName.compareToIgnoreCase(rhsName);
			}
		});

	}

	/**
	 * Dispatches the VIP subset before the full list, so listeners of both events see VIPs first.
	 */
	private void seperateAndDispatch(final List<Contact> contacts, List<Contact> cache, Boolean remote) {
		List<Contact> vipContacts = new ArrayList<Contact>();

		for (Contact contact : contacts) {
			if (contact.isVip()) {
				vipContacts.add(contact);
			}
		}
		// The Boolean is unboxed here, so a null flag would throw NullPointerException.
		if (remote) {
			eventDispatcher.dispatchEvent(EVENT_REMOTE_VIP_CONTACTS, vipContacts);
			eventDispatcher.dispatchEvent(EVENT_REMOTE_ALL_CONTACTS, contacts);
			eventDispatcher.dispatchEvent(EVENT_REMOTE_CACHE, cache);
		} else {
			eventDispatcher.dispatchEvent(EVENT_VIP_CONTACTS, vipContacts);
			eventDispatcher.dispatchEvent(EVENT_ALL_CONTACTS, contacts);
		}
	}

	private List<Contact> readLocal() {
		Trace myTrace = FirebasePerformance.getInstance().newTrace("vip_local_load");
		myTrace.start();

		List<Contact> localContacts = contactsReader.getContacts(context.getContentResolver());
		List<Contact> localVip = vipDAO.getAll(applicationState.currentUserId);

		/*
		 * Initial intersection
		 */
		for (Contact contact : localContacts) {
			// Matching relies on Contact.equals. Removing the matched entry means each stored VIP
			// marks at most one device contact and is not appended again below.
			int index = localVip.indexOf(contact);
			if (index > -1) {
				Contact dao = localVip.remove(index);

				contact.setOriginId(dao.getOriginId());
				contact.setVip(true);
			}
		}

		/*
		 * Append stored VIP contacts without a matching local contact
		 */
		localContacts.addAll(localVip);

		// The trace stops before sorting and search-string building, so it measures only reading
		// and merging.
		myTrace.stop();

		sort(localContacts);
		buildSearchString(localContacts);

		seperateAndDispatch(localContacts, null, false);
		return localContacts;
	}

	/**
	 * The parameter holds the whole merged local list, not only VIPs. Its VIP entries are used
	 * only as a photo source, and its non-VIP entries are kept. If the backend returns a list, the
	 * stored VIP rows are replaced and the result is remote VIPs plus local non-VIPs; if it
	 * returns null, only local non-VIPs remain.
	 */
	private List<Contact> readRemote(final List<Contact> localVip) {
		Trace myTrace = FirebasePerformance.getInstance().newTrace("vip_remote_load");
		myTrace.start();

		List<Contact> remoteVip = new ArrayList<Contact>();
		List<Contact> local = new ArrayList<Contact>();
		List<Contact> localNonVip = new ArrayList<Contact>();
		List<Contact> cache = new ArrayList<Contact>();
		List<Contact> allContacts = new ArrayList<Contact>();

		try {
			for (Contact contact : localVip) {
				if (!contact.isVip()) {
					localNonVip.add(contact);

				} else {
					local.add(contact);

				}
			}
			vipRestClient.setUserId(applicationState.currentUserId);
			VipContactsList vipContacts = vipRestClient.list();

			if (vipContacts != null) {
				remoteVip.addAll(vipContacts.getContacts());

				// Deletes rows for the entire merged local list, including non-VIP entries, before
				// the remote list is saved.
				vipDAO.deleteAll(localVip);
				vipDAO.saveAll(remoteVip, applicationState.currentUserId);

				allContacts.clear();
				allContacts.addAll(remoteVip);
				allContacts.addAll(localNonVip);

			} else {
				allContacts.clear();
				allContacts.addAll(localNonVip);
			}

			// Remote entries come first in allContacts, so each finds an equal entry in remoteVip
			// and consumes it. A later local non-VIP equal to an already consumed entry finds no
			// match and is set to non-VIP with a null origin id.
			for (Contact contact : allContacts) {
				int index = remoteVip.indexOf(contact);
				if (index > -1) {
					Contact dao = remoteVip.remove(index);

					contact.setOriginId(dao.getOriginId());
					contact.setVip(true);

					for (Contact existing : local) {
						// Copies the photo from any local VIP whose first detail value equals this
						// contact's first detail value; if several match, the last one wins.
						if (contact.getDetails().size() > 0 && existing.getDetails().size() > 0 && existing.getDetails().get(0).getValue() != null && existing.getDetails().get(0).getValue().equals(contact.getDetails().get(0).getValue())) {
							contact.setPhotoUri(existing.getPhotoUri());

						}
					}

				} else {
					contact.setOriginId(null);
					contact.setVip(false);
				}
			}

			myTrace.stop();

			sort(allContacts);
			buildSearchString(allContacts);

			seperateAndDispatch(allContacts, cache, true);

		} catch (DisplayableException de) {

			// On error only the error event fires; the trace is not stopped, and nothing is
			// separated or dispatched.
			eventDispatcher.dispatchEvent(EVENT_ERROR, de.getMessageResourceId());
		}
		// Returns remoteVip after the matching loop has removed every entry it matched; read()
		// ignores this value.
		return remoteVip;
	}
}
