/*
 * Declares an empty final class with no members or behaviour.
 */
package se.evrivik.lib.util;

public final class Placeholder {
}
