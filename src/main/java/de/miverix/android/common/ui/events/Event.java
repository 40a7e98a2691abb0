package de.miverix.android.common.ui.events;

/**
 * An event of the legacy dispatcher: its type (the key listeners register for) and an optional
 * payload.
 */
public class Event
{
  private final String type;
  private final Object data;

  public Event(String type)
  {
    this(type, null);
  }

  public Event(String type, Object data)
  {
    this.type = type;
    this.data = data;
  }

  public String getType()
  {
    return type;
  }

  public Object getData()
  {
    return data;
  }
} // Event
