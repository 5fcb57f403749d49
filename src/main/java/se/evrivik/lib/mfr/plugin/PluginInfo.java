package se.evrivik.lib.mfr.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.evrivik.common.util.StreamUtils;
import se.evrivik.lib.util.JsonHelper;
import se.evrivik.lib.http.cache.ImageLoadTask;
import se.evrivik.lib.util.log.Logger;
import se.evrivik.lib.webview.BasePluginFragment;
import se.evrivik.lib.webview.IntegerIds;
import se.evrivik.lib.webview.MfrDimensions;
import se.evrivik.lib.webview.ResourceIds;
import se.evrivik.lib.webview.SaveOnBackFragment;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.mfr.auth.AuthIdentity;
import se.evrivik.lib.mfr.content.Identifiable;

/**
 * The plugin base implementation.
 */
public class PluginInfo implements Comparable, Identifiable {

    /**
     * Bit flags, tested through PluginFlag.matchesAppearance for home screen and menu listing.
     */
    private int              appearance;
    /**
     * Null when the JSON had no Authorization array; otherwise holds one AuthIdentity per array
     * entry.
     */
    private List authorizations;
    private Uri backgroundImageUri;
    private String           categoryName;
    private String description;
    private boolean          homeScreen;
    /**
     * Zero (fully transparent) when the value is absent or unparseable; bindIconView then uses the
     * resource color instead.
     */
    private int              iconBackgroundColor;
    /**
     * Percent of icon height; -1 means use the app's default percent resource.
     */
    private int              iconCornerRadius;
    private Uri iconImageUri;
    private String           iconLabel;
    private int              iconShadowColor;
    private boolean          initialFavorite;
    private boolean          lockedFavorite;
    /**
     * The whole source object as text, not just the Plugin part; updateFrom always replaces it.
     */
    private String json;
    private String pluginId;
    private int              sortOrder;
    private ImageLoadTask    backgroundImage;
    private boolean          startScreen;
    /**
     * Created lazily by getOrCreateIconImage and cleared by updateFrom when the icon URI changes.
     */
    private ImageLoadTask    iconImage;
    private String title;

    /**
     * Construct plugin info.
     */
    public PluginInfo() {}
    @Override
    public int compareTo(Object rhs) {
        // Raw Comparable: comparing with anything other than a PluginInfo throws
        // ClassCastException.
        return compareByPriority((PluginInfo) rhs);
    }
    /**
     * Construct plugin info from a JSON object.
     *
     * @param json json plugin info.
     * @param baseUri URI to prepend to image URIs.
     *
     * @throws JSONException on parsing error.
     */
    public PluginInfo(JSONObject json, Uri baseUri) throws JSONException {

        this.json = json.toString();
        // Plugin is required; a missing object throws JSONException before any field is set.
        JSONObject pj = json.getJSONObject("Plugin");

        setPluginId(JsonHelper.getStringOrNull(pj, "id"));

        setTitle(JsonHelper.getStringOrNull(pj, "title"));
        setDescription(JsonHelper.getStringOrNull(pj, "description"));
        setIconLabel(JsonHelper.getStringOrNull(pj, "icon_label"));

        // These four ints and appearance are mandatory; any nonzero value counts as true.
        setInitialFavorite(0 != pj.getInt("initial_favorite"));
        setLockedFavorite(0 != pj.getInt("locked_favorite"));
        setHomeScreen(0 != pj.getInt("home_screen"));
        setStartScreen(0 != pj.getInt("start_screen"));

        setAppearance(pj.getInt("appearance"));
        // Colors arrive as hex strings without the leading '#'; see parseColor.
        setIconBackgroundColor(parseColor(JsonHelper.getStringOrNull(pj, "icon_background")));
        setIconShadowColor(parseColor(JsonHelper.getStringOrNull(pj, "icon_shadow_color")));
        // An absent radius becomes -1, the "use default" marker checked in bindIconView.
        setIconCornerRadius(pj.optInt("icon_corner_radius", -1));

        // Category is optional; without it categoryName, and so getId(), stays null.
        JSONObject category = json.optJSONObject("Category");

        if (category != null) {
            setCategoryName(JsonHelper.getStringOrNull(category, "name"));
        }

        // Authorization is optional; a missing array leaves authorizations null rather than empty.
        JSONArray authArray = json.optJSONArray("Authorization");

        if (authArray != null) {
            authorizations = new ArrayList();

            for (int i = 0; i < authArray.length(); i += 1) {
                authorizations.add(new AuthIdentity(authArray.getJSONObject(i)));
            }
        }

        JSONObject bjson = json.optJSONObject("BackgroundImage");
        JSONObject ijson = json.optJSONObject("IconImage");

        // An image object without imageurl clears the URI; a missing image object leaves it
        // untouched, which is null in a new instance.
        if (ijson != null) {

            String iuri = JsonHelper.getStringOrNull(ijson, "imageurl");

            if (iuri != null) {
                setIconImageUri(Uri.withAppendedPath(baseUri, iuri));
            }
            else {
                setIconImageUri(null);
            }
        }

        if (bjson != null) {

            String buri = JsonHelper.getStringOrNull(bjson, "imageurl");

            if (buri != null) {
                setBackgroundImageUri(Uri.withAppendedPath(baseUri, buri));
            }
            else {
                setBackgroundImageUri(null);
            }
        }

        // Pluginvalue is mandatory even though this class ignores it; subclasses parse it in
        // loadPluginValues after all base fields are set.
        loadPluginValues(json.getJSONArray("Pluginvalue"));
    }

