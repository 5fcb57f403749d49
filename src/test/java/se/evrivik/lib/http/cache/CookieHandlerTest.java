/*
 * Runs a local HTTP server: one path sets two cookies, and the other echoes the request's Cookie
 * header as the body. A StoreCookieHandler backed by a CookieDatabase is installed as the JVM-wide
 * default for the test. The test checks that both cookies return to the host that set them and to
 * no other host name.
 */
package se.evrivik.lib.http.cache;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import com.sun.net.httpserver.HttpServer;
import java.net.CookieHandler;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.evrivik.lib.util.http.StoreCookieHandler;

/** Cookies through HttpURLConnection under the handler that MfrApplication installs. */
@RunWith(RobolectricTestRunner.class)
public class CookieHandlerTest {

    private HttpServer server;
    private CookieHandler previous;

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the system choose a free port, which get reads back. The address is the
        // loopback, so "localhost" is a different host name for the same server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/login", exchange -> {
            exchange.getResponseHeaders().add("Set-Cookie", "session=s1; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "device=d1; Max-Age=3600; Path=/");
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/echo", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            // String.valueOf turns a missing header into the text "null", which is what the
            // other-host assertion expects.
            byte[] body = String.valueOf(cookie).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The previous handler is restored in tearDown so other tests do not inherit this store.
        previous = CookieHandler.getDefault();
        CookieHandler.setDefault(new StoreCookieHandler(
                new CookieDatabase(RuntimeEnvironment.getApplication(), "net_context"), null));
    }

    @After
    public void tearDown() {
        CookieHandler.setDefault(previous);
        server.stop(0);
    }

    private String get(String host, String path) throws Exception {
        Uri uri = Uri.parse("http://" + host + ":" + server.getAddress().getPort() + path);
        return new HttpClient().newGet(uri, null).execute();
    }

    @Test
    public void serverCookiesGoBackToTheirHostOnly() throws Exception {
        get("127.0.0.1", "/login");

        String sent = get("127.0.0.1", "/echo");
        // sortedPair makes the order of the two cookies irrelevant.
        assertEquals("session=s1; device=d1", sortedPair(sent));
        assertEquals("null", get("localhost", "/echo"));
    }

    private static String sortedPair(String header) {
        // The store orders by expiry; compare without depending on it.
        String[] parts = header.split("; ");
        // Reverse order puts "session=s1" before "device=d1", because 's' sorts after 'd'.
        java.util.Arrays.sort(parts, java.util.Comparator.reverseOrder());
        return String.join("; ", parts);
    }
}
