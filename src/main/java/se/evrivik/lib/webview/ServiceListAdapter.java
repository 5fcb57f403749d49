package se.evrivik.lib.webview;

import android.view.LayoutInflater;
import android.view.View;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Offers only the methods that are keys of requiredFields. Each key maps to the contact fields that are
 * required for that method.
 */
class ServiceListAdapter extends AppSettingsController {

    final SendMessageSecondaryFragment fragment;

    private EnumMap<FeedbackMethod,EnumSet<ContactField>> requiredFields;

    private FeedbackMethod defaultMethod;

    private boolean forceUpdate;

    public ServiceListAdapter(SendMessageSecondaryFragment fragment, android.support.v4.app.FragmentActivity activity,
            Map validations,
            EnumMap<FeedbackMethod,EnumSet<ContactField>> requiredFields,
            FeedbackMethod defaultMethod, boolean forceUpdate)
    {
        // Method names come from the requiredFields keys, in enum declaration order.
        super(activity, SendMessageSecondaryFragment.toNames(requiredFields.keySet()), true, false);
        this.fragment = fragment;

        this.requiredFields = requiredFields;
        this.defaultMethod = defaultMethod;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void bindViews(FeedbackSettings settings, View root, LayoutInflater inflater) {
        super.bindViews(settings, root, inflater);
        PreferenceStore prefs = MfrApplication.getInstance().getPreferences();
        // Forces the default method in three cases: the plugin asks every time, no type is stored
        // yet, or the stored type is not offered here.
        if (forceUpdate || !settings.feedbackType.hasValue(prefs)
                || !requiredFields.containsKey(FeedbackMethod.parse(settings.feedbackType.getValue())))
        {
            feedbackTypePref.setSelectedValue(defaultMethod.getKey());
        }
    }

    @Override
    protected boolean isFieldOptional(ContactField field) {
        // A field is optional unless the selected method's set contains it.
        FeedbackMethod type = FeedbackMethod.parse(feedbackTypePref.getSelectedValue());
        return !requiredFields.get(type).contains(field);
    }

}
