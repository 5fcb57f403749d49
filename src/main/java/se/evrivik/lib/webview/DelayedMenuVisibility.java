/*
 * Carries a target menu state so that a Handler can later apply it through the controller's
 * setMenuVisible.
 */
package se.evrivik.lib.webview;

class DelayedMenuVisibility implements Runnable {
    final SideMenuController menuController;
    final boolean menuVisible;

    DelayedMenuVisibility(final SideMenuController controller, final boolean visible) {
        menuController = controller;
        menuVisible = visible;
    }

    @Override
    public void run() {
        menuController.setMenuVisible(menuVisible);
    }
}
