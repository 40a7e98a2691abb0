/*
 * Records when the device's contacts last changed. The Handler passed to super is created on the
 * constructing thread, so change callbacks arrive on that thread's looper. Each onChange stores
 * the current epoch milliseconds under lastContactChange. Of the injected fields, only
 * mAppPreferences is used here.
 */
package de.miverix.android.services.callforwarding;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import de.miverix.android.accounts.db.PhoneDAO;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager;
import de.miverix.android.login.db.UserAccountDAO;

import org.joda.time.DateTime;

public class ContactsObserver extends ContentObserver {

    protected ApplicationPreferences_ mAppPreferences;
    protected UserAccountDAO userDAO;
    protected CallForwardingNumberManager callForwardingManager;
    protected PhoneDAO phoneDAO;

    protected Context context;

    public ContactsObserver() {
        super(new Handler());
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // mAppPreferences must be assigned before the first notification arrives;
        // ContactsObserver_ sets it in its constructor.
        mAppPreferences.edit()
                .lastContactChange().put(DateTime.now().getMillis())
                .apply();
    }

    public void init() {

    }
}
