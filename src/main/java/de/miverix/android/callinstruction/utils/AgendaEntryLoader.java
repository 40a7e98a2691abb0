/*
 * Loads agenda entries and the standard call-handling profile from the appointment REST client,
 * stores them through the local DAOs and reports results as events. Each find method first sets
 * the user id on the one shared appointment client, fetches remote data, converts it with the
 * instruction converter, replaces or adds local rows, and then dispatches a success or error
 * event. Callers register listeners with the add methods and then call a find method. A
 * DisplayableException is turned into the matching error event and is not rethrown. Calls made
 * through the inherited dispatchEvent method reach listeners differently from direct calls on the
 * dispatcher when the generated subclass is used.
 */
package de.miverix.android.callinstruction.utils;

import android.os.Bundle;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.callinstruction.db.AgendaDAO;
import de.miverix.android.callinstruction.db.ProfileDAO;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.Instruction;
import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.callinstruction.rest.AppointmentRestClient__;
import de.miverix.android.callinstruction.rest.model.AppointmentListBean;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBeanList;
import de.miverix.android.common.DTFormatter;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.joda.time.DateTime;

@EBean
public class AgendaEntryLoader {

	@Pref
	protected ApplicationPreferences_ mAppPreferences;

	@Bean
	protected EventDispatcher mEventDispatcher;

	@Bean
	protected RestClientFactory clientFactory;

	@Bean
	protected AgendaDAO agendaDao;
	
	@Bean
	protected ProfileDAO profileDao;
	
	@Bean
	protected InstructionConverter entryConverter;

	@Bean
	protected ApplicationState appState;
	
	@Bean
	protected DTFormatter dtFormatter;

	/**
	 * Created once in afterInject and shared by every find method. Each method sets the user id on
	 * it before its first request.
	 */
	private AppointmentRestClient__ appointmentClient;

	/**
	 * Count passed to the before and after timestamp queries.
	 */
	private static final int FIND_ENTRIES_LMITED = 20;

	private static final String TAG = "AgendaEntryLoader";

	/**
	 * Event type names for the dispatcher; each success name has an error counterpart, and the add
	 * methods below register listeners under them.
	 */
	private static final String FIND_STANDARD_LOADED_ERROR = "FIND_STANDARD_LOADED_ERROR";
	private static final String FIND_BEFORE_LOADED_ERROR = "FIND_BEFORE_LOADED_ERROR";
	private static final String FIND_AFTER_LOADED_ERROR = "FIND_AFTER_LOADED_ERROR";
	private static final String FIND_USER_ENTRIES_LOADED_ERROR = "FIND_USER_ENTRIES_LOADED_ERROR";
	private static final String FIND_BY_MONTH_LOADED_ERROR = "FIND_BY_MONTH_LOADED_ERROR";
	private static final String FIND_BY_PERIOD_LOADED_ERROR = "FIND_BY_PERIOD_LOADED_ERROR";

	private static final String FIND_STANDARD_LOADED = "FIND_STANDARD_LOADED";
	
	private static final String FIND_BEFORE_LOADED = "FIND_BEFORE_LOADED";
	
	private static final String FIND_AFTER_LOADED = "FIND_AFTER_LOADED";
	
	private static final String FIND_USER_ENTRIES_LOADED = "FIND_USER_ENTRIES_LOADED";

	private static final String FIND_BY_MONTH_LOADED = "FIND_BY_MONTH_LOADED";
	
	/**
	 * Bundle keys read by listeners of the by-period event, so they are public while the event
	 * name itself stays private.
	 */
	public static final String FIND_BY_PERIOD_TAG_KEY = "FIND_BY_PERIOD_TAG_KEY";
	private static final String FIND_BY_PERIOD_LOADED = "FIND_BY_PERIOD_LOADED";
	public static final String FIND_BY_PERIOD_FROM_DATE_KEY = "FIND_BY_PERIOD_FROM_DATE_KEY";
	public static final String FIND_BY_PERIOD_TO_DATE_KEY = "FIND_BY_PERIOD_TO_DATE_KEY";
	public static final String FIND_BY_PERIOD_ENTRIES_KEY = "FIND_BY_PERIOD_ENTRIES_KEY";
	
	

