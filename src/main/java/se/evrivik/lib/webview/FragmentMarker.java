package se.evrivik.lib.webview;

/**
 * Marker interface.
 */

public interface FragmentMarker {
}
