/*
 * Checks what a start does: registering the device, loading the plugin list from the stub server,
 * and building the home grid and header. Each test configures the stub, for example with failures
 * on /plugins, before app.start and then inspects the screen. When loading fails, the app shows
 * the empty label instead of a page.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.evrivik.lib.webview.HomeScreenHeaderFragment;
import se.evrivik.lib.webview.PluginGridFragment;
import se.evrivik.lib.webview.PluginListFragment;
import se.evrivik.lib.webview.ViewIds;

/** The start: registration, plugin list, home screen, and the launches from it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void freshStartRegistersLoadsPluginsAndShowsTheHomeGrid() {
        Main main = app.start(null);

        // Registration happened, and the plugin list was requested with company=veltatia.
        assertTrue(!app.stub.requests("/device/register").isEmpty());
        assertEquals("veltatia", app.stub.requests("/plugins").get(0).query.get("company"));
        assertTrue(app.page() instanceof PluginGridFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(ViewIds.header_container)
                instanceof HomeScreenHeaderFragment);
        View root = main.getWindow().getDecorView();
        assertNotNull(AppHarness.findText(root, "News"));
        // Plugins listed nowhere (the config plugin) stay off the grid.
        assertNull(AppHarness.findText(root, "Switch company"));
    }

    @Test
    public void aTileOpensItsPlugin() {
        app.start(null);

        assertTrue(app.tapItem("More services"));
        assertTrue(app.page() instanceof PluginListFragment);
    }

    @Test
    public void aFailedPluginLoadLeavesTheEmptyLabel() {
        // The plugin list answers with HTTP 500.
        app.stub.fail("/plugins", 500, "down");
        Main main = app.start(null);
        assertEmptyLabel(main);
    }

    @Test
    public void unreadablePluginListLeavesTheEmptyLabel() {
        // A 200 answer whose body is not valid JSON leads to the same empty screen as the server
        // error.
        app.stub.fail("/plugins", 200, "{not json");
        Main main = app.start(null);
        assertEmptyLabel(main);
    }

    private void assertEmptyLabel(Main main) {
        TextView label = main.findViewById(ViewIds.empty_label);
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("No services available.", label.getText().toString());
        // No plugin page is shown, only the empty label.
        assertNull(app.page());
    }

    @Test
    public void aLaunchUriOpensThePluginItNames() {
        // The launch URI's internal_app_id picks the plugin that opens first, here the plugin
        // list.
        app.start("veltatia://start/1?type=INTERNAL&internal_app_id=PluginList");

        assertTrue(app.page() instanceof PluginListFragment);
    }
}