	/**
	 * Runs after the dependency fields are filled, because the client comes from clientFactory.
	 */
	@AfterInject
	protected void afterInject() {
		appointmentClient = clientFactory.createAppointmentRestClient();
	}

	/**
	 * Overridable hook; only findStandardEntry and the findByPeriod error path go through it, the
	 * other dispatches call mEventDispatcher directly.
	 */
	protected void dispatchEvent(final String type, final Object data) {
		mEventDispatcher.dispatchEvent(type, data);
	}
	
	/**
	 * Fetches up to the limit before and after the current moment, then replaces all local entries
	 * of userId with the fetched ones. A DisplayableException from either fetch is caught before
	 * deleteAll runs, so local data stays as it was and only the error event is sent.
	 */
	@Background
	public void findEntriesFromUser(int userId){
		appointmentClient.setUserId(userId);
		try {
			List<AgendaEntry> entries = new ArrayList<AgendaEntry>();
			
			// One instant serves both queries, so the before and after windows meet at the same
			// timestamp.
			DateTime now = DateTime.now();

			String formattedDate = now.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss");
			AppointmentWSBeanList entriesBefore = appointmentClient.findBeforeTimestamp(formattedDate, FIND_ENTRIES_LMITED );
			entries.addAll(entryConverter.convertToAgendaEntries(entriesBefore));
			try {
				formattedDate = now.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss");
				AppointmentWSBeanList entriesAfter = appointmentClient.findAfterTimestamp(formattedDate, FIND_ENTRIES_LMITED );
				entries.addAll(entryConverter.convertToAgendaEntries(entriesAfter));
				
				List<AgendaEntry> allFromUser = agendaDao.getAllFromUser(userId);
				agendaDao.deleteAll(allFromUser);
				
				for(AgendaEntry entry : entries){
					entry.setUserId(userId);
				}
				// Entries are stamped and saved under userId, the same id the reload below reads by.
				agendaDao.saveOrUpdate(userId, entries);
				
				// Listeners get the list as read back from the DAO, not the converted list.
				entries = agendaDao.getAllFromUser(userId);
		
				mEventDispatcher.dispatchEvent(FIND_USER_ENTRIES_LOADED, entries);
			} catch (DisplayableException de) {
				mEventDispatcher.dispatchEvent(FIND_USER_ENTRIES_LOADED_ERROR, de);
			}
		} catch (DisplayableException de) {
			mEventDispatcher.dispatchEvent(FIND_USER_ENTRIES_LOADED_ERROR, de);
		}
	}

	/**
	 * Pages backwards: with a null date it starts from the earliest local start date of userId, or
	 * from now when nothing is stored. Fetched entries are added without deleting anything. The
	 * dispatched list is the converted one, not a reload.
	 */
	@Background
	public void findBefore(DateTime before, int userId){
		appointmentClient.setUserId(userId);
		if(before == null){
			before = agendaDao.getFirstStartDate(userId);
			if(before == null){
				before = DateTime.now();
			}
		}
		try {
			String formattedDate = before.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss");
			AppointmentWSBeanList response = appointmentClient.findBeforeTimestamp(formattedDate, FIND_ENTRIES_LMITED);
			List<AgendaEntry> entries = entryConverter.convertToAgendaEntries(response);
			
			// Entries are stamped with appState.currentUserId, not with the userId parameter, and
			// saveOrUpdate receives the same current user id.
			setUserIdOn(entries);
			agendaDao.saveOrUpdate(appState.currentUserId, entries);
			
			mEventDispatcher.dispatchEvent(FIND_BEFORE_LOADED, entries);
		} catch (DisplayableException de) {
			mEventDispatcher.dispatchEvent(FIND_BEFORE_LOADED_ERROR, de);
		}
	}

	/**
	 * Mirrors findBefore going forward: a null date becomes the latest local end date of userId,
	 * or now.
	 */
	@Background
	public void findAfter(DateTime after, int userId){
		appointmentClient.setUserId(userId);
		if(after == null){
			after = agendaDao.getLastEndDate(userId);
			if(after == null){
				after = DateTime.now();
			}
		}
		try {
			String formattedDate = after.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss");
			AppointmentWSBeanList response = appointmentClient.findAfterTimestamp(formattedDate, FIND_ENTRIES_LMITED);
			List<AgendaEntry> entries = entryConverter.convertToAgendaEntries(response);
			
			setUserIdOn(entries);
			agendaDao.saveOrUpdate(appState.currentUserId, entries);
			
			mEventDispatcher.dispatchEvent(FIND_AFTER_LOADED, entries);
		} catch (DisplayableException de) {
			mEventDispatcher.dispatchEvent(FIND_AFTER_LOADED_ERROR, de);
		}
	}
	
