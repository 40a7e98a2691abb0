/*
 * Builds a single process-wide Authenticator. The first getInstance_ call creates it with the
 * application context, fills every collaborator field from their own getInstance_ lookups and then
 * calls init(). logout and logoutAll are overridden to run the parent's work on the
 * AndroidAnnotations BackgroundExecutor, so callers return at once. The LOGOUT and LOGOUT_ALL
 * events therefore arrive on a background thread after the data is cleared.
 */
package de.miverix.android.login.rest;

import android.app.NotificationManager;
import android.content.Context;

import de.miverix.android.accounts.db.PhoneDAO_;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callforwardingnumber.db.CallCenterNumberDAO_;
import de.miverix.android.callforwardingnumber.db.CallForwardingNumberDAO_;
import de.miverix.android.callforwardingnumber.db.ReachabilityDAO_;
import de.miverix.android.callinstruction.db.AgendaDAO_;
import de.miverix.android.calls.db.MessageEntryDAO_;
import de.miverix.android.common.rest.RestClientFactory_;
import de.miverix.android.common.ui.events.EventDispatcher_;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.login.model.UserAccount;
import de.miverix.android.services.accountplan.db.AccountPlanDao_;
import de.miverix.android.services.accountplan.db.AccountPlanDetailDao_;
import de.miverix.android.services.callforwarding.db.ContactDAO_;
import de.miverix.android.services.contactsync.db.SynchronizedContactsDAO_;
import de.miverix.android.services.push.Notifier_;
import de.miverix.android.settings.db.SettingsDAO_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Manages the authentication procedure and some specific post-login logic regarding the user and his settings
 */
@Deprecated
public final class Authenticator_ extends Authenticator {

	private Context context_;

	/**
	 * Stays null for the singleton because getInstance_ uses the one-argument constructor; it is
	 * passed on to each DAO lookup.
	 */
	private Object rootFragment_;

	/**
	 * Set by the first getInstance_ call; later calls return it and ignore their context argument.
	 */
	private static Authenticator_ instance_;

	private Authenticator_(Context context) {
		context_ = context;
	}

	private Authenticator_(Context context, Object rootFragment) {
		context_ = context;
		rootFragment_ = rootFragment;
	}

	/**
	 * The application context keeps the singleton from holding an activity. The view-change
	 * notifier is swapped out during construction and restored afterwards.
	 */
	public static Authenticator_ getInstance_(Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new Authenticator_(context.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance_;
	}

	/**
	 * Every field is assigned before init() runs, because init reads applicationState,
	 * authenticationExecutor and context.
	 */
	private void init_() {
		preferences = new ApplicationPreferences_(context_);
		notificationManager = (NotificationManager) context_.getSystemService(Context.NOTIFICATION_SERVICE);
		applicationState = ApplicationState_.getInstance_(context_);
		userDao = UserAccountDAO_.getInstance_(context_, rootFragment_);
		phoneDao = PhoneDAO_.getInstance_(context_, rootFragment_);
		authenticationExecutor = AuthenticationExecutor_.getInstance_(context_, rootFragment_);
		clientFactory = RestClientFactory_.getInstance_(context_, rootFragment_);
		contactDAO = ContactDAO_.getInstance_(context_, rootFragment_);
		notifier = Notifier_.getInstance_(context_);
		callCenterNumberDAO = CallCenterNumberDAO_.getInstance_(context_, rootFragment_);
		callForwardingNumberDAO = CallForwardingNumberDAO_.getInstance_(context_, rootFragment_);
		reachabilityDAO = ReachabilityDAO_.getInstance_(context_, rootFragment_);
		agendaDAO = AgendaDAO_.getInstance_(context_, rootFragment_);
		settingsDao = SettingsDAO_.getInstance_(context_, rootFragment_);
		messageEntryDAO = MessageEntryDAO_.getInstance_(context_, rootFragment_);
		synchronizedContactsDAO = SynchronizedContactsDAO_.getInstance_(context_, rootFragment_);
		accountPlanDAO = AccountPlanDao_.getInstance_(context_, rootFragment_);
		accountPlanDetailDAO = AccountPlanDetailDao_.getInstance_(context_, rootFragment_);
		eventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
		context = context_;
		init();
	}

	@Override
	public void logout(final UserAccount userAccount) {
		// The parent's logout runs off the caller's thread, so this method returns before the data
		// is cleared; code that depends on completion should wait for the LOGOUT event.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					Authenticator_.super.logout(userAccount);
				} catch (Throwable e) {
					// Any Throwable is passed to the default uncaught-exception handler so that
					// failures are not lost inside the executor.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void logoutAll(final Boolean ticketExpired) {
		// Runs the same way as logout: LOGOUT_ALL is dispatched from the background task once
		// every account is cleared.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					Authenticator_.super.logoutAll(ticketExpired);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
