package se.evrivik.lib.webview;

import android.content.Context;

import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * <p>Stores the favorite states of plugins in the application preferences.</p>
 */
public class ServiceFavStateStore {

    private final PreferenceStore prefs;

    /**
     * Create a new instance.
     * @param context the application context.
     */
    public ServiceFavStateStore(Context context) {
        prefs = ((MfrApplication) context.getApplicationContext()).getPreferences();
    }

    /**
     * Returns {@code true} unless the specified plugin is hidden.
     * @param info a {@link PluginInfo} instance.
     * @return {@code true} when shown.
     */
    public boolean isShown(PluginInfo info) {
        return !isHidden(info);
    }

    /**
     * One preference per plugin id. For example, id "news" gives key
     * "se.evrivik.lib.mfr.ServiceFavState.news".
     */
    private String prefKey(PluginInfo info) {
        return "se.evrivik.lib.mfr.ServiceFavState." + info.getPluginId();
    }

    public FavState getFavState(PluginInfo info) {
        String key = prefKey(info);
        // A missing or unrecognised value becomes Default through FavState.fromName.
        String name = prefs.getString(key, null);
        return FavState.fromName(name);
    }

    /**
     * Stores the enum name, which fromName reads back case-insensitively.
     */
    public void setFavState(FavState state, PluginInfo info) {
        String key = prefKey(info);
        prefs.putString(key, state.name());
    }

    public boolean isHidden(PluginInfo info) {
        // Locked favorites are never hidden, whatever state is stored.
        if (info.isLockedFavorite()) {
            return false;
        }
        FavState state = getFavState(info);
        switch (state) {
        case Discarded:
            return true;
        // Default falls back to the initial favorite flag, so the plugin is hidden when that flag
        // is false.
        case Default:
            return !info.isInitialFavorite();
        default:
            return false;
        }
    }

    public boolean isFavorite(PluginInfo info) {
        // Locked favorites report false here, whatever state is stored.
        if (info.isLockedFavorite()) {
            return false;
        }
        FavState state = getFavState(info);
        switch (state) {
        case Favorite:
            return true;
        case Default:
            return info.isInitialFavorite();
        default:
            return false;
        }
    }
}