	/**
	 * Sends the standard entry, from the server or the local profile. The server is asked when
	 * isForceLoad is set, when no local default profile exists, when no fetch time is stored (0),
	 * or when the last fetch is more than 5 whole minutes old.
	 */
	@Background
	public void findStandardEntry(int userId, boolean isForceLoad){
		appointmentClient.setUserId(userId);
		// Milliseconds of the last successful server fetch; 0 is treated as never fetched.
		long lastFetchMillis = mAppPreferences.lastFetchStandardEntry().get();
		Profile localStandardProfile = loadLoacalStandardProfile(userId);

		// make sure that standard entry exists
		isForceLoad = (localStandardProfile == null) ? true : isForceLoad;

		try {
			if (isForceLoad) {
				Profile profile = appointmentClient.getDefaultCallHandling();
				// Marked as the default before saving, the flag loadLoacalStandardProfile's DAO
				// query is named for.
				profile.setDefaultProfile(true);
				profileDao.save(profile);
				
				dispatchEvent(FIND_STANDARD_LOADED, entryConverter.convertToAgendaEntry(profile));
				
				// Saving the current date in the app preference
				mAppPreferences.edit().lastFetchStandardEntry()
				.put(DateTime.now().getMillis()).apply();
			} else {
				// Load from local if current date - Last fetched date <= 5
				// minutes
				if (lastFetchMillis != 0 && dateCompare(lastFetchMillis, DateTime.now().getMillis()) <= 5) {
					dispatchEvent(FIND_STANDARD_LOADED, entryConverter.convertToAgendaEntry(localStandardProfile));
				} else {
					// else load from server
					Profile profile = appointmentClient.getDefaultCallHandling();
					profile.setDefaultProfile(true);
					profileDao.save(profile);
					
					dispatchEvent(FIND_STANDARD_LOADED, entryConverter.convertToAgendaEntry(profile));
					
					// Saving the current date in the app preference
					mAppPreferences.edit().lastFetchStandardEntry()
					.put(DateTime.now().getMillis()).apply();
				}
			}

		} catch (DisplayableException de) {
			mEventDispatcher.dispatchEvent(FIND_STANDARD_LOADED_ERROR, de);
		}
	}
	