    /**
     * Get the minimum SDK API version this plugin supports.
     *
     * @return API version.
     */
    public static int getMinSdkVersion() { return 10; }

    /**
     * Returns 0 for null, empty or unparseable input. E.g. "FF0000" gives 0xFFFF0000 (opaque red),
     * and "80FF0000" keeps alpha 0x80.
     */
    private int parseColor(String color) {

        int rgb = 0;

        if (!TextUtils.isEmpty(color)) {

            try {
                rgb = Color.parseColor("#" + color);
            }
            catch (Exception ex) {
                // Color.parseColor throws IllegalArgumentException on bad formats; the failure is
                // logged and the color stays 0.
                Logger.warn("Failed parsing color: " + color, ex);
            }
        }

        return rgb;
    }

    /**
     * Get the json version of this plugin info.
     *
     * @return JSON string or null.
     */
    public String getJson() { return json; }

    /**
     * Get the plugin ID.
     *
     * @return plugin ID.
     */
    public String getPluginId() { return pluginId; }
    /**
     * Set the plugin ID.
     *
     * @param pluginId plugin ID.
     */
    public void setPluginId(String pluginId) { this.pluginId = pluginId; }
    /**
     * The Identifiable ID is the category name, not the plugin ID, and may be null.
     */
    @Override
    public String getId() { return categoryName; }
    /**
     * Set the category name, if available.
     *
     * @param categoryName category name.
     */
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
    /**
     * Get the plugin title.
     *
     * @return plugin title.
     */
    public String getTitle() { return title; }
    /**
     * Set the plugin title.
     *
     * @param title plugin title.
     */
    public void setTitle(String title) { this.title = title; }
    /**
     * Get the plugin description.
     *
     * @return plugin description.
     */
    public String getDescription() { return description; }
    /**
     * Set the plugin description.
     *
     * @param description plugin description.
     */
    public void setDescription(String description) { this.description = description; }
    /**
     * Get the plugin icon text.
     *
     * @return icon text.
     */
    public String getIconLabel() { return iconLabel; }
    /**
     * Set the plugin icon label.
     *
     * @param iconLabel icon label.
     */
    public void setIconLabel(String iconLabel) { this.iconLabel = iconLabel; }
    /**
     * Get the plugin icon URI.
     *
     * @return icon URI.
     */
    public Uri getIconImageUri() { return iconImageUri; }
    /**
     * Set the icon URI.
     *
     * @param iconImageUri icon URI.
     */
    public void setIconImageUri(Uri iconImageUri) { this.iconImageUri = iconImageUri; }
    /**
     * Get the plugin background image URI.
     *
     * @return background image URI.
     */
    public Uri getBackgroundImageUri() { return backgroundImageUri; }
    /**
     * Set the background image URI.
     *
     * @param backgroundImageUri bg image URI.
     */
    public void setBackgroundImageUri(Uri backgroundImageUri) { this.backgroundImageUri = backgroundImageUri; }
    /**
     * Get the plugin icon image handler.
     *
     * @return icon handler.
     */
    public ImageLoadTask getIconImage() { return iconImage; }
    /**
     * Set the plugin icon image handler.
     *
     * @param iconImage icon handler.
     */
    public void setIconImage(ImageLoadTask iconImage) { this.iconImage = iconImage; }
    /**
     * Get the icon image task, creating one if necessary.
     *
     * @return icon image task.
     */
    public ImageLoadTask getOrCreateIconImage() {

        // Not synchronized; one task is kept per instance until updateFrom clears it.
        ImageLoadTask task = getIconImage();

        if (task == null) {
            task = createIconImage(this);
            setIconImage(task);
        }

        return task;
    }
    private static ImageLoadTask createIconImage(PluginInfo plugin) {

        // Null when there is no icon URI; because null is stored, the next call tries again.
        return plugin.getIconImageUri() == null ? null : new ImageLoadTask(plugin.getIconImageUri(), -1, -1);
    }
    /**
     * Get the plugin background image handler.
     *
     * @return background image handler.
     */
    public ImageLoadTask getBackgroundImage() { return backgroundImage; }
    /**
     * Set the plugin background image handler.
     *
     * @param backgroundImage background image handler.
     */
    public void setBackgroundImage(ImageLoadTask backgroundImage) { this.backgroundImage = backgroundImage; }
    /**
     * Get the background image task, creating one if necessary.
     *
     * @return background image task.
     */
    public ImageLoadTask getOrCreateBackgroundImage() {

        ImageLoadTask task = getBackgroundImage();

        if (task == null) {
            task = createBackgroundImage(this);
            setBackgroundImage(task);
        }

        return task;
    }
    private static ImageLoadTask createBackgroundImage(PluginInfo plugin) {

        // Same rule as the icon: no URI gives null and a retry on the next call.
        return plugin.getBackgroundImageUri() == null ? null : new ImageLoadTask(plugin.getBackgroundImageUri(), -1, -1);
    }

