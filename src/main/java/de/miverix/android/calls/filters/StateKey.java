/*
 * Keys of the boolean map that StateFilter reads its three conditions from.
 */
package de.miverix.android.calls.filters;

public class StateKey {
	public static final String UNREAD_KEY = "unread";
	public static final String URGENT_KEY = "urgent";
	public static final String APPOINTMENT = "appointment";
}
