package se.evrivik.common.util;

import java.util.ArrayList;
import java.util.List;

import se.evrivik.common.event.ConfigChangeListener;
import se.evrivik.common.task.InputTask;

/**
 * Passes events on to listeners. Built with an InputTask it is also a request queue: each input
 * added is shown to the queue listeners (which may add to it), checked and submitted by the task;
 * refresh() submits a new input once one was added.
 */
public class Dispatcher {

    private final InputTask task;

    private final List<ConfigChangeListener> listeners = new ArrayList<ConfigChangeListener>();

    private final List<Handler> queueListeners = new ArrayList<Handler>();

    private boolean started;

    public Dispatcher() {
        this(null);
    }

    public Dispatcher(InputTask task) {
        this.task = task;
    }

    public void addListener(ConfigChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners of the event, until one consumes it.
     */
    public void dispatch(Object event) {
        for (ConfigChangeListener listener : new ArrayList<ConfigChangeListener>(listeners)) {
            if (listener.onConfigChanged(event)) {
                break;
            }
        }
    }

    public void addQueueListener(Handler listener) {
        if (!queueListeners.contains(listener)) {
            queueListeners.add(listener);
        }
    }

    public void removeQueueListener(Handler listener) {
        queueListeners.remove(listener);
    }

    /**
     * Prepares, checks and submits the input.
     *
     * @return whether the task took it.
     */
    public boolean add(Object input) {
        started = true;
        for (Handler listener : new ArrayList<Handler>(queueListeners)) {
            if (listener.handle(input)) {
                break;
            }
        }
        if (task.validateInput(input)) {
            return false;
        }
        return task.submit(input);
    }

    /**
     * Submits a new input, so that what the queue listeners add is sent again; nothing happens
     * before the first input was added.
     */
    public void refresh() {
        if (started) {
            add(task.createInput());
        }
    }
}
