package se.evrivik.lib.webview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import se.evrivik.lib.mfr.plugin.PluginInfo;
import se.evrivik.lib.util.log.Logger;

/**
 * Base class for the fragment used when displaying a Plugin.
 */
public class BasePluginFragment extends Fragment implements BackPressHandler {
    private String backStackTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state, the tag stays null until setBackStackTag is called.
        if (savedInstanceState != null) {
            backStackTag = savedInstanceState.getString("se.evrivik.lib.mfr.BasePluginFragment.StateKeyBackStackTag");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("se.evrivik.lib.mfr.BasePluginFragment.StateKeyBackStackTag", backStackTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume().
        unregisterBackHandler(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBackHandler(this);
    }

    /*
     * BackPressHandler
     */

    @Override
    public boolean handleBackPress() {
        // Back presses are not handled by default; subclasses may override.
        return false;
    }

    public boolean isBackStackAllowed() {
        return true;
    }

    /**
     * Get the current plugin.
     *
     * @return The plugin, or null if it isn't found.
     */
    protected PluginInfo getPlugin() {
        // The plugin ID is read from the fragment arguments; the Throwable in the log records
        // where the lookup failed.
        String pluginId = getArguments().getString("se.evrivik.lib.mfr.PluginId");
        PluginInfo plugin = ((MfrApplication) getActivity().getApplication()).getPlugin(pluginId);
        if (plugin == null) {
            Logger.error("Plugin not found, ID: " + pluginId, new Throwable());
        }
        return plugin;
    }

    /**
     * Initialise a plugin.
     *
     * @param params Optional init parameters.
     */
    public void initPlugin(Bundle params) {
        ((MfrApplication) getActivity().getApplication()).getPluginListener().launch(getPlugin(), params);
    }

    /**
     * Start a plugin.
     */
    protected void startPluginRequest(int requestId, Bundle params) {
        // params must not be null; the request ID travels inside it under the TargetRequest key.
        params.putInt("se.evrivik.lib.mfr.TargetRequest", requestId);
        ((MfrApplication) getActivity().getApplication()).getPluginListener().launch(getPlugin(), params, this);
    }

    /**
     * Register a back handler with the hosting MainActivity.
     *
     * @param handler The handler.
     */
    protected void registerBackHandler(BackPressHandler handler) {
        // Hosts other than MainActivity are ignored, so the handler is never called there.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addBackHandler(handler);
        }
    }

    protected void unregisterBackHandler(BackPressHandler handler) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeBackHandler(handler);
        }
    }

    protected StatusListener getHeaderListener() {
        StatusListener result = null;
        // Stays null when the host is not a MainActivity.
        if (getActivity() instanceof MainActivity) {
            result = ((MainActivity) getActivity()).getHeaderListener();
        }
        return result;
    }

    protected boolean isDismissable() {
        return false;
    }

    public String getBackStackTag() {
        return backStackTag;
    }

    public void setBackStackTag(String backStackTag) {
        this.backStackTag = backStackTag;
    }

    protected TaskHelperFragment getTaskHelper() {
        // Unlike the other host lookups, this casts without checking, so the host must be a
        // MainActivity.
        return ((MainActivity) getActivity()).getTaskHelper();
    }

    /**
     * Pop the back stack up to and including the entry with this
     * fragment's back stack tag.
     */
    public void popBackStackToTag() {
        // The keyboard is hidden even when there is no tag; without a tag, nothing is popped.
        if (shouldHideKeyboard()) {
            hideKeyboard();
        }
        if (getBackStackTag() != null) {
            // Also pops the entry with the tag.
            getActivity().getSupportFragmentManager().popBackStack(getBackStackTag(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    protected boolean shouldHideKeyboard() {
        return true;
    }

    protected void hideKeyboard() {
        // When getView() gives no view, nothing is done. Otherwise the focused child's window token is
        // preferred.
        View focusTarget = getView();
        if (focusTarget != null) {
            View presentFocus = focusTarget.findFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (presentFocus != null) {
                imm.hideSoftInputFromWindow(presentFocus.getWindowToken(), 0);
            } else {
                imm.hideSoftInputFromWindow(focusTarget.getWindowToken(), 0);
            }
        }
    }

}
