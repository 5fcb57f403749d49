/*
 * Builds the send-message settings screen from the SendMessagePlugin that getPlugin returns. The
 * plugin's validations, default feedback method, show-every-time flag and enabled contact fields
 * are passed to a ServiceListAdapter. The adapter then binds the shared FeedbackSettings into the
 * inflated view and restores any saved state. Send asks the adapter to validate and save before
 * the settings are persisted and the back stack is popped. On destroy, whether a send succeeded is
 * written back to the plugin's config.
 */
package se.evrivik.lib.webview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import se.evrivik.lib.mfr.plugin.SendMessagePlugin;

public class SendMessageSecondaryFragment extends PluginFragment {

    private ServiceListAdapter adapter;

    private boolean saved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SendMessagePlugin plugin = (SendMessagePlugin) getPlugin();
        // Without a plugin the fragment leaves at once and adapter stays null, which onCreateView
        // and onSaveInstanceState both check for.
        if (plugin == null) {
            popBackStackToTag();
        }
        else {
            Map validationMap = plugin.getValidations();
            FeedbackMethod defaultMethod = plugin.getFeedbackDefault();
            boolean showAll = plugin.isEveryTime();
            EnumMap<FeedbackMethod,EnumSet<ContactField>> enabledMap = plugin.getFeedbackEnabled();
            adapter = new ServiceListAdapter(this, getActivity(),
                    validationMap, enabledMap, defaultMethod, showAll);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        if (adapter == null) {
            // A null view means the fragment shows nothing.
            return null;
        }
        View root = inflater.inflate(LayoutIds.send_message_settings_fragment, container, false);
        FeedbackSettings settings = FeedbackSettings.getInstance();
        // Settings are loaded before binding so the views start from the stored values;
        // restoreState then runs on top of them.
        settings.loadSettings(getActivity().getApplicationContext());
        adapter.bindViews(settings, root, inflater);
        if (savedInstanceState != null) {
            adapter.restoreState(savedInstanceState);
        }
        root.findViewById(ViewIds.send_button).setOnClickListener(new SendButtonClickListener(this));

        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adapter != null) {
            adapter.saveState(outState);
        }
    }

    @Override
    public void onDestroy() {
        SendMessagePlugin plugin = (SendMessagePlugin) getPlugin();
        if (plugin != null) {
            // saved is true only after a send that passed validation, so leaving any other way
            // passes false.
            plugin.config.setPrimary(saved);
        }
        super.onDestroy();
    }

    public void send() {
        FeedbackSettings settings = FeedbackSettings.getInstance();
        // Nothing is stored and the screen stays open when validation fails.
        boolean valid = adapter.validateAndSave(settings);
        if (valid) {
            settings.saveSettings(getActivity().getApplicationContext());
            saved = true;
            popBackStackToTag();
        }
    }

    /**
     * Maps each method to its key in the collection's iteration order; an empty collection gives
     * an empty array.
     */
    static String[] toNames(Collection<FeedbackMethod> methods) {
        String[] names = new String[methods.size()];
        int count = 0;
        for (FeedbackMethod method : methods) {
            names[count++] = method.getKey();
        }
        return names;
    }
}
