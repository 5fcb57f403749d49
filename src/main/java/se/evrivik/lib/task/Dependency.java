package se.evrivik.lib.task;

/**
 * A dependency represents a prerequisite of a {@link Task} that must be
 * resolved prior to the execution of this task instance.
 * <p/>
 * <p>A Dependency is either <em>incomplete</em>, <em>complete</em> or
 * <em>failed</em>. A incomplete Dependency represents that unresolved parts of
 * the prerequisite remain. A complete Dependency represents a fully resolved
 * Dependency. A failed Dependency represents a that parts of the prerequisite
 * could not be fulfilled and thus it will never be resolved.
 */
public class Dependency {

    /** State of this dependency. */
    private TaskState state;

    /**
     * Initialize this dependency instance.
     */
    public Dependency() {
        // A new dependency starts incomplete, so any task requiring it waits.
        reset();
    }

    /**
     * Reset this dependency to its untriggered state.
     */
    public void reset() {
        // Resetting notifies no scheduler, so pending tasks are re-checked only on the next
        // complete or failed mark.
        state = TaskState.INCOMPLETE;
    }

    /**
     * Mark this dependency as <em>complete</em> and let the scheduler make
     * un-resolved tasks aware of this.
     *
     * @param scheduler task scheduler interested in this dependency completion
     *                  notification.
     */
    public void markComplete(Scheduler scheduler) {
        // The state changes at once, but the scheduler hears of it later on the main thread.
        // Queries therefore see the new value before pending tasks are re-checked.
        state = TaskState.COMPLETE;

        Task.postOnMainThread(new CompleteDispatch(this, scheduler));
    }

    /**
     * Mark this dependency as <em>failed</em> and let the scheduler make
     * un-resolved tasks aware of this.
     *
     * @param scheduler task scheduler interested in this dependency failure
     *                  notification.
     */
    public void markFailed(Scheduler scheduler) {
        // As with completion, the state changes now and the scheduler is told later on the main
        // thread. The scheduler passed in must be non-null when that runs.
        state = TaskState.FAILED;

        Task.postOnMainThread(new FailDispatch(this, scheduler));
    }

    /**
     * Check if this dependency is still unresolved.
     *
     * @return {@code true} if this dependency is neither complete nor failed.
     */
    public boolean isIncomplete() {
        return state == TaskState.INCOMPLETE;
    }

    /**
     * Check if this dependency represents a complete set of dependencies.
     *
     * @return {@code true} if all dependencies of this prerequisite were
     * resolved successully.
     */
    public boolean isComplete() {
        return state == TaskState.COMPLETE;
    }

    /**
     * Check if at least dependency of this representative was marked failed.
     *
     * @return {@code true} if at least dependency of this representative was
     * marked failed.
     */
    public boolean isFailed() {
        return state == TaskState.FAILED;
    }

    /**
     * Create an identification string for this instance.
     *
     * @return a printable identification string for this instance.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