    /**
     * Get the plugin sort order.
     * <p>
     * Plugins with lower sort order values should appear earlier then plugins with higher values.
     *
     * @return sort order.
     */
    public int getSortOrder() { return sortOrder; }
    /**
     * Set the plugin sort order.
     * <p>
     * Plugins with lower sort order values should appear earlier then plugins with higher values.
     *
     * @param sortOrder sort order.
     */
    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
    /**
     * Does this plugin start as a favorite?
     *
     * @return true if initial member of favorites.
     */
    public boolean isInitialFavorite() { return initialFavorite; }
    /**
     * Is this plugin an initial favorite?
     *
     * @param initialFavorite true if initial favorite.
     */
    public void setInitialFavorite(boolean initialFavorite) { this.initialFavorite = initialFavorite; }
    /**
     * Is this plugin locked as favorite?
     *
     * @return true if locked as favorite.
     */
    public boolean isLockedFavorite() { return lockedFavorite; }
    /**
     * Is this plugin an locked favorite?
     *
     * @param lockedFavorite true if locked as favorite.
     */
    public void setLockedFavorite(boolean lockedFavorite) { this.lockedFavorite = lockedFavorite; }
    /**
     * Get the plugin appearance flags.
     *
     * @return appearance flags.
     */
    public int getAppearance() { return appearance; }
    /**
     * Set plugin appearance flags.
     *
     * @param appearance appearance flags.
     */
    public void setAppearance(int appearance) { this.appearance = appearance; }
    /**
     * Get the icon background color.
     *
     * @return icon background color.
     */
    public int getIconBackgroundColor() { return iconBackgroundColor; }
    /**
     * Set the icon background color.
     *
     * @param iconBackgroundColor icon background color.
     */
    public void setIconBackgroundColor(int iconBackgroundColor) { this.iconBackgroundColor = iconBackgroundColor; }
    /**
     * Get the icon shadow color.
     *
     * @return shadow color.
     */
    public int getIconShadowColor() { return iconShadowColor; }
    /**
     * Set the icon shadow color.
     *
     * @param iconShadowColor shadow color.
     */
    public void setIconShadowColor(int iconShadowColor) { this.iconShadowColor = iconShadowColor; }
    /**
     * Get the icon corner radius.
     *
     * @return corner radius in percent of icon height.
     */
    public int getIconCornerRadius() { return iconCornerRadius; }
    /**
     * Set the icon corner radius.
     *
     * @param iconCornerRadius corner radius in percent of icon height.
     */
    public void setIconCornerRadius(int iconCornerRadius) { this.iconCornerRadius = iconCornerRadius; }
    /**
     * Get the list of locked authorizations.
     *
     * @return authorizations.
     */
    public List getAuthorizations() { return authorizations; }
    /**
     * Set the list of locked authorizations.
     *
     * @param authorizations authorizations.
     */
    public void setAuthorizations(List authorizations) { this.authorizations = authorizations; }
    /**
     * Is plugin listed in the home screen?
     *
     * @return true if listed in home screen.
     */
    public boolean isListedInHomeScreen() { return isFlagSet(this, PluginFlag.ListedInHomeScreen); }
    /**
     * Is plugin listed in the menu?
     *
     * @return true if listed in menu.
     */
    public boolean isListedInMenu() { return isFlagSet(this, PluginFlag.ListedInMenu); }
    /**
     * Is this plugin a home screen?
     *
     * @return true if home screen.
     */
    public boolean isHomeScreen() { return homeScreen; }
    /**
     * Set whether this plugin is a home screen.
     *
     * @param homeScreen true if to home screen.
     */
    protected void setHomeScreen(boolean homeScreen) { this.homeScreen = homeScreen; }
    /**
     * Is this plugin a start screen?
     *
     * @return true if start screen.
     */
    public boolean isStartScreen() { return startScreen; }
    /**
     * Set whether this plugin is a start screen.
     *
     * @param startScreen true if start screen.
     */
    protected void setStartScreen(boolean startScreen) { this.startScreen = startScreen; }

