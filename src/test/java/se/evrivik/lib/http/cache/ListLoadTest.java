/*
 * A local server serves a JSON list, a failing JSON path and an XML list. Each test gets a
 * RequestLoader for an item class with a matching parser. load starts a no-cache request, attaches
 * an Outcome and polls until the outcome has names or an error. The main looper is idled on each
 * poll so that callbacks posted to it run.
 */
package se.evrivik.lib.http.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import se.evrivik.lib.json.JsonListParser;
import se.evrivik.lib.xml.XmlFactory;

/** List loads through RequestLoader, JSON and XML, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ListLoadTest {

    private HttpServer server;

    /** An item of the lists below. */
    public static class JsonItem {
        final String name;
        JsonItem(String name) { this.name = name; }
    }

    /** Another class, so that it gets its own loader. */
    public static class XmlItem extends JsonItem {
        XmlItem(String name) { super(name); }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/items.json", 200, "{\"items\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
        // Status 500 gives the failure that the first test expects to end as ServerError.
        serve("/broken.json", 500, "oops");
        serve("/items.xml", 200, "<items><item>x</item><item>y</item></items>");
        server.start();
    }

    private void serve(String path, int code, String text) {
        // Each path gets its own handler that captures its status and body.
        server.createContext(path, exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Uri uri(String path) {
        return Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    /** Records how the load ended. */
    static class Outcome implements ResultListener {
        List<String> names;
        HttpErrorKind error;

        /**
         * Casting to JsonItem also covers XmlItem, so one listener serves both tests.
         */
        @Override public void onResult(List result) {
            names = new ArrayList<>();
            for (Object o : result) names.add(((JsonItem) o).name);
        }

        @Override public void onFailure(HttpErrorKind error) { this.error = error; }
    }

    private Outcome load(RequestLoader loader, String path) throws InterruptedException {
        Outcome outcome = new Outcome();
        // NoCache makes every load go to the server, so the broken path really fails.
        loader.load(uri(path), CachePolicy.NoCache);
        loader.whenReady(outcome);
        // At most 200 rounds of 20 ms, about 4 s; if neither field is set by then, both stay null
        // and the test's assertions fail.
        for (int i = 0; i < 200 && outcome.names == null && outcome.error == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return outcome;
    }

    @Test
    public void jsonListIsParsedAndAFailedLoadEndsWithItsFailure() throws Exception {
        RequestLoader loader = RequestLoader.getInstance(RuntimeEnvironment.getApplication(),
                JsonItem.class, new JsonListParser("items") {
                    @Override public Object parseItem(JSONObject json) throws org.json.JSONException {
                        return new JsonItem(json.getString("name"));
                    }
                }, null);

        Outcome ok = load(loader, "/items.json");
        assertEquals(List.of("a", "b"), ok.names);
        assertNull(ok.error);

        Outcome failed = load(loader, "/broken.json");
        assertNull(failed.names);
        // After a failure the loader must report that it is no longer loading.
        assertEquals(false, loader.isLoading());
        assertEquals(HttpErrorKind.ServerError, failed.error);
    }

    @Test
    public void xmlListIsParsed() throws Exception {
        RequestLoader loader = RequestLoader.getInstance(RuntimeEnvironment.getApplication(),
                XmlItem.class, (XmlFactory) data -> {
                    List<Object> items = new ArrayList<>();
                    for (String part : data.split("<item>")) {
                        int end = part.indexOf("</item>");
                        if (end >= 0) items.add(new XmlItem(part.substring(0, end)));
                    }
                    return items;
                }, null);

        assertEquals(List.of("x", "y"), load(loader, "/items.xml").names);
    }
}
