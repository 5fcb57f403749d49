package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import se.evrivik.lib.mfr.plugin.SettingsPlugin;

public class SettingsFragment extends SaveOnBackFragment {

    private AppSettingsController adapter;


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        SettingsPlugin plugin = (SettingsPlugin) getPlugin();
        // Without a SettingsPlugin, contact info is shown.
        boolean showContactInfo = plugin != null ? plugin.isShowContactInfo() : true;
        adapter = new AppSettingsController(l(), null, showContactInfo, true);
        // Loads stored settings only on a fresh start. After recreation, the shared
        // FeedbackSettings and the saved state are used instead.
        if (savedInstanceState == null) {
            FeedbackSettings settings = FeedbackSettings.getInstance();
            settings.load(l().getApplicationContext());
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View root = inflater.inflate(LayoutIds.settings_fragment, container, false);

        FeedbackSettings settings = FeedbackSettings.getInstance();
        adapter.bindViews(settings, root, inflater);
        if (savedInstanceState != null) {
            adapter.restoreState(savedInstanceState);
        }
        return root;
    }

    @Override
    public void x() {
        super.x();
        adapter.resume();
    }

    @Override
    public void w() {
        super.w();
        adapter.pause();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        adapter.saveState(outState);
    }

    /**
     * Back pops the fragment only when the input validates, and settings are saved first. Invalid
     * input keeps the screen open.
     */
    @Override
    public boolean shouldPopOnBack() {
        boolean valid = false;
        FeedbackSettings settings = FeedbackSettings.getInstance();
        valid = adapter.validateAndSave(settings);
        if (valid) {
            settings.save(l().getApplicationContext());
        }
        return valid;
    }
}