    /**
     * Is this plugin always visible?
     *
     * @return always visible.
     */
    public boolean isAlwaysVisible() { return false; }

    /**
     * Create a launch intent for this plugin.
     *
     * @param context app context.
     *
     * @return intent.
     */
    public Intent createIntent(Context context) { return null; }

    /**
     * Load plugin values.
     *
     * @param values values.
     *
     * @throws JSONException on parse error.
     */
    protected void loadPluginValues(JSONArray values) throws JSONException {}
    @Override
    public String toString() { return getIconLabel(); }
    /**
     * Compare plugin by priority.
     *
     * @param rhs right hand side to compare.
     *
     * @return sort order value.
     */
    public int compareByPriority(PluginInfo rhs) {

        // Ascending sortOrder first; ties fall back to icon label, so labels must be non-null for
        // sorting.
        if (sortOrder != rhs.sortOrder) {
            return sortOrder - rhs.sortOrder;
        }

        return getIconLabel().compareTo(rhs.getIconLabel());
    }

    protected static Uri getOptionalUri(JSONObject json, String name) throws JSONException {

        String uri = JsonHelper.getStringOrNull(json, name);

        // Parsed as given, not resolved against a base URI like the image URIs; a missing key
        // gives null.
        return uri == null ? null : Uri.parse(uri);
    }

    private static boolean isFlagSet(PluginInfo plugin, PluginFlag flag) {

        return flag.matchesAppearance(plugin.getAppearance());
    }

    /**
     * Create a fragment for this plugin.
     *
     * @param args plugin arguments, can be null.
     *
     * @return fragment or null.
     */
    public BasePluginFragment createFragment(Bundle args) {

        // Missing args or a missing view_type selects type 0, the default fragment.
        int type = 0;

        if (args != null) {
            type = args.getInt("view_type", 0);
        }

        return createFragmentForType(type);
    }

    /**
     * Create a fragment for the given view type.
     *
     * @return fragment or null.
     */
    public BasePluginFragment createFragmentForType(int viewType) {

        switch (viewType) {

            // Type 1 picks the list fragment; every other value, including 2, goes to
            // createDefaultFragment here.
            case 1:
                return createListFragment();

            default:
                return createDefaultFragment();
        }
    }

    /**
     * Create the default fragment for this plugin.
     *
     * @return fragment or null.
     */
    public BasePluginFragment createDefaultFragment() { return null; }

    /**
     * Create the list fragment for this plugin.
     *
     * @return fragment or null.
     */
    public SaveOnBackFragment createListFragment() { return null; }

