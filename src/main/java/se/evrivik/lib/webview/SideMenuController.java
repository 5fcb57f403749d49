/*
 * Drives a slide-out side menu. attachView binds the menu list, overlay and main view from a root
 * view, builds a SideMenu filled with plugins, and re-applies any remembered open state.
 * Visibility is one flag, menuVisible, reflected in the list's visibility and in the main view's x
 * offset of menuWidth or zero. toggleMenu either animates the main view, with animation callbacks
 * updating the flag, or switches at once when system animations are off. After registerListener,
 * plugin changes repopulate the menu.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ListView;

import java.util.List;

import se.evrivik.common.util.ChangeListener;
import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.mfr.plugin.PluginSnapshot;

/**
 * Controller for the menu.
 */
public class SideMenuController
        implements Animation.AnimationListener, ChangeListener<PluginSnapshot> {
    protected final Context       context;
    protected final MfrApplication app;
    /**
     * Set by attachView and visible to the package so the overlay listener can find the menu list;
     * it is null until then, which setMenuVisible tolerates.
     */
    View rootView;
    /**
     * Width of the menu in pixels. It is both the main view's offset when the menu is open and the
     * distance the slide animations travel.
     */
    private final int       menuWidth;
    private View      mainView;
    private boolean    menuVisible;
    private SideMenu   sideMenu;
    private Animation  showAnimation;
    private Animation  hideAnimation;

    public SideMenuController(final MfrApplication app) {
        this.app  = app;
        this.context   = app.getApplicationContext();
        this.menuWidth = context.getResources().getDimensionPixelSize(MfrDimensions.mfr_menu_width);
    }

    protected void unregisterListener() {
        app.getPluginManager().removeChangeListener(this);
    }

    protected void registerListener() {
        app.getPluginManager().addChangeListener(this);
    }

    protected void saveState(final Bundle state) {
        state.putBoolean("se.evrivik.lib.mfr.SideMenuController.menuVisible", isMenuVisible());
    }

    protected void restoreState(final Bundle state) {
        // A missing key yields a hidden menu. Before attachView only the flag changes, and
        // attachView later applies it to the views.
        setMenuVisible(state.getBoolean("se.evrivik.lib.mfr.SideMenuController.menuVisible", false));
    }

    public void attachView(final View rootView) {
        this.rootView = rootView;
        // bindMenu must run first, because it creates the SideMenu that populateMenu fills.
        bindMenu();
        createAnimations();
        populateMenu(sideMenu, app.getPluginManager().getPlugins());
        // Calling setMenuVisible(true) again makes the new menu list visible and shifts the new
        // main view; a flag restored before attachView could not do this.
        if (isMenuVisible()) {
            setMenuVisible(true);
        }
    }

    public void updateMenu(final List<PluginInfo> plugins) {
        populateMenu(sideMenu, plugins);
   }

    final void postSetMenuVisible(final boolean state) {
        // The change runs on the calling thread's looper 100 ms later rather than immediately.
        new Handler().postDelayed(new DelayedMenuVisibility(this, state), 100);
    }

    public boolean isMenuVisible() {
        return menuVisible;
    }

    @Override
    public boolean onDataChanged(final PluginSnapshot state) {
        updateMenu(state.getPlugins());
        return false;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The flag stays true while the hide animation plays, so the list stays visible until the
        // slide ends.
        if (animation == hideAnimation) {
            setMenuVisible(false);
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
        if (animation == showAnimation) {
            setMenuVisible(true);
        }
    }

    /**
     * Rebuilds the menu from scratch: it clears it, adds a header, then adds one item for each
     * plugin flagged as listed, in list order. A null plugin list leaves only the header, and a
     * null menu before attachView does nothing.
     */
    protected void populateMenu(final SideMenu menu, final List<PluginInfo> plugins) {
        if (menu != null) {
            menu.clear();
            menu.addElement(menu.createHeader(StringResIds.menu_header));
            if (plugins != null) {
                for (final PluginInfo p: plugins) {
                    if (p.isListedInMenu()) {
                        menu.addElement(menu.createItem(p));
                    }
                }
            }
        }
    }

    private void bindMenu() {
        mainView = rootView.findViewById(ViewIds.main_view);
        applyMenuLayout(isMenuVisible());
        final ListView menuList = (ListView) rootView.findViewById(ViewIds.menu_list);
        // Clears the old menu when attachView runs again on a new root view, before replacing it.
        if (sideMenu != null) {
            sideMenu.clear();
        }
        sideMenu = new SideMenu(context, menuList, new MenuItemClickHandler(this));
        final View overlay = rootView.findViewById(ViewIds.menu_overlay);
        overlay.setOnTouchListener(new OverlayTouchListener(this));
    }

    private boolean isAnimationEnabled() {
        // Follows the system transition animation scale, taken as 1 when unset. A scale of 0 means
        // animations are off and the menu switches instantly.
        return (Settings.System.getFloat(context.getContentResolver(),
                                Settings.System.TRANSITION_ANIMATION_SCALE, 1.0f) > 0f);
    }

    private void createAnimations() {
        // Both animations end at the main view's new layout position. Showing starts menuWidth to
        // the left of the open offset, which is x 0. Hiding starts menuWidth to the right of
        // offset 0, which is the old open position. The same two objects are reused for every
        // toggle.
        showAnimation = createSlideAnimation(-menuWidth, 0);
        hideAnimation = createSlideAnimation( menuWidth, 0);
    }

    private Animation createSlideAnimation(final float fromX, final float toX) {
        final Animation a = new TranslateAnimation(Animation.ABSOLUTE, fromX,
                                                   Animation.ABSOLUTE, toX, 0, 0f, 0, 0f);
        a.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        a.setInterpolator(new AccelerateDecelerateInterpolator());
        a.setAnimationListener(this);
        return a;
    }

    public void toggleMenu() {
        animateMenu(isAnimationEnabled());
    }

    private void animateMenu(final boolean animate) {
        // The layout for the new state is applied first, and the animation starts from where the
        // old state drew the view. menuVisible still holds the old state here, so an open menu
        // picks hideAnimation.
        final boolean visible = !isMenuVisible();

        applyMenuLayout(visible);
        if (animate) {
            final Animation anim = menuVisible ? hideAnimation : showAnimation;
            if (mainView != null) {
                mainView.startAnimation(anim);
            }
        }
        else {
            setMenuVisible(visible);
        }
    }

    public void setMenuVisible(final boolean state) {
        // Sets the flag, then syncs the list's visibility and the main view's offset. It is called
        // directly, from animation callbacks, and from the delayed runnable.
        menuVisible = state;

        if (rootView != null) {
            final View menuList = rootView.findViewById(ViewIds.menu_list);
            menuList.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
        applyMenuLayout(menuVisible);
    }

    private void applyMenuLayout(final boolean visible) {
        if (mainView != null) {
            // The main view fills its parent and sits at x = menuWidth when the menu is open (for
            // example 240 px to the right for a 240 px menu), or at 0 when it is closed.
            final AbsoluteLayout.LayoutParams   params = new AbsoluteLayout.LayoutParams(
                                                           AbsoluteLayout.LayoutParams.FILL_PARENT,
                                                           AbsoluteLayout.LayoutParams.FILL_PARENT,
                                                           visible ? menuWidth : 0, 0);
            mainView.setLayoutParams(params);
        }
    }

}
