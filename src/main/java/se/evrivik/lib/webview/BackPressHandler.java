package se.evrivik.lib.webview;

/**
 * Implemented by objects that can handle a press on the back button.
 */

public interface BackPressHandler {
    /**
     * Handle a press on the back button.
     *
     * @return True if the back press was handled.
     */
    boolean handleBackPress();

}
