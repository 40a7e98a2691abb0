/*
 * Holds two date-time patterns: dotted day-first, and ISO-style with milliseconds.
 */
package de.miverix.android.common.rest;

public class Webservices {

	public static final String DATE_TIME_FORMAT = "dd.MM.yyyy HH:mm:ss";
	public static final String NEW_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
}
