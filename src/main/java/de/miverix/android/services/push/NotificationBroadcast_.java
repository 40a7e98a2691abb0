/*
 * Final subclass that adds nothing and behaves exactly like NotificationBroadcast.
 */
package de.miverix.android.services.push;

public final class NotificationBroadcast_ extends NotificationBroadcast {
}