	/**
	 * Replaces the local entries of userId inside fromDate..toDate with the server's entries for
	 * that period. fromDate and toDate must be non-null, since the log line dereferences both
	 * first.
	 */
	@Background
	public void findByPeriod(int userId, int tag, DateTime fromDate, DateTime toDate){
		appointmentClient.setUserId(userId);
		try {
			LogUtil.Companion.d(TAG, "Fetch Agenda By Period : From : "+ fromDate.toString() +" To : "+ toDate.toString());
			AppointmentListBean response = appointmentClient.findByPeriod(fromDate.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss"),
					toDate.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss"));

			// Read only after the remote call returns; if findByPeriod throws, nothing is deleted.
			List<AgendaEntry> localEntries = loadLocalEntries(userId, fromDate, toDate);

			List<AgendaEntry> entities = entryConverter.convertToAgendaEntries(response.getAppointments());
			agendaDao.deleteAll(localEntries);
			for(AgendaEntry entry : entities){
				entry.setUserId(userId);
			}
			agendaDao.saveOrUpdate(userId, entities);
			
			// The caller's tag and dates travel back in the bundle so a listener can match the
			// result to its request.
			Bundle bundle = new Bundle();
			bundle.putInt(FIND_BY_PERIOD_TAG_KEY, tag);
			bundle.putSerializable(FIND_BY_PERIOD_FROM_DATE_KEY, fromDate);
			bundle.putSerializable(FIND_BY_PERIOD_TO_DATE_KEY, toDate);

			// Copied into an ArrayList because putParcelableArrayList needs that type.
			ArrayList<AgendaEntry> result = new ArrayList<AgendaEntry>();
			result.addAll(entities);
			bundle.putParcelableArrayList(FIND_BY_PERIOD_ENTRIES_KEY, result);
			
			mEventDispatcher.dispatchEvent(FIND_BY_PERIOD_LOADED, bundle);
		} catch (DisplayableException de) {
			dispatchEvent(FIND_BY_PERIOD_LOADED_ERROR, de);
		}
	}
	

	public void addFindStandardErrorListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_STANDARD_LOADED_ERROR, listener);
	}
	
	public void addFindByPeroidErrorListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_BY_PERIOD_LOADED_ERROR, listener);
	}
	
	public void addFindBeforeErrorListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_BEFORE_LOADED_ERROR, listener);
	}
	
	public void addFindAfterErrorListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_AFTER_LOADED_ERROR, listener);
	}
	
	public void addFindUserEntriesErrorListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_USER_ENTRIES_LOADED_ERROR, listener);
	}
	
	public void addFindByMonthErrorListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_BY_MONTH_LOADED_ERROR, listener);
	}

	public void addFindStandardEntryLoadedListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_STANDARD_LOADED, listener);
	}
	
	public void addFindAfterEntryLoadedListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_AFTER_LOADED, listener);
	}
	
	public void addFindBeforeEntryLoadedListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_BEFORE_LOADED, listener);
	}
	
	public void addFindUserEntriesLoadedListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_USER_ENTRIES_LOADED, listener);
	}
	
	public void addFindByPeroidLoadedListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_BY_PERIOD_LOADED, listener);
	}
	
	public void addFindByMonthLoadedListener(EventListener listener) {
		mEventDispatcher.addListener(FIND_BY_MONTH_LOADED, listener);
	}

	/**
	 * Compares two dates and returns the number of minutes between them.
	 * 
	 * @param startDate
	 * @param endDate
	 * @return - Total minutes
	 */
	public long dateCompare(long startDate, long endDate) {

		// Negative when endDate precedes startDate. Example: 360000 ms gives 6 minutes, 299999 ms
		// gives 4.
		long millis = endDate - startDate;

		long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);

		return minutes;
	}

	/**
	 * Returns the local default profile.
	 * 
	 * @return Default profile or null
	 */
	public Profile getLocalStandardProfile(int userId) {
		return loadLoacalStandardProfile(userId);
	}

	/**
	 * Returns the local standard entry, or a dummy entry if no standard entry
	 * is available
	 * 
	 * @return Local standard entry or dummy entry
	 */
	public AgendaEntry getLocalStandardEntry(int userId) {
		// Never returns null: without a stored default profile it builds a placeholder with an
		// empty message and the FORWARD_NONE instruction id.
		AgendaEntry entry = loadLocalStandardEntry(userId);
		
		if (entry == null) {
			entry = new AgendaEntry();
			entry.setMessage("");
			entry.setInstructionID(Instruction.FORWARD_NONE.getInstructionId());
		}
		return entry;
	}
	
	/**
	 * Uses appState.currentUserId, not any method's userId argument.
	 */
	private void setUserIdOn(AgendaEntry entry){
		entry.setUserId(appState.currentUserId);
	}
	
	private void setUserIdOn(List<AgendaEntry> entries){
		for(AgendaEntry entry : entries){
			setUserIdOn(entry);
		}
	}
	
	/**
	 * Both bounds are moved into DateTimeConstants.TIMEZONE before the DAO query.
	 */
	private List<AgendaEntry> loadLocalEntries(int userId, DateTime fromDate, DateTime toDate) {
		return agendaDao.getInPeriod(fromDate.withZone(DateTimeConstants.TIMEZONE),
				toDate.withZone(DateTimeConstants.TIMEZONE), userId);
	}

	private AgendaEntry loadLocalStandardEntry(int userId) {
		AgendaEntry entry = null;

		Profile profile = profileDao.getDefaultProfile(userId);
		if(profile != null){	
			entry = entryConverter.convertToAgendaEntry(profile);
		}
		return entry;
	}

	private Profile loadLoacalStandardProfile(int userId) {
		return profileDao.getDefaultProfile(userId);
	}
}
