/*
 * A dialog fragment base that owns an EventDispatcher. Any caller can add or remove listeners by
 * event type, while only subclasses and classes in this package can dispatch events.
 */
package de.miverix.android.common.ui.events;

import androidx.fragment.app.DialogFragment;

public class DialogFragmentWithEventDispatching extends DialogFragment
{
    private EventDispatcher dispatcher;

    public DialogFragmentWithEventDispatching()
    {
        dispatcher = new EventDispatcher();
    }
    public void addListener(String eventType, EventListener listener)
    {
        dispatcher.addListener(eventType, listener);
    }

    public void removeListener(String eventType, EventListener listener)
    {
        dispatcher.removeListener(eventType, listener);
    }

    protected void dispatchEvent(Event event)
    {
        dispatcher.dispatchEvent(event);
    }
}