    /**
     * Is this plugin directly launchable?
     *
     * @return true if launchable.
     */
    public boolean isDirectlyLaunchable() { return false; }
    /**
     * Called when the plugin is selected.
     */
    public void onSelected() {}
    /**
     * Update plugin from another plugin object.
     *
     * @param rhs right hand side plugin.
     *
     * @return true if changed.
     */
    public boolean updateFrom(PluginInfo rhs) {

        // Copies each differing field from rhs and reports whether any of them differed.
        boolean changed = false;

        if (!StreamUtils.areEqual(getPluginId(), rhs.getPluginId())) {

            setPluginId(rhs.getPluginId());
            changed = true;
        }

        // getId() is the category name, so this keeps categoryName in step.
        if (!StreamUtils.areEqual(getId(), rhs.getId())) {

            setCategoryName(rhs.getId());
            changed = true;
        }

        if (!StreamUtils.areEqual(getTitle(), rhs.getTitle())) {

            setTitle(rhs.getTitle());
            changed = true;
        }

        if (!StreamUtils.areEqual(getDescription(), rhs.getDescription())) {

            setDescription(rhs.getDescription());
            changed = true;
        }

        if (!StreamUtils.areEqual(getIconLabel(), rhs.getIconLabel())) {

            setIconLabel(rhs.getIconLabel());
            changed = true;
        }

        if (!StreamUtils.areEqual(getIconImageUri(), rhs.getIconImageUri())) {

            setIconImageUri(rhs.getIconImageUri());
            // Dropping the task makes getOrCreateIconImage build one for the new URI.
            setIconImage(null);
            changed = true;
        }

        if (!StreamUtils.areEqual(getBackgroundImageUri(), rhs.getBackgroundImageUri())) {

            setBackgroundImageUri(rhs.getBackgroundImageUri());
            setBackgroundImage(null);
            changed = true;
        }

        if (getSortOrder() != rhs.getSortOrder()) {

            setSortOrder(rhs.getSortOrder());
            changed = true;
        }

        if (isInitialFavorite() != rhs.isInitialFavorite()) {

            setInitialFavorite(rhs.isInitialFavorite());
            changed = true;
        }

        if (isLockedFavorite() != rhs.isLockedFavorite()) {

            setLockedFavorite(rhs.isLockedFavorite());
            changed = true;
        }

        if (isHomeScreen() != rhs.isHomeScreen()) {

            setHomeScreen(rhs.isHomeScreen());
            changed = true;
        }

        if (isStartScreen() != rhs.isStartScreen()) {

            setStartScreen(rhs.isStartScreen());
            changed = true;
        }

        if (getAppearance() != rhs.getAppearance()) {

            setAppearance(rhs.getAppearance());
            changed = true;
        }

        if (getIconBackgroundColor() != rhs.getIconBackgroundColor()) {

            setIconBackgroundColor(rhs.getIconBackgroundColor());
            changed = true;
        }

        if (getIconShadowColor() != rhs.getIconShadowColor()) {

            setIconShadowColor(rhs.getIconShadowColor());
            changed = true;
        }

        if (getIconCornerRadius() != rhs.getIconCornerRadius()) {

            setIconCornerRadius(rhs.getIconCornerRadius());
            changed = true;
        }

        if (!StreamUtils.areEqual(getAuthorizations(), rhs.getAuthorizations())) {

            setAuthorizations(rhs.getAuthorizations());
            changed = true;
        }

        // json is always taken from rhs but never counts as a change; only the fields above decide
        // the result.
        json = rhs.json;
        return changed;
    }

