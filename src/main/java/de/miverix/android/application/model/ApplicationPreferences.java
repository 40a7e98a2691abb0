/*
 * Declares the app's persisted settings in the default shared preferences. Each method names one
 * key and its type, and the Default annotation gives the value read when the key is absent.
 * Methods without a Default annotation read as an empty string.
 */
package de.miverix.android.application.model;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;
import org.androidannotations.annotations.sharedpreferences.SharedPref.Scope;

/**
 * APPLICATION_DEFAULT keeps these keys in the file returned by
 * PreferenceManager.getDefaultSharedPreferences, so any code using that file shares these key
 * names.
 */
@SharedPref(Scope.APPLICATION_DEFAULT)
public interface ApplicationPreferences {
    String pushRegistrationId();

    String notificationSoundUri();

    @DefaultBoolean(true)
    boolean notification();

    @DefaultBoolean(true)
    @Deprecated
    boolean notificationSound();
    @DefaultBoolean(true)
    @Deprecated
    boolean notificationVibration();

    @DefaultBoolean(true)
    boolean googleAnalytics();

    @DefaultBoolean(true)
    boolean eventReminder();

    @DefaultBoolean(false)
    boolean allDayEvent();

    @DefaultBoolean(false)
    boolean autoEvent();

    @DefaultBoolean(false)
    boolean permanentDisableAutoEvent();

    @DefaultBoolean(true)
    boolean dayPlannerReminder();

    @DefaultBoolean(true)
    boolean setupWizard();

    @DefaultString("09:00")
    String dayPlannerReminderTime();

    /**
     * Seven semicolon-separated flags; the default sets the first five to true and the last two to
     * false.
     */
    @DefaultString("true;true;true;true;true;false;false")
    String dayPlannerReminderDate();

    @DefaultString("")
    String callForwardingAccount();

    @DefaultString("")
    String callForwardingNumber();

    @DefaultString("0")
    String whatNew();
    @DefaultString("")
    String version();

    @DefaultBoolean(false)
    boolean setSync();

    /**
     * Every long setting reads 0 when its key is missing, so callers cannot tell an unset value
     * from a stored 0.
     */
    @DefaultLong(0)
    long lastSync();

    @DefaultLong(0)
    long lastContactChange();

    /**
     * The only int setting; it reads 0 when unset.
     */
    @DefaultInt(0)
    int mainAccountId();

    @DefaultString("en")
    String appLanguage();

    @DefaultLong(0)
    long lastFetchExcusePhrase();

    @DefaultString("")
    String callIdentificationCredential();
    @DefaultLong(0)
    long callIdentificationCredentialFetchDate();

    @DefaultBoolean(false)
    boolean shouldShowSelfSetupDialog();
    @DefaultBoolean(true)
    boolean shouldShowRequestPermissionConfirmDialog();

    @DefaultLong(0)
    long lastShowTrialReminderDialog();
    @DefaultLong(0)
    long lastShowTrialExpirationDialog();
    @DefaultBoolean(false)
    boolean isTrialSetAlarm();

    @DefaultLong(0)
    long lastFetchTrial();

    @DefaultBoolean(false)
    boolean isInstructionNavExpanded();
    @DefaultString("")
    String lastSubNavigationItem();
    @DefaultLong(0)
    long lastFetchStandardEntry();

    @DefaultLong(0)
    long lastScheduleContactSync();

    @DefaultString("")
    String securePasswordConfiguration();
}
