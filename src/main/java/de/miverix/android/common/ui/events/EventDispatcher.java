/*
 * Delivers events to listeners registered under an event type string, calling them in the order
 * they were added. A type's list is created on the first add and never taken out of the map, so
 * removeListener and clearListener only shrink or empty it. Overloads without a type share one
 * default type, and the convenience dispatch overloads wrap the type and data in an Event.
 */
package de.miverix.android.common.ui.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher
{
  /**
   * Used by the overloads that take no type, so such listeners only hear events dispatched without
   * a type.
   */
  private final static String DEFAULT_EVENT_TYPE = "_DEFAULT_EVENT_TYPE_";

  private final Map<String, List<EventListener>> listenersByType;

  public EventDispatcher()
  {
    this.listenersByType = new HashMap<String, List<EventListener>>();
  }

  public void addListener(final EventListener listener)
  {
    this.addListener(DEFAULT_EVENT_TYPE, listener);
  }

  public void addListener(final String type, final EventListener listener)
  {
    List<EventListener> listeners = this.listenersByType.get(type);
    if (listeners == null)
    {
      listeners = new ArrayList<EventListener>();
      this.listenersByType.put(type, listeners);
    } // if
    // Duplicates are not checked: a listener added twice is called twice per event, and each
    // removeListener takes out one entry.
    listeners.add(listener);
  } // addListener

  public void removeListener(final EventListener listener)
  {
    this.removeListener(DEFAULT_EVENT_TYPE, listener);
  } // removeListener

  public void removeListener(final String type, final EventListener listener)
  {
    List<EventListener> listeners = this.listenersByType.get(type);
    if (listeners != null)
    {
      listeners.remove(listener);
    } // if
  } // removeListener


  public void clearListener(final String type){
    List<EventListener> listeners = this.listenersByType.get(type);
    if (listeners != null)
    {
      listeners.clear();
    } // if
  } // clearListener

  public void dispatchEvent(final Event event)
  {
    // An event whose type has no list is dropped without error.
    List<EventListener> listeners = this.listenersByType.get(event.getType());
    if (listeners != null)
    {
      // Iterates a copy of the list. Listeners of the same type added or removed during dispatch
      // take effect from the next event.
      for (EventListener listener : new ArrayList<EventListener>(listeners))
      {
        listener.handleEvent(event);
      } // for
    } // if
  } // dispatchEvent

  public void dispatchEvent()
  {
    this.dispatchEvent(new Event(DEFAULT_EVENT_TYPE));
  } // dispatchEvent

  /**
   * A String argument selects the overload that takes an event type, not this one.
   */
  public void dispatchEvent(final Object data)
  {
    this.dispatchEvent(new Event(DEFAULT_EVENT_TYPE, data));
  } // dispatchEvent

  public void dispatchEvent(final String eventType)
  {
    this.dispatchEvent(new Event(eventType));
  } // dispatchEvent

  public void dispatchEvent(final String eventType, final Object data)
  {
    this.dispatchEvent(new Event(eventType, data));
  } // dispatchEvent
} // EventDispatcher
