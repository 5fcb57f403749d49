package se.evrivik.lib.mfr.messages;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import se.evrivik.lib.webview.CompanyHeaderConnection;
import se.evrivik.lib.webview.LayoutIds;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.SaveOnBackFragment;
import se.evrivik.lib.webview.StringResIds;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.lib.http.cache.CachePolicy;
import se.evrivik.lib.http.cache.RequestLoader;
import se.evrivik.lib.http.cache.ResultListener;

/**
 * Fragment to allow users to select the messaging settings.
 */
public class MsgSettingsFragment extends SaveOnBackFragment {

    TextView                 emptyLabel;
    private MessageSettingsView helper;
    private Uri                 groupUrl;
    private RequestLoader       loader;
    private ResultListener      listener;
    private CompanyHeaderConnection settings;

    /*************************** Application life-cycle methods ****************/

    @Override
    public void onCreate(final Bundle savedState) {

        super.onCreate(savedState);

        helper = new MessageSettingsView();

        // The stored settings, group URL, loader and listener are set up only on a fresh start.
        if (savedState == null) {

            // Reload the stored message settings.

            final MessageSettings previousSettings = MessageSettings.getInstance();
            previousSettings.loadSettings(getActivity().getApplicationContext());

            final MfrApplication app = (MfrApplication) getActivity().getApplication();

            final Object[] args = new Object[]{app.getBaseUrl(),
                                               app.getCompanyName()
                                              };
            // The format string takes the base URL and the company name, in that order.
            groupUrl = Uri.parse(getString(StringResIds.mfr_msg_group_load_url_fmt, args));
            // Must run before loadGroup, which passes these connection settings to
            // RequestLoader.getInstance.
            loadAppSettings();
            loadGroup();
            listener = new MessageListCallback(this);
        }
    }

    private void loadAppSettings() {

        settings = ((MfrApplication) getActivity().getApplication()).getConnectionHelper();
    }

    private void loadGroup() {

        loader = RequestLoader.getInstance(getActivity(), MsgGroup.class, MsgGroup.getLoader(), settings);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedState) {

        final View out = inflater.inflate(LayoutIds.msg_settings_fragment, container, false);
        emptyLabel = (TextView) out.findViewById(ViewIds.empty_label);

        final MessageSettings settings = MessageSettings.getInstance();
        // The helper is attached to the shared settings before it either loads or restores its
        // state.
        helper.attach(settings, out, inflater);

        // A fresh start loads the groups; on recreation the helper restores its state from the
        // bundle and rebuilds the views without loading.
        if (savedState == null) {

            refresh();

        } else {

            helper.restoreState(savedState);
            helper.addSettingsViews(inflater);
        }
        return out;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        super.onSaveInstanceState(outState);
        // Saved here so onCreateView can restore the helper without a reload.
        helper.saveState(outState);
    }

    /** Refresh the display from the message group list data.
     */
    private void refresh() {

        showCachedGroup();
        loadFromServer();
    }

    private void loadFromServer() {

        // Unless cached groups are shown, group views are removed and the loading text is shown
        // until the listener receives the groups.
        if (loader.getData().isEmpty()) {

            helper.clearViews();
            emptyLabel.setText(StringResIds.msg_group_loading);
            emptyLabel.setVisibility(View.VISIBLE);
        }
        loader.load(groupUrl, CachePolicy.CacheOrServer);
        loader.whenReady(listener);
    }

    /** Show any cached message group data.
     */
    private void showCachedGroup() {

        final List containers = loader.getData();

        if (containers.isEmpty() == false) {

            showGroups(containers);
        }
    }

    /** Refresh the display from the message group list loaded from the server.
     *
     * @param groups    The groups in the list.
     */
    @SuppressWarnings("unchecked")
    void showGroups(final List groups) {

        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The helper must receive the groups before it builds views from them. Views of groups
        // shown before, such as cached ones, are replaced.
        helper.clearViews();
        helper.updateGroups(groups);

        helper.addSettingsViews(inflater);
    }

    /** Store the settings if the settings view saved changes into them.
     *
     * @return  <b>true</b> if the settings were saved and stored.
     */
    @Override
    public boolean shouldPopOnBack() {

        final MessageSettings settings = MessageSettings.getInstance();

        // Settings are written to storage only when helper.save reports a change, and the same
        // result is returned.
        if (helper.save(settings)) {

            settings.saveSettings(getActivity().getApplicationContext());
            return true;

        } else {

            return false;
        }
    }
}
