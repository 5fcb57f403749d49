/*
 * The send states. The name is saved and read back with valueOf, so renaming a constant breaks
 * restore.
 */
package se.evrivik.lib.webview;

enum SendState {

    IDLE,

    SETTINGS,

    SENDING
}
