package se.evrivik.lib.webview;

/**
 * Fragment request code to identify one particular fragment request.
 */
public class RequestCode {
    private static int nextId = 1;
    private int id;

    RequestCode() {
        this.id = nextId++;
    }

    private RequestCode(int id) {
        this.id = id;
    }

    /**
     * @return The unique ID of this request code.
     */
    final int getId() {
        return id;
    }
}
