package se.evrivik.lib.task;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Singleton scheduler that launches task instances for execution.
 */
public class Scheduler
{
    /**
     * Get the scheduler instance.
     *
     * @return the scheduler instance.
     */
    public static Scheduler getInstance() {
        if (instance == null) {
            instance = new Scheduler();
        }

        return instance;
    }

    private static Scheduler instance;

    /**
     * Tasks that have at least one incomplete dependency, in scheduling order. A task leaves this
     * list once it is made ready or failed.
     */
    private final ArrayList pending = new ArrayList();

    /**
     * Start execution of a task instance. If the task's own dependency is
     * already resolved, its listener is notified of that state. Otherwise, if
     * one or more dependency of the task is <em>incomplete</em>, the execution
     * will be postponed until all of its dependencies have been
     * {@link Task#complete() completed}. If none of a tasks dependencies are
     * incomplete or failed the task is made ready; if one of its dependencies
     * is already in the {@link Task#fail() failed} state the task is notified
     * of the failed dependency.
     *
     * @param task task to schedule.
     */
    public void schedule(Task task) {
        task.setScheduler(this);

        Dependency dependency = task.getDependency();

        // A task whose own dependency is already resolved is not run again; its listener is only
        // told the earlier result.
        if (dependency != null && !dependency.isIncomplete()) {
            task.deliverResult();
        } else {
            // If no prerequisite blocks, the task runs now, and a failed one fails it now. Only an
            // incomplete one parks it until a later change.
            dependency = findBlockingDependency(task);

            if (dependency == null) {
                task.onReady();
            } else if (dependency.isFailed()) {
                task.onDependencyFailed();
            } else {
                pending.add(task);
            }
        }
    }

    /**
     * This callback is called by each dependency upon its completion change so
     * that this scheduler can launch execution of those depndent tasks that
     * have all their dependencies resolved.
     *
     * @param dependency dependency that has updated its completion state.
     */
    protected void onDependencyChanged(Dependency dependency) {
        for (Iterator i = pending.iterator(); i.hasNext(); ) {
            Task task = (Task)i.next();
            // Every pending task is re-checked, and one still blocked by an incomplete dependency
            // stays in the list.
            Dependency blocking = findBlockingDependency(task);

            if (blocking == null) {
                // Removal goes through the iterator because the list is being iterated.
                i.remove();

                task.onReady();
            } else if (blocking.isFailed()) {
                i.remove();

                task.onDependencyFailed();
            }
        }
    }

    /**
     * Find the first blocking dependency among the dependencies of the
     * specified tasks; if any of the required dependecies is incomplete this
     * dependency will be returned. If not, {@code null} is returned if all
     * dependencies are resolved or a failed dependency if any dependency marked
     * failed so that this tasks should fail.
     *
     * @param task task to check dependency resolution.
     * @return any blocking dependency from this tasks dependencies, or
     * {@code null} if all dependencies are resolved.
     */
    private Dependency findBlockingDependency(Task task) {
        Dependency blocking = null;
        Dependency[] dependencies = task.getDependencies();

        // With null or empty dependencies nothing blocks, and null is returned.
        if (dependencies != null) {
            for (Dependency dependency : dependencies) {
                // An incomplete dependency takes precedence over any failed one, so a task keeps
                // waiting while any prerequisite is unresolved. For example, [FAILED, INCOMPLETE]
                // returns the incomplete one.
                if (dependency.isIncomplete()) {
                    blocking = dependency;

                    break;
                } else if (blocking == null && dependency.isFailed()) {
                    blocking = dependency;
                }
            }
        }

        return blocking;
    }
}
