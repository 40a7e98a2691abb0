/*
 * Gives an ArrayList of CallForwardingNumber its own type name without adding behaviour.
 */
package de.miverix.android.callforwardingnumber.model;

import java.util.ArrayList;

public class CallForwardingNumberList extends ArrayList<CallForwardingNumber> {

    public CallForwardingNumberList() {
    }
}
