/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package se.evrivik.lib.webview;

public final class MfrResources {
}
