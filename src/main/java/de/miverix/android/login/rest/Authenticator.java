/*
 * Logs a user in through the authentication executor and records the account as the main account.
 * It then points the shared application state at that account and sets up its per-user settings.
 * The logout paths undo this: they delete the user's stored data, disable contact sync, clear
 * notifications and announce the change through the event dispatcher. All collaborators are
 * protected fields that must be filled before any method runs, and init() then gives the executor
 * the server URL from application state. Listeners register with the dispatcher under the logout
 * event names and are told only after the data has been cleared.
 */
package de.miverix.android.login.rest;

import android.app.NotificationManager;
import android.content.Context;

import de.miverix.android.R;
import de.miverix.android.accounts.db.PhoneDAO;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO;
import de.miverix.android.callforwardingnumber.db.CallForwardingNumberDAO;
import de.miverix.android.callforwardingnumber.db.ReachabilityDAO;
import de.miverix.android.callinstruction.db.AgendaDAO;
import de.miverix.android.calls.db.MessageEntryDAO;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.login.model.UserAccount;
import de.miverix.android.services.accountplan.db.AccountPlanDao;
import de.miverix.android.services.accountplan.db.AccountPlanDetailDao;
import de.miverix.android.services.callforwarding.db.ContactDAO;
import de.miverix.android.services.contactsync.db.SynchronizedContactsDAO;
import de.miverix.android.services.push.Notifier;
import de.miverix.android.settings.db.SettingsDAO;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.Date;
import java.util.List;

import th.co.velravo.rest.client.Injection;

/**
 * Manages the authentication procedure and some specific post-login logic regarding the user and his settings
 */
@Deprecated
public class Authenticator {

	/**
	 * The three logout constants are event names: the add...Listener methods register under them,
	 * and the matching logout method dispatches one as its last step.
	 */
	public static final String FORCE_LOGOUT = "FORCE_LOGOUT";
	public static final String LOGOUT = "LOGOUT";
	public static final String LOGOUT_ALL = "LOGOUT_ALL";
	public static final String HEADER_LOGIN_INFORMATION = "app";
	public static final String COOKIE = "Cookie";

	public static final String TICKET = "ca_ticket";
	public static final String SESSION = "JSESSIONID";

	/**
	 * Its currentUserId is the active user: login paths and forceLogout write it, and
	 * initializeUserSettings reads it.
	 */
	protected ApplicationState applicationState;

	protected UserAccountDAO userDao;

	protected AuthenticationExecutor authenticationExecutor;

	protected NotificationManager notificationManager;

	protected Notifier notifier;

	@Deprecated
	protected ContactDAO contactDAO;

	protected CallCenterNumberDAO callCenterNumberDAO;

	protected CallForwardingNumberDAO callForwardingNumberDAO;

	protected ReachabilityDAO reachabilityDAO;

	protected AgendaDAO agendaDAO;

	protected EventDispatcher eventDispatcher;

	protected SettingsDAO settingsDao;

	protected MessageEntryDAO messageEntryDAO;

	protected SynchronizedContactsDAO synchronizedContactsDAO;

	@Deprecated
	protected RestClientFactory clientFactory;

	protected Context context;

	protected ApplicationPreferences_ preferences;

	@Deprecated
	protected PhoneDAO phoneDao;


	protected AccountPlanDao accountPlanDAO;

	protected AccountPlanDetailDao accountPlanDetailDAO;

	/**
	 * Must run after applicationState, authenticationExecutor and context are assigned, because it
	 * reads the server URL from state and passes context to the account manager provider.
	 */
	protected void init() {
		authenticationExecutor
				.setRootUrl(applicationState.serverUrl);
		Injection.INSTANCE.provideAccountManager(context);
	}

	/**
	 * With no dispatcher set, the listener is dropped without error, so registering before the
	 * fields are filled has no effect; the two methods below behave the same way.
	 */
	public void addLogoutListener(final EventListener listener) {
		if (eventDispatcher != null) {
			eventDispatcher.addListener(LOGOUT, listener);
		}
	}

	public void addLogoutAllListener(final EventListener listener) {
		if (eventDispatcher != null) {
			eventDispatcher.addListener(LOGOUT_ALL, listener);
		}
	}

	public void addForceLogoutListener(final EventListener listener) {
		if (eventDispatcher != null) {
			eventDispatcher.addListener(FORCE_LOGOUT, listener);
		}
	}

