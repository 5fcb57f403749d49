/*
 * Declares a public class with no fields or methods.
 */
package se.evrivik.lib.webview;

public class NoOpMarker {
}
