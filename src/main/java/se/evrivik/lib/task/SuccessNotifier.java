package se.evrivik.lib.task;

/**
 * Executor for successful completion task listeners.
 */
class SuccessNotifier implements Runnable
{
    final Task task;

    /** @param task the completed task. */
    SuccessNotifier(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the main thread. The listener is read when this runs, not when it was posted.
        task.listener.onSuccess();
    }
}
