package de.miverix.android.common.ui.events;

/**
 * One event sent by an EventDispatcher to the listeners of its type, with optional data.
 */
public class Event
{
  private final String type;
  private final Object data;

  public Event(final String type)
  {
    this(type, null);
  }

  public Event(final String type, final Object data)
  {
    this.type = type;
    this.data = data;
  }

  public String getType()
  {
    return this.type;
  }

  public Object getData()
  {
    return this.data;
  }
} // Event
