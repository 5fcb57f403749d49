package se.evrivik.lib.veltatia;

/**
 * Empty placeholder class.
 */

public final class Placeholder {
}
