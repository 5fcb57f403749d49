package se.evrivik.lib.webview;

import java.util.Comparator;

import se.evrivik.lib.webview.SideMenu.MenuElement;
import se.evrivik.lib.mfr.plugin.PluginInfo;

/**
 * <p>Defines the sort order of menu elements: elements tagged with a
 * {@link PluginInfo} are ordered by their sort order and placed after
 * elements without one.</p>
 */
final class MenuElementComparator implements Comparator<MenuElement> {

    @Override
    public int compare(MenuElement lhs, MenuElement rhs) {
        return compareElements(lhs, rhs);
    }

    /**
     * Untagged elements sort before elements tagged with a PluginInfo and compare equal among
     * themselves. Tagged elements sort by getSortOrder(): orders 5 and 2 give 3, so the order-2
     * element comes first.
     */
    public int compareElements(MenuElement lhs, MenuElement rhs) {
        // Stays 0 when neither tag is a PluginInfo.
        int order = 0;
        if (lhs.getTag() instanceof PluginInfo) {
            if (rhs.getTag() instanceof PluginInfo) {
                // Compare orders:
                order = ((PluginInfo) lhs.getTag()).getSortOrder() -
                        ((PluginInfo) rhs.getTag()).getSortOrder();
            }
            else {
                // Move elements with info to end of list:
                order = 100;
            }
        }
        else if (rhs.getTag() instanceof PluginInfo) {
            // Also make sure that RHS is after LHS:
            order = -100;
        }
        return order;
    }

}
