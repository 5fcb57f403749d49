/*
 * Shows the app's feedback and contact settings through an AppSettingsController and saves them
 * when the user goes back. The shared FeedbackSettings are loaded from storage only on first
 * creation. After recreation the controller restores the unsaved edits from the saved state
 * instead. Leaving with back is allowed only once the values validate, and only then are they
 * persisted.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.evrivik.lib.mfr.plugin.SettingsPlugin;

public class SettingsFragment extends SaveOnBackFragment {

    private AppSettingsController adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingsPlugin plugin = (SettingsPlugin) getPlugin();
        // Contact info is shown when there is no plugin.
        boolean showContactInfo = plugin != null ? plugin.isShowContactInfo() : true;
        adapter = new AppSettingsController(getActivity(), null, showContactInfo, true);
        // Reloading here after recreation would be pointless, since restoreState replaces the
        // fields with the saved edits.
        if (savedInstanceState == null) {
            FeedbackSettings settings = FeedbackSettings.getInstance();
            settings.loadSettings(getActivity().getApplicationContext());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(LayoutIds.settings_fragment, container, false);

        FeedbackSettings settings = FeedbackSettings.getInstance();
        adapter.bindViews(settings, root, inflater);
        if (savedInstanceState != null) {
            // Runs after bindViews, so the restored values land in views that already exist.
            adapter.restoreState(savedInstanceState);
        }
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        adapter.saveState(outState);
    }

    @Override
    public boolean shouldPopOnBack() {
        boolean valid = false;
        FeedbackSettings settings = FeedbackSettings.getInstance();
        // Returning false keeps the user on the screen while the input is invalid.
        valid = adapter.validateAndSave(settings);
        if (valid) {
            settings.saveSettings(getActivity().getApplicationContext());
        }
        return valid;
    }
}
