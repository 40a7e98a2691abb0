/*
 * Receives a broadcast that carries a user name and drops that user's running notification record
 * in the Notifier singleton. Its string keys are the ones Notifier puts into its intents.
 */
package de.miverix.android.services.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationBroadcast extends BroadcastReceiver {

    public static final String USERNAME = "username";
    public static final String ID = "id";
    public static final String IDENTIFIER = "identifier";

    public static final String SHOW_CALL = "showcall";

    @Override
    public void onReceive(final Context context, final Intent inIntent) {
        final String userName = inIntent.getExtras().getString(USERNAME);
        // A null component clears the record whatever component it has.
        Notifier_.getInstance_(context).clearRunningNotification(userName, null);
    }
}
