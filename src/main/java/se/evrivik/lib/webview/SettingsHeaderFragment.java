/*
 * Header for the settings view, titled from a resource and with no settings entry of its own.
 */
package se.evrivik.lib.webview;

/**
 * Header fragment for the settings view.
 */
public class SettingsHeaderFragment extends HeaderFragment {

    @Override
    protected boolean hasSettings() {
        return false;
    }

    @Override
    protected String getTitle() {
        return getString(StringResIds.settings_header);
    }

}
