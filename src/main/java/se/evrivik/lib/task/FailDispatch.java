/*
 * Posted to the main thread by Dependency.markFailed so the scheduler rechecks its pending tasks
 * after a failure.
 */
package se.evrivik.lib.task;

/**
 * Executor for failing dependency notifier.
 */
class FailDispatch implements Runnable
{
    final Dependency dependency;

    final Scheduler scheduler;

    FailDispatch(Dependency dependency, Scheduler scheduler) {
        this.dependency = dependency;
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.onDependencyChanged(dependency);
    }
}
