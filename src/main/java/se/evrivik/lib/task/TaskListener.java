package se.evrivik.lib.task;

/**
 * Listener for success/failure of a task once it has completed execution.
 */
public interface TaskListener
{
    /** Task execution was successful. */
    void onSuccess();

    /** Task execution failed. */
    void onFailure();
}
