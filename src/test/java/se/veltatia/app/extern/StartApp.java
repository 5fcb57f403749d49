package se.veltatia.app.extern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: runs the stub server and Main under Robolectric and prints what the screen
 * shows. Not a test (Surefire's default patterns skip it); run it with
 * mvn -q test -Dtest=StartApp [-Duri='veltatia://start/1?type=INTERNAL&internal_app_id=About'] [-Didle=ms] [-Dtap=Label]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        AppHarness app = new AppHarness();
        try {
            String uri = System.getProperty("uri");
            Main main = app.start(uri == null || uri.isEmpty() ? null : uri);
            String idle = System.getProperty("idle");
            if (idle != null && !idle.isEmpty()) {
                // Lets the app's clock run on, e.g. past the first launch's 1.5 s About delay.
                org.robolectric.shadows.ShadowLooper.idleMainLooper(Long.parseLong(idle),
                        java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            app.settle();
            System.out.println("=== Requests the stub server got");
            for (se.evrivik.stub.StubServer.Request r : app.stub.requests()) {
                System.out.println(r.method + " " + r.path + (r.query.isEmpty() ? "" : " " + r.query));
            }
            System.out.println("=== Screen after start" + (uri == null ? "" : " with " + uri));
            System.out.print(AppHarness.screen(main));
            String tap = System.getProperty("tap");
            if (tap != null && !tap.isEmpty()) {
                for (String label : tap.split(",")) {
                    if (!app.tapShown(label) && !app.tapItem(label)) {
                        // tapItem also reaches list and grid items scrolled out of view.
                        System.out.println("=== Nothing shows \"" + label + "\"");
                        break;
                    }
                    System.out.println("=== Screen after tapping \"" + label + "\"");
                    System.out.print(AppHarness.screen(main));
                }
            }
        } finally {
            app.stop();
        }
    }
}
