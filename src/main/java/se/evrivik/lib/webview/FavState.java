package se.evrivik.lib.webview;

/**
 * Defines the possible
 * favorite states for a service in the {@link ServiceFavStateStore}.
 */
public enum FavState {

    /**
     * The plugin is marked as a favorite.
     */
    Favorite,

    /**
     * The plugin is hidden.
     */
    Discarded,

    /**
     * The state is taken from the plugin's initial favorite property.
     */
    Default;

    /**
     * Matches names case-insensitively. Null or unknown names give Default rather than an
     * exception.
     */
    public static FavState fromName(String name) {
        for (FavState state : values()) {
            if (state.name().equalsIgnoreCase(name)) {
                return state;
            }
        }
        return Default;
    }

}
