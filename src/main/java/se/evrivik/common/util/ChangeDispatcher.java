package se.evrivik.common.util;

import java.util.ArrayList;
import java.util.List;

/** Sends a change to its listeners, in the order they were added.
 *
 */
public class ChangeDispatcher
{
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

    public void add(ChangeListener listener)
    {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void remove(ChangeListener listener)
    {
        listeners.remove(listener);
    }

    public void dispatch(Object data)
    {
        // A copy, so a listener may add or remove listeners while it is told.
        for (ChangeListener listener : new ArrayList<ChangeListener>(listeners))
        {
            if (listener.onDataChanged(data))
                break;
        }
    }
}
