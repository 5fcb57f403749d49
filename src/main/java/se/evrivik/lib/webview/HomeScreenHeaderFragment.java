package se.evrivik.lib.webview;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.evrivik.lib.mfr.messages.MessagePresenter;

/**
 * Home screen header show button for the side menu.
 */
public class HomeScreenHeaderFragment extends HeaderFragment {
    /**
     * Bundle key for whether the side menu was open; written in onSaveInstanceState and read back
     * in onCreateView.
     */
    private static final String MENU_VISIBLE = "se.evrivik.lib.mfr.HomeScreenHeaderFragment.MenuVisible";
    /// The session manager for the side menu.
    SideMenuController menu;
    /// The connected app instance.
    private MfrApplication app;

    /**
     * Provides an optional custom view to the header.
     */
    private MessagePresenter headerPresenter;
    private View headerView;

    /**
     * Looks up the side menu controller and the header presenter from the app.
     *
     * @param activity the parent activity for the fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        // The cast assumes the host activity's application is an MfrApplication. Either lookup may
        // return null, and every later use checks for that.
        super.onAttach(activity);
        app = (MfrApplication) activity.getApplication();
        menu = app.getSideMenu();
        headerPresenter = app.getMessagePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerView = inflater.inflate(LayoutIds.home_screen_header_fragment, container, false);
        View menuButton = headerView.findViewById(ViewIds.menu_button);

        // With a menu controller the layout must contain the menu button, since it is used
        // unchecked. Without one, the button is hidden if present.
        if (menu != null) {
            menuButton.setOnClickListener(new HeaderMenuClickListener(this));
            // The menu state is only restored on recreation, and defaults to closed when the key
            // is missing.
            if (savedInstanceState != null) {
                boolean opened = savedInstanceState.getBoolean(MENU_VISIBLE, false);
                menu.setMenuVisible(opened);
            }
        } else if (menuButton != null) {
            menuButton.setVisibility(View.GONE);
        }
        if (headerPresenter != null) {
            headerPresenter.bind(headerView);
        }

        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches the menu to the view with id root, after the superclass call.
        if (menu != null) {
            menu.attachView(getActivity().findViewById(ViewIds.root));
        }
        if (headerPresenter != null) {
            headerPresenter.refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved when there is no menu, and the restore side then has nothing to read.
        if (menu != null) {
            outState.putBoolean(MENU_VISIBLE, menu.isMenuVisible());
        }
    }

}
