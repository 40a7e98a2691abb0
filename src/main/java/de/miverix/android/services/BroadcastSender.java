/*
 * Starts contact synchronisation by sending an explicit broadcast to StartContactSyncReceiver
 * through the caller's context.
 */
package de.miverix.android.services;

import android.content.Context;
import android.content.Intent;

import th.co.velravo.rest.client.contact.StartContactSyncReceiver;

public class BroadcastSender {

    public void sendContactSynchonizationBroadcast(final Context context) {
        final Intent broadcastIntent = new Intent(context, StartContactSyncReceiver.class);
        context.sendBroadcast(broadcastIntent);
    }

}
