/*
 * Tests Scheduler ordering with tasks that append each callback to a shared log, from readiness
 * and dependency failure to the listener's success or failure. One task resolves a Dependency that
 * the other waits on, and the log order shows when each callback ran.
 */
package se.evrivik.lib.task;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    private final List<String> log = new ArrayList<>();

    /**
     * own is the dependency this task resolves; needs are those it must wait for.
     */
    private Task task(final String name, Dependency own, Dependency... needs) {
        Task t = new Task() {
            @Override protected void onReady() { log.add(name + " ready"); }
            @Override protected void onDependencyFailed() { log.add(name + " blocked"); }
        };
        t.setDependency(own);
        t.setDependencies(needs);
        t.setListener(new TaskListener() {
            @Override public void onSuccess() { log.add(name + " ok"); }
            @Override public void onFailure() { log.add(name + " failed"); }
        });
        return t;
    }

    @Test
    public void waitingTaskRunsOnceItsDependencyCompletes() {
        Scheduler scheduler = new Scheduler();
        Dependency registered = new Dependency();
        Task register = task("register", registered);
        Task load = task("load", null, registered);

        // load is scheduled first, yet only register becomes ready, because load waits on the
        // registered dependency.
        scheduler.schedule(load);
        scheduler.schedule(register);
        assertEquals(List.of("register ready"), log);

        register.complete();
        ShadowLooper.idleMainLooper();
        // The waiting task is made ready before the completing task's listener reports success.
        assertEquals(List.of("register ready", "load ready", "register ok"), log);
    }

    @Test
    public void waitingTaskIsToldWhenItsDependencyFails() {
        Scheduler scheduler = new Scheduler();
        Dependency registered = new Dependency();
        Task register = task("register", registered);
        Task load = task("load", null, registered);

        scheduler.schedule(register);
        scheduler.schedule(load);
        register.fail();
        ShadowLooper.idleMainLooper();
        // The waiting task is told it is blocked, and never made ready, before the failing task's
        // listener runs.
        assertEquals(List.of("register ready", "load blocked", "register failed"), log);

        // Scheduled again, a task whose own dependency is resolved only reports the earlier result.
        scheduler.schedule(register);
        ShadowLooper.idleMainLooper();
        assertEquals("register failed", log.get(log.size() - 1));
        // A fourth entry that is "register failed" shows the task was not made ready again.
        assertEquals(4, log.size());
    }
}
