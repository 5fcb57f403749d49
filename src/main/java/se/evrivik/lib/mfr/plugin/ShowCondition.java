/*
 * Enumerates six show conditions and maps JSON names onto them.
 */
package se.evrivik.lib.mfr.plugin;

public enum ShowCondition {
    NEVER,
    ONCE_PER_TYPE,
    ONCE_PER_INSTANCE,
    EACH_LAUNCH_PER_TYPE,
    EACH_LAUNCH_PER_INSTANCE,
    ALWAYS;

    static ShowCondition parseShowCondition(String jsonName) {
        for (ShowCondition next : values()) {
            // Case is ignored, so "once_per_type" gives ONCE_PER_TYPE; a null or unknown name
            // throws IllegalArgumentException.
            if (next.name().equalsIgnoreCase(jsonName)) {
                return next;
            }
        }
        throw new IllegalArgumentException("Unknown show condition: " + jsonName);
    }
}
