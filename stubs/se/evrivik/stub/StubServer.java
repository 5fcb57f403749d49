/*
 * Stand-in for the app's backend server (the MFR server and the services it names), which can't be
 * had here. A small HTTP server on this machine: it serves the data files in stubs/data, records
 * every request it gets, and answers the app's calls the way the app's code expects them.
 */
package se.evrivik.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {

    /** The port that the app's server URL (string mfr_server_base_url) names. */
    public static final int PORT = 8321;

    /** The device cookie that the server sets when a device registers. */
    public static final String DEVICE_TOKEN = "stub-device-token";

    /** One request as the server got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query,
                Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as an url-encoded form. */
        public Map<String, String> form() {
            return parseQuery(bodyText());
        }
    }

    /** A canned failure for a path, set by a test. */
    private static class Failure {
        final int code;
        final String body;

        Failure(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private final File dataDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final Map<String, Failure> failures = Collections.synchronizedMap(new HashMap<String, Failure>());
    private final List<Map<String, Multipart.Part>> logs =
            Collections.synchronizedList(new ArrayList<Map<String, Multipart.Part>>());
    private HttpServer server;
    /** The tokens the hosted service's login has issued, each to the user it stands for. */
    private final Map<String, JSONObject> tokens = Collections.synchronizedMap(new HashMap<String, JSONObject>());

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** A server over stubs/data of the project in the working directory. */
    public StubServer() {
        this(new File("stubs/data"));
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // Several at a time, so that the feed proxy can fetch a feed from this server.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdown();
            server = null;
        }
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    /** The requests to the path, oldest first. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<Request>();
        for (Request r : requests()) {
            if (r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /** The logs uploaded from the Debug plugin's log screen, oldest first, each as its form's parts. */
    public List<Map<String, Multipart.Part>> logs() {
        synchronized (logs) {
            return new ArrayList<Map<String, Multipart.Part>>(logs);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Answers the path with the code and body from now on (a test's way to make a call fail). */
    public void fail(String path, int code, String body) {
        failures.put(path, new Failure(code, body));
    }

    public void clearFailures() {
        failures.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            Request request = new Request(exchange.getRequestMethod(), path, query,
                    new LinkedHashMap<String, List<String>>(exchange.getRequestHeaders()), body);
            requests.add(request);

            Failure failure = failures.get(path);
            if (failure != null) {
                send(exchange, failure.code, "text/plain", failure.body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            route(exchange, request);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The company that a request is for: its company header, else its company parameter. */
    private static String company(Request request) {
        String company = request.header("se-evrivik-Company-Name");
        if (company == null) {
            company = request.query.get("company");
        }
        return company;
    }

    private void route(HttpExchange exchange, Request request) throws IOException {
        String path = request.path;
        if (path.equals("/device/register") || path.equals("/device/unregister")
                || path.equals("/push/register") || path.equals("/push/unregister")) {
            if (path.equals("/device/register")) {
                exchange.getResponseHeaders().add("Set-Cookie", "DEVICE_TOKEN=" + DEVICE_TOKEN + "; Path=/");
            }
            sendJson(exchange, 200, "{\"success\":true}");
        } else if (path.equals("/stats") && request.method.equals("POST")) {
            // A statistics report (string mfr_stats_report_url_fmt); kept in the requests, and any
            // body counts as received.
            sendJson(exchange, 200, "{\"success\":true}");
        } else if (request.method.equals("POST") && (path.equals("/auth/login") || path.equals("/auth/logout"))) {
            // The login and logout reports (strings mfr_auth_report_login_url_fmt / _logout_): any 2xx will do.
            sendJson(exchange, 200, "{\"success\":true}");
        } else if (request.method.equals("POST") && path.equals("/veltatia/login")) {
            // The hosted service's login (url of the Veltatia auth plugin "veltatia-login").
            veltatiaLogin(exchange, request);
        } else if (request.method.equals("POST") && (path.equals("/message") || path.equals("/feedback"))) {
            // A sent message (string mfr_send_message_post_url, or a Message plugin's post url): a
            // multipart form, kept with the request (read it with Multipart.parse). A text is needed.
            Multipart.Part msg = Multipart.parse(request).get("msg");
            if (msg == null || msg.text().trim().isEmpty()) {
                sendJson(exchange, 200, "{\"error\":\"The message has no text.\"}");
            } else {
                sendJson(exchange, 200, "{\"success\":true}");
            }
        } else if (request.method.equals("POST") && path.equals("/debug/log")) {
            // The Debug plugin's log upload (post.url in its params): a multipart form with a
            // logfile part; the app counts an answer with "success" as sent.
            Map<String, Multipart.Part> parts = Multipart.parse(request);
            if (parts.containsKey("logfile")) {
                logs.add(parts);
                sendJson(exchange, 200, "{\"success\":true}");
            } else {
                sendJson(exchange, 400, "{\"error\":\"no logfile\"}");
            }
        } else if (path.equals("/feed/load")) {
            // The feed proxy (string feed_proxy_url_fmt).
            sendJson(exchange, 200, FeedProxy.load(request.query.get("q"),
                    Integer.parseInt(request.query.getOrDefault("num", "100"))));
        } else if (path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            sendFile(exchange, "files/" + name, contentType(name));
        } else if (request.method.equals("GET") && path.equals("/categories")
                && request.query.get("category") != null && !request.query.get("category").isEmpty()) {
            // One category (string mfr_category_load_url_fmt's category), with its subtree.
            sendCategory(exchange, company(request), request.query.get("category"));
        } else if (request.method.equals("GET") && path.matches("/[a-z]+")) {
            // A company's list: plugins, messages, contacts, … from <name>-<company>.json.
            sendFile(exchange, path.substring(1) + "-" + company(request) + ".json", "application/json");
        } else {
            sendJson(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    /**
     * A new login (newLogin 1) sends credentials, Base64 of "user|password", checked against
     * veltatia-users.json; a later one the token it was given. Answers {"d": "<json>"} with the token and
     * the user's services (their pages on this server), and sets a session cookie for this host; 403
     * for unknown credentials or token.
     */
    private void veltatiaLogin(HttpExchange exchange, Request request) throws IOException {
        try {
            JSONObject login = new JSONObject(request.bodyText());
            String token = login.optString("token");
            JSONObject user = null;
            if (login.optInt("newLogin") == 1) {
                String credentials = new String(java.util.Base64.getDecoder().decode(login.optString("credentials")),
                        StandardCharsets.UTF_8);
                int bar = credentials.lastIndexOf('|');
                JSONArray users = new JSONObject(new String(Files.readAllBytes(
                        new File(dataDir, "veltatia-users.json").toPath()), StandardCharsets.UTF_8)).getJSONArray("users");
                for (int i = 0; bar >= 0 && i < users.length(); i++) {
                    JSONObject u = users.getJSONObject(i);
                    if (u.getString("userName").equals(credentials.substring(0, bar))
                            && u.getString("password").equals(credentials.substring(bar + 1))) {
                        user = u;
                        token = UUID.randomUUID().toString();
                        tokens.put(token, user);
                    }
                }
            } else {
                user = tokens.get(token);
            }
            if (user == null) {
                sendJson(exchange, 403, "{\"error\":\"forbidden\"}");
                return;
            }
            JSONArray services = new JSONArray();
            JSONArray own = user.getJSONArray("services");
            for (int i = 0; i < own.length(); i++) {
                services.put(new JSONObject()
                        .put("serviceName", own.getJSONObject(i).getString("serviceName"))
                        .put("serviceUrl", "http://" + request.header("Host") + "/files/"
                                + own.getJSONObject(i).getString("page")));
            }
            JSONObject d = new JSONObject().put("isError", 0).put("errorCode", 0).put("token", token)
                    .put("AvailableServices", services);
            exchange.getResponseHeaders().add("Set-Cookie", "hosted_session=" + token + "; Path=/");
            sendJson(exchange, 200, new JSONObject().put("d", d.toString()).toString());
        } catch (JSONException | IllegalArgumentException e) {
            sendJson(exchange, 403, "{\"error\":\"forbidden\"}");
        }
    }

    /**
     * Answers the named category, found anywhere in the company's tree, with its subtree, in the
     * file's format (its one list key); an unknown name gets the empty list.
     */
    private void sendCategory(HttpExchange exchange, String company, String name) throws IOException {
        File file = dataFile("categories-" + company + ".json");
        if (file == null) {
            sendJson(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        try {
            JSONObject tree = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            String key = tree.keys().next();
            JSONArray found = new JSONArray();
            JSONObject category = findCategory(tree.getJSONArray(key), name);
            if (category != null) {
                found.put(category);
            }
            sendJson(exchange, 200, new JSONObject().put(key, found).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(file + ": " + e.getMessage(), e);
        }
    }

    /** The first entry named so, each entry before its children (depth first), or null. */
    private static JSONObject findCategory(JSONArray entries, String name) throws JSONException {
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            if (name.equals(entry.getJSONObject("Category").optString("name"))) {
                return entry;
            }
            JSONObject found = findCategory(entry.optJSONArray("children"), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The data file of that name, or null when there is none or the name leaves the data folder. */
    private File dataFile(String name) {
        File file = new File(dataDir, name);
        return name.contains("..") || !file.isFile() ? null : file;
    }

    private void sendFile(HttpExchange exchange, String name, String type) throws IOException {
        File file = dataFile(name);
        if (file == null) {
            sendJson(exchange, 404, "{\"error\":\"not found\"}");
        } else {
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".xml")) {
            return "text/xml; charset=utf-8";
        } else if (name.endsWith(".json")) {
            return "application/json";
        } else if (name.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the server until the process is stopped. */
    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer();
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stub server on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }
}
