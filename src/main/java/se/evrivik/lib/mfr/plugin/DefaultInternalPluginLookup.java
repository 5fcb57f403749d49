/*
 * Fixed table from internal app id strings to the plugin classes that PluginFactory builds by
 * reflection, used as one of its internal plugin lookups.
 */
package se.evrivik.lib.mfr.plugin;

import se.evrivik.lib.mfr.statistics.StatisticsPlugin;

public class DefaultInternalPluginLookup implements InternalPluginLookup {

    @Override
    public Class findClass(String appId) {

        // Matching is exact and case-sensitive: "Message" yields SendMessagePlugin,
        // "InternalMessage" yields MsgPlugin, and "message" matches nothing. A null appId matches
        // no branch because each test calls equals on the literal.
        if ("Categories".equals(appId)) {
            return CategoriesPlugin.class;
        } else if ("CategoryContents".equals(appId)) {
            return CategoryContentsPlugin.class;
        } else if ("PickFavorites".equals(appId)) {
            return PickFavoritesPlugin.class;
        } else if ("InternalMessage".equals(appId)) {
            return MsgPlugin.class;

        } else if ("Debug".equals(appId)) {
            return DebugPlugin.class;
        } else if ("Statistics".equals(appId)) {
            return StatisticsPlugin.class;
        } else if ("Contacts".equals(appId)) {
            return ContactsPlugin.class;
        } else if ("Settings".equals(appId)) {
            return SettingsPlugin.class;
        } else if ("PluginList".equals(appId)) {
            return PluginListPlugin.class;
        } else if ("AuthList".equals(appId)) {
            return AuthListPlugin.class;
        } else if ("PluginBgList".equals(appId)) {
            return PluginBgListPlugin.class;
        } else if ("CategoryMap".equals(appId)) {
            return CategoryMapPlugin.class;

        } else if ("RSS".equals(appId)) {
            return RssPlugin.class;

        } else if ("BusinessHours".equals(appId)) {
            return BusinessHoursPlugin.class;

        } else if ("Config".equals(appId)) {
            return ConfigPlugin.class;

        } else if ("Message".equals(appId)) {
            return SendMessagePlugin.class;

        } else if ("Grid".equals(appId)) {
            return PluginGridPlugin.class;
        } else if ("About".equals(appId)) {
            return AboutPlugin.class;
        }

        // Null lets PluginFactory try the next lookup in its list; when none matches, the plugin
        // is logged as unhandled and not created.
        return null;
    }
}
