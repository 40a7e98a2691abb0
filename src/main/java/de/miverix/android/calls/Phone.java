/*
 * Starts a phone call to a given number through an Android call intent.
 */
package de.miverix.android.calls;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.androidannotations.annotations.EBean;

@EBean
public class Phone {


    /**
     * A leading "00" becomes "+" and spaces are removed, so "0049 30 123" becomes "+4930123".
     * ACTION_CALL dials at once and needs the CALL_PHONE permission; without it startActivity
     * throws SecurityException.
     */
    public void callNumber(final Context context, String contactNumber) {
        if (contactNumber.startsWith("00")) {
            contactNumber = "+" + contactNumber.substring(2);
        }
        contactNumber = contactNumber.replace(" ", "");
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.fromParts("tel", contactNumber, "#"));
        context.startActivity(callIntent);
    }
}
