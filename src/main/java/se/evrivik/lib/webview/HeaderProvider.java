package se.evrivik.lib.webview;

/**
 * A plugin page that reports to the header shown above it.
 */
public interface HeaderProvider {

    void setHeaderListener(StatusListener listener);
}
