/*
 * Gives an ArrayList of PhoneService its own type name with no added fields or methods.
 */
package de.miverix.android.callforwardingnumber.model;

import java.util.ArrayList;

public class PhoneServiceList extends ArrayList<PhoneService> {
}
