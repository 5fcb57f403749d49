/*
 * Holds two string resource identifiers as blank finals set in the static block, so callers read
 * them at run time instead of inlining them.
 */
package se.evrivik.lib.mobizoft;

/**
 * String resource identifiers.
 */
public final class StringRes {

    public static final int content_desc_mobizoft_duration_minutes_fmt;

    public static final int content_desc_mobizoft_duration_seconds_fmt;

    static {
        content_desc_mobizoft_duration_minutes_fmt =
                2131492864;

        content_desc_mobizoft_duration_seconds_fmt =
                2131492865;
    }
}