	/**
	 * Unlike login, a missing account is not an error here: the caller gets the executor's result
	 * unchanged, and the post-login steps run only when it carries a user. The order matters: the
	 * user must be saved as main before updateApplicationState reads the main account id, and that
	 * id must be set before initializeUserSettings uses it.
	 */
	public AuthenticationResult authenticateUser(final String userName, final String password) {

		AuthenticationResult result = authenticationExecutor.authenticateUser(userName, password);

		UserAccount user = result.getUserAccount();

		if (user != null) {
				saveUserAsMainAccount(user);
				updateApplicationState();
				initializeUserSettings();
		}
		return result;
	}


	/**
	 * Throws a displayable login-failed error when the request yields no user. The active check
	 * runs after the user is already stored as main; if it throws, checkAccountActive deletes that
	 * stored account and initializeUserSettings is skipped.
	 */
	public UserAccount login(final String userName, final String password)
			throws DisplayableException {
		UserAccount user = authenticationExecutor.doLoginRequest(userName,
				password);

		if (user == null) {
			throw new DisplayableException(R.string.error,
					R.string.login_failed);
		}
		saveUserAsMainAccount(user);
		updateApplicationState();
		checkAccountActive(user);
		initializeUserSettings();
		return user;
	}

	/**
	 * A start timestamp of 0 leaves the account as it is; any other value is copied onto the user
	 * and saved. If the REST call throws a DisplayableException, the user record is deleted and
	 * the same exception is rethrown.
	 */
	public void checkAccountActive(UserAccount user) throws DisplayableException {
		try {
			Long startTimestamp = getAccountStartTimestamp();
			if (startTimestamp != 0L) {
				user.setStartTimestamp(startTimestamp);
				userDao.save(user);
			}
		} catch (DisplayableException e) {
			userDao.delete(user);
			throw e;
		}
	}

	/**
	 * Always throws: it deletes the user first and attaches msg as data only when msg is non-null.
	 */
	@Deprecated
	public void accountInactiveException(UserAccount user, int textId, String msg) throws DisplayableException {
		userDao.delete(user);
		DisplayableException e = new DisplayableException(R.string.error, textId);
		if (msg != null) {
			e.setData(msg);
		}
		throw e;
	}

	/**
	 * The fallback is made main before the failed account is deleted. The state is then refreshed
	 * so that currentUserId comes from the fallback main account.
	 */
	public void onLoginAccountActiveInFutureError(final UserAccount failedUserAccount, final UserAccount fallbackMainAccount) {
		saveUserAsMainAccount(fallbackMainAccount);
		userDao.delete(failedUserAccount);
		updateApplicationState();
	}

	/**
	 * Clears everything tied to the account: plans by customer id and other tables by user id,
	 * with contacts using its string form. It then marks the account inactive and not default and
	 * saves it, so the row remains. LOGOUT is dispatched last so that listeners see the cleared
	 * data. currentUserId is not changed here.
	 */
	public void logout(final UserAccount userAccount) {
		accountPlanDAO.deleteAll(userAccount.getCustomerId());
		accountPlanDetailDAO.deleteAll(userAccount.getCustomerId());
		callCenterNumberDAO.deleteCallCenterNumber(userAccount.getId());
		callForwardingNumberDAO.deleteCallForwardingNumber(userAccount.getId());
		reachabilityDAO.deleteReachability(userAccount.getId());
		contactDAO.deleteByUserId(String.valueOf(userAccount.getId()));
		messageEntryDAO.deleteByUserId(userAccount.getId());
		agendaDAO.deleteByUserId(userAccount.getId());
		synchronizedContactsDAO.deleteByUserId(userAccount.getId());
		settingsDao.setDefaultLastSyncDate(userAccount.getId());
		//disable contact sync
		settingsDao.setContactSyncActive(userAccount.getId(), false);
		notifier.cancelNotification(userAccount.getUsername(), null);
		notifier.clearRunningNotification(userAccount.getUsername(), null);
		userAccount.setActive(false);
		userAccount.setDefaultAccount(false);
		userDao.save(userAccount);
		eventDispatcher.dispatchEvent(LOGOUT);

	}

