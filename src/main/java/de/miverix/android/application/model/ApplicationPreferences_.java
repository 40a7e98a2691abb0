/*
 * Implements ApplicationPreferences over the default SharedPreferences of the given context. Each
 * reader method returns a typed field bound to one key and its default. edit() returns an editor
 * whose methods return typed editor fields for the same keys; setting a value hands back the
 * editor so calls can be chained. The key strings are the method names and must match between
 * reader and editor. The actual reads and writes happen in the SharedPreferencesHelper and
 * EditorHelper base classes.
 */
package de.miverix.android.application.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class ApplicationPreferences_
	extends SharedPreferencesHelper
{

	/**
	 * Instances made from any context of the app work on the same default preferences file.
	 */
	public ApplicationPreferences_(Context context) {
		super(PreferenceManager.getDefaultSharedPreferences(context));
	}

	/**
	 * Returns a new editor on each call; values put through it are stored only when that editor is
	 * applied or committed, as the EditorHelper API does.
	 */
	public ApplicationPreferencesEditor_ edit() {
		return new ApplicationPreferencesEditor_(getSharedPreferences());
	}

	/**
	 * The default here is the empty string, matching the interface method that carries no Default
	 * annotation.
	 */
	public StringPrefField pushRegistrationId() {
		return stringField("pushRegistrationId", "");
	}

	public StringPrefField notificationSoundUri() {
		return stringField("notificationSoundUri", "");
	}

	public BooleanPrefField notification() {
		return booleanField("notification", true);
	}

	/**
	 * Marked deprecated in the interface, yet its key is still read here and written by the editor
	 * below.
	 */
	public BooleanPrefField notificationSound() {
		return booleanField("notificationSound", true);
	}

	public BooleanPrefField notificationVibration() {
		return booleanField("notificationVibration", true);
	}

	public BooleanPrefField googleAnalytics() {
		return booleanField("googleAnalytics", true);
	}

	public BooleanPrefField eventReminder() {
		return booleanField("eventReminder", true);
	}

	public BooleanPrefField allDayEvent() {
		return booleanField("allDayEvent", false);
	}

	public BooleanPrefField autoEvent() {
		return booleanField("autoEvent", false);
	}

	public BooleanPrefField permanentDisableAutoEvent() {
		return booleanField("permanentDisableAutoEvent", false);
	}

	public BooleanPrefField dayPlannerReminder() {
		return booleanField("dayPlannerReminder", true);
	}

	public BooleanPrefField setupWizard() {
		return booleanField("setupWizard", true);
	}

	/**
	 * Kept as text, so the default 09:00 comes back as a string and any time arithmetic needs
	 * parsing first.
	 */
	public StringPrefField dayPlannerReminderTime() {
		return stringField("dayPlannerReminderTime", "09:00");
	}

	/**
	 * Default splits on ';' into seven parts: true five times, then false twice.
	 */
	public StringPrefField dayPlannerReminderDate() {
		return stringField("dayPlannerReminderDate", "true;true;true;true;true;false;false");
	}

	public StringPrefField callForwardingAccount() {
		return stringField("callForwardingAccount", "");
	}

	public StringPrefField callForwardingNumber() {
		return stringField("callForwardingNumber", "");
	}

	/**
	 * The default is the one-character text "0", not a number.
	 */
	public StringPrefField whatNew() {
		return stringField("whatNew", "0");
	}

	public StringPrefField version() {
		return stringField("version", "");
	}

	public BooleanPrefField setSync() {
		return booleanField("setSync", false);
	}

	/**
	 * Reads 0 when the key was never written; the units of the stored value are not fixed here.
	 */
	public LongPrefField lastSync() {
		return longField("lastSync", 0);
	}

	public LongPrefField lastContactChange() {
		return longField("lastContactChange", 0);
	}

	/**
	 * Stored as an int; reading the same key as another type through SharedPreferences throws
	 * ClassCastException, so the editor must keep using intField.
	 */
	public IntPrefField mainAccountId() {
		return intField("mainAccountId", 0);
	}

	/**
	 * Reads "en" when nothing has been stored.
	 */
	public StringPrefField appLanguage() {
		return stringField("appLanguage", "en");
	}

	public LongPrefField lastFetchExcusePhrase() {
		return longField("lastFetchExcusePhrase", 0);
	}

	/**
	 * Paired with the fetch date below, but they are separate keys; they change together only when
	 * one editor sets both before applying.
	 */
	public StringPrefField callIdentificationCredential() {
		return stringField("callIdentificationCredential", "");
	}

	public LongPrefField callIdentificationCredentialFetchDate() {
		return longField("callIdentificationCredentialFetchDate", 0);
	}

	/**
	 * Boolean defaults differ per key: this one reads false when unset, the next one true.
	 */
	public BooleanPrefField shouldShowSelfSetupDialog() {
		return booleanField("shouldShowSelfSetupDialog", false);
	}

	public BooleanPrefField shouldShowRequestPermissionConfirmDialog() {
		return booleanField("shouldShowRequestPermissionConfirmDialog", true);
	}

	public LongPrefField lastShowTrialReminderDialog() {
		return longField("lastShowTrialReminderDialog", 0);
	}

	public LongPrefField lastShowTrialExpirationDialog() {
		return longField("lastShowTrialExpirationDialog", 0);
	}

	public BooleanPrefField isTrialSetAlarm() {
		return booleanField("isTrialSetAlarm", false);
	}

	public LongPrefField lastFetchTrial() {
		return longField("lastFetchTrial", 0);
	}

	public BooleanPrefField isInstructionNavExpanded() {
		return booleanField("isInstructionNavExpanded", false);
	}

	public StringPrefField lastSubNavigationItem() {
		return stringField("lastSubNavigationItem", "");
	}

	public LongPrefField lastFetchStandardEntry() {
		return longField("lastFetchStandardEntry", 0);
	}

	public LongPrefField lastScheduleContactSync() {
		return longField("lastScheduleContactSync", 0);
	}

	public StringPrefField securePasswordConfiguration() {
		return stringField("securePasswordConfiguration", "");
	}

	/**
	 * Editor for the same keys; its constructor is package-private, so callers get one only
	 * through edit(). Each method returns a field for one key, and putting a value returns this
	 * editor so several keys can be set and then applied together.
	 */
	public static final class ApplicationPreferencesEditor_
		extends EditorHelper<ApplicationPreferencesEditor_>
	{

		ApplicationPreferencesEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		/**
		 * Editor key strings repeat the reader keys exactly; a typo on either side writes one key
		 * and reads another.
		 */
		public StringPrefEditorField<ApplicationPreferencesEditor_> pushRegistrationId() {
			return stringField("pushRegistrationId");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> notificationSoundUri() {
			return stringField("notificationSoundUri");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> notification() {
			return booleanField("notification");
		}

		/**
		 * The deprecated keys stay writable here, matching their reader methods.
		 */
		public BooleanPrefEditorField<ApplicationPreferencesEditor_> notificationSound() {
			return booleanField("notificationSound");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> notificationVibration() {
			return booleanField("notificationVibration");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> googleAnalytics() {
			return booleanField("googleAnalytics");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> eventReminder() {
			return booleanField("eventReminder");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> allDayEvent() {
			return booleanField("allDayEvent");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> autoEvent() {
			return booleanField("autoEvent");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> permanentDisableAutoEvent() {
			return booleanField("permanentDisableAutoEvent");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> dayPlannerReminder() {
			return booleanField("dayPlannerReminder");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> setupWizard() {
			return booleanField("setupWizard");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> dayPlannerReminderTime() {
			return stringField("dayPlannerReminderTime");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> dayPlannerReminderDate() {
			return stringField("dayPlannerReminderDate");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> callForwardingAccount() {
			return stringField("callForwardingAccount");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> callForwardingNumber() {
			return stringField("callForwardingNumber");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> whatNew() {
			return stringField("whatNew");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> version() {
			return stringField("version");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> setSync() {
			return booleanField("setSync");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> lastSync() {
			return longField("lastSync");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> lastContactChange() {
			return longField("lastContactChange");
		}

		/**
		 * Must stay an int field to match mainAccountId() above.
		 */
		public IntPrefEditorField<ApplicationPreferencesEditor_> mainAccountId() {
			return intField("mainAccountId");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> appLanguage() {
			return stringField("appLanguage");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> lastFetchExcusePhrase() {
			return longField("lastFetchExcusePhrase");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> callIdentificationCredential() {
			return stringField("callIdentificationCredential");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> callIdentificationCredentialFetchDate() {
			return longField("callIdentificationCredentialFetchDate");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> shouldShowSelfSetupDialog() {
			return booleanField("shouldShowSelfSetupDialog");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> shouldShowRequestPermissionConfirmDialog() {
			return booleanField("shouldShowRequestPermissionConfirmDialog");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> lastShowTrialReminderDialog() {
			return longField("lastShowTrialReminderDialog");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> lastShowTrialExpirationDialog() {
			return longField("lastShowTrialExpirationDialog");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> isTrialSetAlarm() {
			return booleanField("isTrialSetAlarm");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> lastFetchTrial() {
			return longField("lastFetchTrial");
		}

		public BooleanPrefEditorField<ApplicationPreferencesEditor_> isInstructionNavExpanded() {
			return booleanField("isInstructionNavExpanded");
		}

		public StringPrefEditorField<ApplicationPreferencesEditor_> lastSubNavigationItem() {
			return stringField("lastSubNavigationItem");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> lastFetchStandardEntry() {
			return longField("lastFetchStandardEntry");
		}

		public LongPrefEditorField<ApplicationPreferencesEditor_> lastScheduleContactSync() {
			return longField("lastScheduleContactSync");
		}

		/**
		 * Any key added to the interface needs a reader method above and an editor method here,
		 * both with the same key string.
		 */
		public StringPrefEditorField<ApplicationPreferencesEditor_> securePasswordConfiguration() {
			return stringField("securePasswordConfiguration");
		}

	}

}
