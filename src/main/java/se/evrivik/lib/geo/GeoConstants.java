/*
 * Declares a final, empty class with no fields or methods.
 */
package se.evrivik.lib.geo;

public final class GeoConstants {
}
