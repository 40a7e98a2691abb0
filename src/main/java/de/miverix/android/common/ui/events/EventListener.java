/*
 * Single callback a dispatcher calls for each event of a type the listener was registered for.
 */
package de.miverix.android.common.ui.events;

public interface EventListener
{
  public void handleEvent(Event event);
} // EventListener
