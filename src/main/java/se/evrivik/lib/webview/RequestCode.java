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

    RequestCode(int id) {
        this.id = id;
        // New codes must not take an id that is in use again.
        nextId = Math.max(nextId, id + 1);
    }

    /**
     * @return The unique ID of this request code.
     */
    final int getId() {
        return id;
    }
}
