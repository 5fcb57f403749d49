package se.evrivik.lib.webview;

/**
 * Footer fragment of the home screen.
 */
public class HomeScreenFooterFragment extends FooterFragment {

    /**
     * Only the layout differs from the base footer fragment.
     */
    @Override
    protected int getLayoutId() {
        return LayoutIds.home_screen_footer_fragment;
    }
}
