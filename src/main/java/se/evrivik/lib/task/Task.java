package se.evrivik.lib.task;

import android.os.Handler;
import android.os.Looper;

/**
 * A task to be scheduled by the task scheduler.
 * <p/>
 * <p>Each task will have a set of dependencies that must be successfully
 * resolved prior to its execution. If such a dependency fails, its dependent
 * tasks will not execute their work. Similarly, successful completion of a
 * dependency will resolve that part of the dependencies of its dependent task
 * instances.
 */
public class Task {

    static final boolean DEBUG = false;

    /** Scheduler supervising this task. */
    private Scheduler scheduler;

    /** Dependencies that must be resolved to execute this task. */
    private Dependency[] dependencies;

    /** Dependency that is resolved by the completion of this task. */
    private Dependency dependency;

    /** Listener for completion of execution on this task instance. */
    TaskListener listener;

    /**
     * Set the scheduler supervising this task.
     *
     * @param scheduler scheduler supervising this task.
     */
    protected void setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * Get the array of dependencies of this task instance. If the task is not
     * dependent on antything this will be {@code null}.
     *
     * @return the array of dependencies, or {@code null}.
     */
    protected Dependency[] getDependencies() {
        return dependencies;
    }

    /**
     * Set an array of dependencies to resolve prior to execution of this task
     * instance.
     *
     * @param dependencies array of dependencies, or {@code null} if not
     *                     dependent on anything.
     */
    protected void setDependencies(Dependency[] dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Get the dependency that this task resolves when it completes or fails.
     *
     * @return the dependency, or {@code null}.
     */
    protected Dependency getDependency() {
        return dependency;
    }

    /**
     * Set the dependency that is marked complete or failed together with this
     * task instance.
     *
     * @param dependency the dependency, or {@code null}.
     */
    protected void setDependency(Dependency dependency) {
        this.dependency = dependency;
    }

    /**
     * This callback is called when all dependencies of this task could be
     * successfully resolved so its execution can be started.
     */
    protected void onReady() {
    }

    /**
     * This callback is called when the dependencies of this task could not be
     * fulfilled because dependencies were marked failed.
     */
    protected void onDependencyFailed() {
    }

    /**
     * Register a listener for successful/failure of this task once its
     * execution has completed.
     *
     * @param listener listener for successful/failure of this task once its
     *                 execution has completed.
     */
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Notify the listener of the already resolved state of this task's
     * dependency.
     */
    protected void deliverResult() {
        // The scheduler calls this only when the task's own dependency is set and already
        // resolved, so dependency is non-null there. With no listener, nothing is posted.
        if (listener != null) {
            if (dependency.isComplete()) {
                // Since the dependency is resolved, any state other than complete means failed,
                // and it is reported as a failure.
                postOnMainThread(new DependencySuccessNotifier(this));
            } else {
                postOnMainThread(new DependencyFailureNotifier(this));
            }
        }
    }

    /**
     * Mark this task as completed.
     */
    public void complete() {
        final Dependency dependency = getDependency();

        if (dependency != null) {
            // This requires schedule() to have set the scheduler, because the dependency hands its
            // change to that scheduler later on the main thread.
            dependency.markComplete(scheduler);
        }

        if (listener != null) {
            // This is posted after the dependency's dispatch, so pending tasks are re-checked
            // before the listener hears of success.
            postOnMainThread(new SuccessNotifier(this));
        }
    }

    /**
     * Mark this task as failed.
     */
    public void fail() {
        final Dependency dependency = getDependency();

        if (dependency != null) {
            // This requires schedule() to have set the scheduler. Dependent tasks are re-checked
            // before the listener below is told of the failure.
            dependency.markFailed(scheduler);
        }

        if (listener != null) {
            postOnMainThread(new FailureNotifier(this));
        }
    }

    /**
     * Post a runnable in the main thread task queue.
     *
     * @param task runnable to post to scheduler.
     */
    static void postOnMainThread(Runnable task) {
        // Every notification runs on the main thread in posting order, so complete() and fail()
        // may be called from any thread.
        new Handler(Looper.getMainLooper()).post(task);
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
