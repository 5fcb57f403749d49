/*
 * Holds one layout identifier, assigned in the static block rather than inline.
 */
package se.evrivik.lib.geo;

public final class LayoutIds {

    public static final int     pick_location;

    static {
        pick_location = 2130903107;
    }

}
