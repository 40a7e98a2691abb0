/*
 * When an incoming call starts, asks the shared IncomingCallPreviewController to look up the
 * caller's number, and when that call ends, closes the preview dialog.
 */
package th.co.velravo.rest.client.incomingcall.receiver;

import android.content.Context;

import java.util.Date;

import th.co.velravo.rest.client.incomingcall.controller.IncomingCallPreviewController;

public class CallReceiver extends PhoneCallReceiver {
    @Override
    protected void onIncomingCallStarted(Context ctx, String number, Date start) {
        IncomingCallPreviewController.getInstance(ctx).fetchIncomingCall(number);
    }

    @Override
    protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
        IncomingCallPreviewController.getInstance(ctx).dismissIncomingCallPreviewDialog();
    }
}
