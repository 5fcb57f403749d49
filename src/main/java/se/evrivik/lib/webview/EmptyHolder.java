/*
 * Declares a package-private class with no fields or methods.
 */
package se.evrivik.lib.webview;

class EmptyHolder {

}
