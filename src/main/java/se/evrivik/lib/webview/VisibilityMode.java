package se.evrivik.lib.webview;

/**
 * Enum for when a UI element is visible.
 */
public enum VisibilityMode {
    /**
     * Constant order fixes ordinal values; reordering changes ordinal() and compareTo.
     */
    DEFAULT,
    INVISIBLE,
    VISIBLE
}