	/**
	 * Runs the same per-account cleanup as logout for every active account, then calls
	 * userDao.logoutAll. A plain UserAccountDAO is created if none was injected.
	 */
	public void logoutAll(final Boolean ticketExpired) {

		if (userDao == null) {
			userDao = new UserAccountDAO();
		}
		for (UserAccount userAccount : userDao.getAllActiveAccounts()) {

			accountPlanDAO.deleteAll(userAccount.getCustomerId());
			accountPlanDetailDAO.deleteAll(userAccount.getCustomerId());

			callCenterNumberDAO.deleteCallCenterNumber(userAccount.getId());
			callForwardingNumberDAO.deleteCallForwardingNumber(userAccount.getId());
			reachabilityDAO.deleteReachability(userAccount.getId());
			contactDAO.deleteByUserId(String.valueOf(userAccount.getId()));
			messageEntryDAO.deleteByUserId(userAccount.getId());
			agendaDAO.deleteByUserId(userAccount.getId());
			synchronizedContactsDAO.deleteByUserId(userAccount.getId());
			settingsDao.setDefaultLastSyncDate(userAccount.getId());
			//disable contact sync
			settingsDao.setContactSyncActive(userAccount.getId(), false);
			notifier.cancelNotification(userAccount.getUsername(), null);
			notifier.clearRunningNotification(userAccount.getUsername(), null);
		}

		if (ticketExpired) {
		}
		userDao.logoutAll();
		// Sync and trial-tracking preferences are reset to 0 or false, each through its own edit
		// and apply, before LOGOUT_ALL is dispatched.
		preferences.edit().lastSync().put(0L).apply();
		preferences.edit().isTrialSetAlarm().put(false).apply();
		preferences.edit().lastFetchTrial().put(0L).apply();
		preferences.edit().lastShowTrialExpirationDialog().put(0L).apply();
		preferences.edit().lastShowTrialReminderDialog().put(0L).apply();
		eventDispatcher.dispatchEvent(LOGOUT_ALL);

	}

	/**
	 * Clears numbers, contacts, messages, agenda and synced contacts for the account and blanks
	 * its ticket; unlike logout, account plans are left in place.
	 */
	public void forceLogout(final UserAccount userAccount) {
		if (userDao == null) {
			userDao = new UserAccountDAO();
		}
		callCenterNumberDAO.deleteCallCenterNumber(userAccount.getId());
		callForwardingNumberDAO.deleteCallForwardingNumber(userAccount.getId());
		reachabilityDAO.deleteReachability(userAccount.getId());
		contactDAO.deleteByUserId(String.valueOf(userAccount.getId()));
		messageEntryDAO.deleteByUserId(userAccount.getId());
		agendaDAO.deleteByUserId(userAccount.getId());
		synchronizedContactsDAO.deleteByUserId(userAccount.getId());
		settingsDao.setDefaultLastSyncDate(userAccount.getId());
		//disable contact sync
		settingsDao.setContactSyncActive(userAccount.getId(), false);
		notifier.cancelNotification(userAccount.getUsername(), null);
		notifier.clearRunningNotification(userAccount.getUsername(), null);
		userAccount.setActive(false);
		userAccount.setDefaultAccount(false);
		userAccount.setTicket("");
		userDao.save(userAccount);
		List<UserAccount> userList = userDao.getAllActiveAccounts();     // have to fetch the logged in users list,
		// if user has second account.
		if (userList.size() > 0) {
			// The first account in the DAO's list becomes active, default and main, and its id
			// becomes currentUserId.
			UserAccount newUserSet = userList.get(0);
			newUserSet.setActive(true);
			newUserSet.setDefaultAccount(true);
			newUserSet.setMainAccount(true);
			userDao.save(newUserSet);
			applicationState.currentUserId = newUserSet.getId();
			userDao.makeMainAccountAndSave(newUserSet);
		}
		eventDispatcher.dispatchEvent(FORCE_LOGOUT);

	}

	/**
	 * Asks a customer REST client for the timestamp; its DisplayableException propagates to
	 * checkAccountActive.
	 */
	public long getAccountStartTimestamp() throws DisplayableException {
			return clientFactory.createCustomerRestClient().getAccountStartTimestamp();
	}

	/**
	 * Relies on currentUserId already pointing at the new main account; for that id it creates
	 * settings, enables contact sync and resets the last sync date.
	 */
	private void initializeUserSettings() {
		settingsDao.initForUser(applicationState.currentUserId);
		//enable contact sync
		settingsDao.setContactSyncActive(applicationState.currentUserId, true);
		//set default LastSyncDate
		settingsDao.setDefaultLastSyncDate(applicationState.currentUserId);

	}

	/**
	 * Reads the main account id from the DAO, so it must follow makeMainAccountAndSave.
	 */
	private void updateApplicationState() {
		applicationState.currentUserId = userDao.getIdOfMainAccount();
	}

	/**
	 * Stamps the current time, marks the user active and hands it to the DAO to become the main
	 * account and be persisted.
	 */
	private void saveUserAsMainAccount(UserAccount user) {
		user.setLastActiveDate(new Date());
		user.setActive(true);
		userDao.makeMainAccountAndSave(user);

	}

}
