/*
 * Each flag owns one bit of an appearance value; appearance 3 matches both flags.
 */
package se.evrivik.lib.mfr.plugin;

/**
 * Bits of a plugin's "appearance" value.
 */
enum PluginFlag {
    ListedInMenu(1),
    ListedInHomeScreen(2);

    private final int mask;

    PluginFlag(int mask) {
        this.mask = mask;
    }

    boolean matchesAppearance(int appearance) {
        return (appearance & mask) != 0;
    }
}
