package se.evrivik.lib.task;

/**
 * Executor for failing completion task listeners.
 */
class FailureNotifier implements Runnable
{
    final Task task;

    /** @param task the failed task. */
    FailureNotifier(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the main thread. The listener is read when this runs, not when it was posted.
        task.listener.onFailure();
    }
}