    public void onReset() {}
    /**
     * Bind the plugin icon view.
     *
     * @param context app context.
     * @param icon plugin icon view.
     * @param showIcon show the icon image?
     * @param showBackground show the background?
     * @param showShadow show the shadow?
     * @param cornerRadius default corner radius.
     * @param iconSize icon dimensions for default icons.
     */
    public void bindIconView(
        Context     context,
        View        icon,
        boolean     showIcon,
        boolean     showBackground,
        boolean     showShadow,
        float cornerRadius,
        float iconSize) {

        // The icon view must contain plugin_icon, plugin_default_background and
        // plugin_background_image.
        ImageView iconView = (ImageView) icon.findViewById(ViewIds.plugin_icon);

        // Clears any earlier bitmap; this method never sets the image itself, only visibility and
        // styling.
        iconView.setImageBitmap(null);
        iconView.setContentDescription(getIconLabel());
        iconView.setVisibility((showIcon && (getIconImageUri() != null)) ? View.VISIBLE : View.GONE);

        View         defaultBackground = icon.findViewById(ViewIds.plugin_default_background);
        ImageView    bgView = (ImageView) icon.findViewById(ViewIds.plugin_background_image);
        final boolean hasBgImage = (getBackgroundImageUri() != null);

        bgView.setImageBitmap(null);
        bgView.setContentDescription(getIconLabel());
        // When faded, exactly one of the default background and the image background is shown;
        // otherwise neither.
        defaultBackground.setVisibility((showBackground && !hasBgImage) ? View.VISIBLE : View.GONE);
        bgView.setVisibility((showBackground && hasBgImage) ? View.VISIBLE : View.GONE);

        // The layered default background is styled only while it is visible.
        if (showBackground && !hasBgImage) {

            LayerDrawable bgDrawables = (LayerDrawable) defaultBackground.getBackground();

            BitmapDrawable  bgBitmap = (BitmapDrawable) bgDrawables.findDrawableByLayerId(ViewIds.mfr_plugin_bg_bitmap_shadow);

            // mutate() keeps color, alpha and radius changes from spreading to other views that
            // share the same drawable state.
            bgBitmap.mutate();

            GradientDrawable bgBase    = (GradientDrawable) bgDrawables.findDrawableByLayerId(ViewIds.plugin_bg_base);

            bgBase.mutate();

            GradientDrawable bgShadow  = (GradientDrawable) bgDrawables.findDrawableByLayerId(ViewIds.plugin_bg_shadow);

            bgShadow.mutate();

            GradientDrawable bgSurface = (GradientDrawable) bgDrawables.findDrawableByLayerId(ViewIds.plugin_bg_surface);

            bgSurface.mutate();
            bgBase.setVisible(showBackground, false);
            bgSurface.setVisible(showBackground, false);
            bgBase.setAlpha(showBackground ? 255 : 0);
            bgSurface.setAlpha(showBackground ? 255 : 0);

            int bg = getIconBackgroundColor();

            // A zero-alpha color, including the 0 from a missing or bad value, means use the
            // resource color.
            if (Color.alpha(bg) == 0) {
                bg = context.getResources().getColor(ResourceIds.mfr_plugin_grid_item_bg);
            }

            if (showBackground) {
                bgBase.setColor(bg);
                bgSurface.setColor(bg);
            }

            bgShadow.setVisible(showShadow, false);
            bgShadow.setAlpha(showShadow ? 255 : 0);

            if (showShadow) {

                int shadow = getIconShadowColor();

                if (Color.alpha(shadow) == 0) {
                    shadow = context.getResources().getColor(ResourceIds.mfr_plugin_grid_item_bg_shadow);
                }

                bgShadow.setColor(shadow);
            }

            // Used only to decide whether the bitmap shadow can be shown.
            float defaultCornerRadius = context.getResources().getDimension(MfrDimensions.mfr_plugin_icon_corner_radius_default);
            int rPercent = getIconCornerRadius();

            // -1 means use the integer resource; if the percent is still negative, the caller's
            // cornerRadius is kept.
            if (rPercent == -1) {
                rPercent = context.getResources().getInteger(IntegerIds.mfr_plugin_icon_corner_radius_percent);
            }

            if (rPercent >= 0) {
                // E.g. 20 percent of a 100 px icon gives 20 px, halved to a 10 px radius.
                cornerRadius = ((rPercent * iconSize) / 100) / 2;
            }

            // The bitmap shadow only fits the default corner radius.
            showShadow &= (cornerRadius == defaultCornerRadius);

            bgBase.setCornerRadius(cornerRadius);
            bgShadow.setCornerRadius(cornerRadius);
            bgSurface.setCornerRadius(cornerRadius);
            // A selected icon with a non-default radius keeps the gradient shadow but hides the
            // bitmap shadow.
            bgBitmap.setVisible(showShadow, false);
            bgBitmap.setAlpha(showShadow ? 255 : 0);
        }
    }

    /**
     * Compute the icon size.
     *
     * @param width view width.
     * @param height view height.
     * @param pt padding top.
     * @param pb padding bottom.
     * @param pl padding left.
     * @param pr padding right.
     *
     * @return computed icon size.
     */
    public static float computeIconSize(float width, float height, float pt, float pb, float pl, float pr) {

        // E.g. 120x100 with padding 10 on every side gives min(100, 80) = 80; padding larger than
        // the view gives a negative size.
        width  = width - pl - pr;
        height = height - pt - pb;

        return Math.min(width, height);
    }
}
