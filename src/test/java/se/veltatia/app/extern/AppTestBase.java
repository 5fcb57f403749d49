package se.veltatia.app.extern;

import org.junit.After;
import org.junit.Before;

/** A test of the app: each test gets the stub server and a harness to start the app with. */
public abstract class AppTestBase {

    protected AppHarness app;

    @Before
    public void startStub() throws Exception {
        app = new AppHarness();
    }

    @After
    public void stopApp() {
        app.stop();
    }
}
