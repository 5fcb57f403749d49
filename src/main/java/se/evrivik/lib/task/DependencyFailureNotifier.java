package se.evrivik.lib.task;

/**
 * Executor for failing completion delivery of the tasks results to its
 * listeners.
 */
class DependencyFailureNotifier implements Runnable
{
    final Task task;

    /** @param task the task whose listener is notified. */
    DependencyFailureNotifier(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reports a dependency that had already failed when scheduled. The listener is read at run
        // time.
        task.listener.onFailure();
    }
}
