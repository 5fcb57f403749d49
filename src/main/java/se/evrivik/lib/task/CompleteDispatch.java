/*
 * Posted to the main thread by Dependency.markComplete so the scheduler learns that a dependency
 * completed.
 */
package se.evrivik.lib.task;

/**
 * Executor for dependency completion notifier.
 */
class CompleteDispatch implements Runnable
{
    final Dependency dependency;

    final Scheduler scheduler;

    CompleteDispatch(Dependency dependency, Scheduler scheduler) {
        this.dependency = dependency;
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        // The scheduler rechecks every pending task, whatever dependency is passed in.
        scheduler.onDependencyChanged(dependency);
    }
}
