package se.evrivik.lib.task;

/**
 * Executor for successful completion delivery of the tasks results to its
 * listeners.
 */
class DependencySuccessNotifier implements Runnable
{
    final Task task;

    /** @param task the task whose listener is notified. */
    DependencySuccessNotifier(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reports a dependency that was already complete when scheduled. The listener is read at
        // run time.
        task.listener.onSuccess();
    }
}
