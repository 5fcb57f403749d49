package se.evrivik.lib.webview;

import android.view.LayoutInflater;
import android.view.View;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Offers only the methods that are keys of favStates. Each key maps to the contact fields that are
 * optional for that method.
 */
class ServiceListAdapter extends AppSettingsController {

    final SendMessageSecondaryFragment fragment;

    private EnumMap<FeedbackMethod,EnumSet<ContactField>> favStates;

    private FeedbackMethod defaultState;

    private boolean forceUpdate;

    public ServiceListAdapter(SendMessageSecondaryFragment fragment, android.support.v4.app.FragmentActivity activity,
            Map validations,
            EnumMap<FeedbackMethod,EnumSet<ContactField>> favStates,
            FeedbackMethod defaultState, boolean forceUpdate)
    {
        // Method names come from the favStates keys, in enum declaration order.
        super(activity, SendMessageSecondaryFragment.toNames(favStates.keySet()), true, false);
        this.fragment = fragment;

        this.favStates = favStates;
        this.defaultState = defaultState;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void bindViews(FeedbackSettings settings, View root, LayoutInflater inflater) {
        super.bindViews(settings, root, inflater);
        PreferenceStore prefs = MfrApplication.getInstance().getPreferences();
        // Forces the default method in three cases: the plugin asks every time, no type is stored
        // yet, or the stored type is not offered here.
        if (forceUpdate || !settings.feedbackType.hasValue(prefs)
                || !favStates.containsKey(FeedbackMethod.parse(settings.feedbackType.getValue())))
        {
            feedbackTypePref.setSelectedValue(defaultState.getKey());
        }
    }

    @Override
    protected boolean isFieldRequired(ContactField field) {
        // A field is required unless the selected method's set contains it.
        FeedbackMethod type = FeedbackMethod.parse(feedbackTypePref.getSelectedValue());
        return !favStates.get(type).contains(field);
    }

}
