/*
 * Builds up to three groups of setting cells inside a settings screen: a choice of feedback type,
 * six contact fields, and a notification ringtone with an optional vibrate switch. The constructor
 * flags decide which groups exist. bindViews must run first, because it creates the cell fields
 * that validateAndSave, saveState, restoreState and the ringtone label code read afterwards.
 * validateAndSave checks the contact fields. If any are invalid it lists them in a
 * ValidationProblemDialog and copies nothing. Otherwise it copies the value of each enabled cell
 * into the given FeedbackSettings. The controller listens to the ringtone cell so it can keep the
 * popup button's label in step with the selection.
 */
package se.evrivik.lib.webview;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;

import se.evrivik.lib.mfr.settings.BooleanCell;
import se.evrivik.lib.mfr.settings.OptionCell;
import se.evrivik.lib.mfr.settings.PopupButton;
import se.evrivik.lib.mfr.settings.RadioCell;
import se.evrivik.lib.mfr.settings.SettingCell;
import se.evrivik.lib.mfr.settings.SettingChangeListener;
import se.evrivik.lib.mfr.settings.SettingSection;
import se.evrivik.lib.mfr.settings.TextCell;
import se.evrivik.lib.util.log.Logger;

/**
 * Helper class that manages the feedback type, contact info and notification settings views.
 */

public class AppSettingsController implements SettingChangeListener {
    /**
     * Used for string lookups, system services, the ringtone query and the fragment manager that
     * shows the validation dialog.
     */
    private final android.support.v4.app.FragmentActivity activity;
    /**
     * Type codes offered in the feedback cell. Only NONE, EMAIL, PHONE and MAIL become options.
     */
    private String[] feedbackTypes;
    private boolean feedbackEnabled;
    private boolean contactEnabled;
    private boolean notificationEnabled;
    /**
     * Worked out once in the constructor and never saved to a bundle. When false, vibratePref is
     * never created and every later use of it is skipped.
     */
    private boolean vibrateSupported;

    /**
     * The cell fields stay null until bindViews creates them, and only the fields of enabled
     * groups are ever set.
     */
    protected RadioCell feedbackTypePref;
    protected TextCell contactNamePref;
    protected TextCell contactEmailPref;
    protected TextCell contactPhonePref;
    protected TextCell contactAddressPref;
    protected TextCell contactZipCodePref;
    protected TextCell contactCityPref;
    protected RadioCell ringtonePref;
    protected BooleanCell vibratePref;
    /**
     * The button that opens the ringtone choices. Its label is set by updateRingtoneSummary, not
     * when it is inflated.
     */
    private PopupButton notificationSection;

    public AppSettingsController(
            android.support.v4.app.FragmentActivity activity, String[] feedbackTypes, boolean contactEnabled, boolean notificationEnabled) {
        this.activity = activity;
        this.feedbackTypes = feedbackTypes;
        this.contactEnabled = contactEnabled;
        this.notificationEnabled = notificationEnabled;
        this.vibrateSupported = deviceHasVibrator();
        // A null or empty array turns the feedback group off. For example, new String[0] gives
        // false and bindViews hides that section.
        this.feedbackEnabled = feedbackTypes != null && feedbackTypes.length > 0;
    }

    public void bindViews(FeedbackSettings settings, View rootView, LayoutInflater inflater) {
        LinearLayout layout;
        // The same local variable is reused for each of the three section layouts in turn.
        layout = (LinearLayout) rootView.findViewById(ViewIds.pref_feedback_category);
        if (feedbackEnabled) {
            // Clearing the options first means a second bindViews call does not append the same
            // options again.
            settings.feedbackType.clearOptions();
            for (String feedbackTypeName : feedbackTypes) {
                if ("NONE".equals(feedbackTypeName)) {
                    settings.feedbackType.addOption("NONE", activity.getString(StringResIds.pref_anonymous_title));
                } else if ("EMAIL".equals(feedbackTypeName)) {
                    settings.feedbackType.addOption("EMAIL", activity.getString(StringResIds.pref_feedback_email_title));
                } else if ("PHONE".equals(feedbackTypeName)) {
                    settings.feedbackType.addOption("PHONE", activity.getString(StringResIds.pref_feedback_phone_title));
                } else if ("MAIL".equals(feedbackTypeName)) {
                    settings.feedbackType.addOption("MAIL", activity.getString(StringResIds.pref_feedback_mail_title));
                } else {
                    // Unknown codes are only logged. For example, {"EMAIL", "FAX"} yields a cell
                    // with a single option.
                    Logger.warn("Unknown feedback type: " + feedbackTypeName);
                }
            }
            feedbackTypePref = settings.feedbackType.createCell(inflater, layout);
        } else {
            // When the group is disabled, both the header and its section are hidden.
            rootView.findViewById(ViewIds.pref_feedback_category_header).setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
        layout = (LinearLayout) rootView.findViewById(ViewIds.pref_contact_category);
        if (contactEnabled) {
            // Separators go only between cells: six contact cells get five separators.
            contactNamePref = settings.contactName.createCell(inflater, layout);
            SettingSection.addSeparator(inflater, layout);
            contactEmailPref = settings.contactEmail.createCell(inflater, layout);
            SettingSection.addSeparator(inflater, layout);
            contactPhonePref = settings.contactPhone.createCell(inflater, layout);
            SettingSection.addSeparator(inflater, layout);
            contactAddressPref = settings.contactAddress.createCell(inflater, layout);
            SettingSection.addSeparator(inflater, layout);
            contactZipCodePref = settings.contactZipCode.createCell(inflater, layout);
            SettingSection.addSeparator(inflater, layout);
            contactCityPref = settings.contactCity.createCell(inflater, layout);
        } else {
            rootView.findViewById(ViewIds.pref_contact_category_header).setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            // The privacy note may not be in every layout, hence the null check.
            View infoText = rootView.findViewById(ViewIds.pref_privacy_info);
            if (infoText != null) {
                infoText.setVisibility(View.GONE);
            }
        }
        layout = (LinearLayout) rootView.findViewById(ViewIds.pref_notification_category);
        if (notificationEnabled) {
            // The cell is built directly, not through createCell, because its options come from
            // the device's ringtones. The listener makes onChanged refresh the button label
            // whenever the selection changes.
            ringtonePref = new RadioCell(settings.notificationRingtone);
            ringtonePref.setListener(this);
            populateRingtones();
            // Runs after populateRingtones, so the full option list already exists when this call
            // is made.
            ringtonePref.replaceIfUnlisted(FeedbackSettings.defaultRingtone);

            notificationSection = new PopupButton();
            notificationSection.inflate(inflater, layout, ringtonePref);
            // Without a vibrator, neither the separator nor the vibrate cell is added.
            if (vibrateSupported) {
                SettingSection.addSeparator(inflater, layout);
                vibratePref = settings.notificationVibrate.createCell(inflater, layout);
            }
        } else {
            rootView.findViewById(ViewIds.pref_notification_label).setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false and shows the dialog when any problem is found, leaving settings untouched.
     * Otherwise it writes only the enabled groups, so a disabled group keeps whatever value
     * settings already held.
     */
    public boolean validateAndSave(FeedbackSettings settings) {
        boolean success = false;
        ArrayList<String> problems = new ArrayList<String>();
        collectValidationProblems(problems);
        if (!problems.isEmpty()) {
            ValidationProblemDialog dlg = new ValidationProblemDialog();
            Bundle args = new Bundle();
            // ValidationProblemDialog.buildMessage reads the list back under this same key.
            args.putStringArrayList("se.evrivik.lib.mfr.SettingsFragment.validationProblems", problems);
            dlg.setArguments(args);
            dlg.show(activity.getSupportFragmentManager(), "AppSettingsValidationProblem");
        } else {
            if (feedbackEnabled) {
                settings.feedbackType.setValue(feedbackTypePref.getSelectedValue());
            }
            if (contactEnabled) {
                settings.contactName.setValue(contactNamePref.getValue());
                settings.contactEmail.setValue(contactEmailPref.getValue());
                settings.contactPhone.setValue(contactPhonePref.getValue());
                settings.contactAddress.setValue(contactAddressPref.getValue());
                settings.contactZipCode.setValue(contactZipCodePref.getValue());
                settings.contactCity.setValue(contactCityPref.getValue());
            }
            if (notificationEnabled) {
                settings.notificationRingtone.setValue(ringtonePref.getSelectedValue());
                if (vibrateSupported) {
                    settings.notificationVibrate.setValue(vibratePref.isChecked());
                }
            }
            success = true;
        }
        return success;
    }

    /**
     * Each of the six checks adds at most one field label, so fields ends up with 0 to 6 entries.
     * A non-empty list becomes a single message. If the contact group is off or every field
     * passes, nothing is added.
     */
    protected void collectValidationProblems(ArrayList problems) {
        if (contactEnabled) {
            ArrayList<String> fields = new ArrayList<String>();
            addNameProblem(fields, isFieldOptional(ContactField.NAME));
            addEmailProblem(fields, isFieldOptional(ContactField.EMAIL));
            addPhoneProblem(fields, isFieldOptional(ContactField.PHONE));
            addAddressProblem(fields, isFieldOptional(ContactField.ADDRESS));
            addZipCodeProblem(fields, isFieldOptional(ContactField.ZIPCODE));
            addCityProblem(fields, isFieldOptional(ContactField.CITY));
            // Stays -1 when no field failed, which suppresses the message.
            int msgFormatId = -1;
            // The format is picked by count. For example, a failing email and phone give 2, so the
            // fields_2 format is used.
            switch (fields.size()) {
                case 1:
                    msgFormatId = StringResIds.pref_values_invalid_fields_1_fmt;
                    break;
                case 2:
                    msgFormatId = StringResIds.pref_values_invalid_fields_2_fmt;
                    break;
                case 3:
                    msgFormatId = StringResIds.pref_values_invalid_fields_3_fmt;
                    break;
                case 4:
                    msgFormatId = StringResIds.pref_values_invalid_fields_4_fmt;
                    break;
                case 5:
                    msgFormatId = StringResIds.pref_values_invalid_fields_5_fmt;
                    break;
                case 6:
                    msgFormatId = StringResIds.pref_values_invalid_fields_6_fmt;
                    break;
            }
            if (msgFormatId != -1) {
                // Pad with nulls so that all six format arguments can be read
                fields.add(null);
                fields.add(null);
                fields.add(null);
                fields.add(null);
                fields.add(null);
                // Example: with one failing field the list becomes [label, null, null, null, null,
                // null], so indices 0 to 5 are all valid. String formatting ignores arguments that
                // the chosen format never references.
                problems.add(activity.getString(msgFormatId, fields.get(0), fields.get(1), fields.get(2), fields.get(3),
                        fields.get(4), fields.get(5)));
            }
        }
    }

    /**
     * Overridable; here every contact field counts as optional.
     */
    protected boolean isFieldOptional(ContactField field) {
        // Because every field is optional here, the name, address, zip code and city checks never
        // fire. Email and phone are still checked whenever they are filled in.
        return true;
    }

    protected void addNameProblem(ArrayList fields, boolean optional) {
        // A required name is flagged only when it is empty. Its content is not checked.
        if (!optional && contactNamePref.isEmpty()) {
            fields.add(activity.getString(StringResIds.pref_values_invalid_name_field));
        }
    }

    protected void addEmailProblem(ArrayList fields, boolean optional) {
        // An optional empty email is skipped. Any other value must fully match emailPattern. For
        // example, an optional "abc" that fails the pattern is reported.
        if ((!optional || !contactEmailPref.isEmpty())
                && !FeedbackSettings.emailPattern.matcher(contactEmailPref.getValue()).matches()) {
            fields.add(activity.getString(StringResIds.pref_values_invalid_email_field));
        }
    }

    protected void addPhoneProblem(ArrayList fields, boolean optional) {
        // Same rule as for email, using phonePattern.
        if ((!optional || !contactPhonePref.isEmpty())
                && !FeedbackSettings.phonePattern.matcher(contactPhonePref.getValue()).matches()) {
            fields.add(activity.getString(StringResIds.pref_values_invalid_phone_field));
        }
    }

    protected void addAddressProblem(ArrayList fields, boolean optional) {
        // Address, zip code and city are checked for emptiness only.
        if (!optional && contactAddressPref.isEmpty()) {
            fields.add(activity.getString(StringResIds.pref_values_invalid_address_field));
        }
    }

    protected void addZipCodeProblem(ArrayList fields, boolean optional) {
        if (!optional && contactZipCodePref.isEmpty()) {
            fields.add(activity.getString(StringResIds.pref_values_invalid_zipcode_field));
        }
    }

    protected void addCityProblem(ArrayList fields, boolean optional) {
        if (!optional && contactCityPref.isEmpty()) {
            fields.add(activity.getString(StringResIds.pref_values_invalid_city_field));
        }
    }

    /**
     * Option order is fixed: the default ringtone first, then silent, then each device
     * notification tone in cursor order. Clearing first avoids duplicate options when this runs
     * again.
     */
    private void populateRingtones() {
        ringtonePref.clearOptions();
        ringtonePref
                .addOption(FeedbackSettings.defaultRingtone, activity.getString(StringResIds.pref_notification_ringtone_default_title));
        // The empty value stands for silence. PushListenerService.showNotification passes no sound
        // for an empty ringtone URI.
        ringtonePref.addOption("", activity.getString(StringResIds.pref_notification_ringtone_silent_title));
        RingtoneManager ringtoneMgr = new RingtoneManager(activity);
        ringtoneMgr.setType(RingtoneManager.TYPE_NOTIFICATION);
        Cursor cursor = ringtoneMgr.getCursor();
        while (cursor.moveToNext()) {
            String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            String notificationUri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX);
            String notificationId = cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
            // The stored value is the tone's full URI, made from the cursor's base URI with the
            // row ID appended. For example, base ".../media" and ID "12" give ".../media/12".
            Uri toneUri = Uri.withAppendedPath(Uri.parse(notificationUri), notificationId);
            ringtonePref.addOption(toneUri.toString(), notificationTitle);
        }
        // Releases the cursor once every row has been read.
        cursor.deactivate();
    }

    /**
     * Looks up the label of the selected value and formats it into the ringtone title. It needs
     * notificationSection, which exists only after bindViews has run with notifications enabled.
     */
    private void updateRingtoneSummary() {
        String selectedValue = ringtonePref.getSelectedValue();
        String label = ringtonePref.getLabel(selectedValue);
        notificationSection.setLabel(activity.getString(StringResIds.pref_notification_ringtone_title, label));
    }

    private boolean deviceHasVibrator() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing vibrator service counts as no vibrator.
        return vibrator != null && isVibratorAvailable(vibrator);
    }

    /**
     * Calls hasVibrator by reflection on the runtime class. If the method does not exist, the
     * default of true is kept. Its result counts only when it is a Boolean true. Any other
     * exception gives false.
     */
    private boolean isVibratorAvailable(Vibrator vibrator) {
        boolean hasVibrator = true;
        Method method;
        Object result;
        try {
            method = vibrator.getClass().getMethod("hasVibrator", (Class[]) null);
            if (method != null) {
                result = method.invoke(vibrator, (Object[]) null);
                hasVibrator = result != null && result instanceof Boolean && (Boolean) result;
            } else {
                hasVibrator = false;
            }
        } catch (NoSuchMethodException ex) {
            // OK, assume we have vibrator
        } catch (Exception ex) {
            hasVibrator = false;
        }
        return hasVibrator;
    }

    @Override
    public void onChanged(SettingCell setting) {
        // Compared by identity, so only changes to the ringtone cell update the label.
        if (setting == ringtonePref) {
            updateRingtoneSummary();
        }
    }

    /**
     * Refreshes the button label from the current selection each time the screen resumes.
     */
    public void onResume() {
        updateRingtoneSummary();
    }

    public void onPause() {
    }

    /**
     * Saves the three group flags, and the type list when feedback is on, so restoreState can
     * reread them. Each enabled cell then saves its own state under a short key.
     */
    public void saveState(Bundle outState) {
        // Stores the UI state of the setting cells in the bundle.
        outState.putBoolean("se.evrivik.lib.mfr.AppSettings.FeedbackTypeSettingsEnabled", feedbackEnabled);
        if (feedbackEnabled) {
            outState.putStringArray("se.evrivik.lib.mfr.AppSettings.FeedbackTypesEnabled", feedbackTypes);
        }
        outState.putBoolean("se.evrivik.lib.mfr.AppSettings.ContactInfoSettingsEnabled", contactEnabled);
        outState.putBoolean("se.evrivik.lib.mfr.AppSettings.NotificationSettingsEnabled", notificationEnabled);
        if (feedbackEnabled) {
            feedbackTypePref.saveState(outState, "feedbackType");
        }
        if (contactEnabled) {
            contactNamePref.saveState(outState, "contactName");
            contactEmailPref.saveState(outState, "contactEmail");
            contactPhonePref.saveState(outState, "contactPhone");
            contactAddressPref.saveState(outState, "contactAddress");
            contactZipCodePref.saveState(outState, "contactZipCode");
            contactCityPref.saveState(outState, "contactCity");
        }
        if (notificationEnabled) {
            ringtonePref.saveState(outState, "notificationRingtone");
            if (vibrateSupported) {
                vibratePref.saveState(outState, "notificationVibrate");
            }
        }
    }

    /**
     * The cells must already exist, so bindViews has to run first. Each flag falls back to its
     * current value when its key is absent. vibrateSupported is not restored and keeps its value
     * from the constructor.
     */
    public void restoreState(Bundle savedInstanceState) {
        feedbackEnabled = savedInstanceState.getBoolean("se.evrivik.lib.mfr.AppSettings.FeedbackTypeSettingsEnabled", feedbackEnabled);
        if (feedbackEnabled) {
            // Replaces the type list with the saved array. If the key is missing, the list becomes
            // null.
            feedbackTypes = savedInstanceState.getStringArray("se.evrivik.lib.mfr.AppSettings.FeedbackTypesEnabled");
            feedbackTypePref.restoreState(savedInstanceState, "feedbackType");
        }
        contactEnabled = savedInstanceState.getBoolean("se.evrivik.lib.mfr.AppSettings.ContactInfoSettingsEnabled", contactEnabled);
        if (contactEnabled) {
            contactNamePref.restoreState(savedInstanceState, "contactName");
            contactEmailPref.restoreState(savedInstanceState, "contactEmail");
            contactPhonePref.restoreState(savedInstanceState, "contactPhone");
            contactAddressPref.restoreState(savedInstanceState, "contactAddress");
            contactZipCodePref.restoreState(savedInstanceState, "contactZipCode");
            contactCityPref.restoreState(savedInstanceState, "contactCity");
        }
        notificationEnabled = savedInstanceState
                .getBoolean("se.evrivik.lib.mfr.AppSettings.NotificationSettingsEnabled", notificationEnabled);
        if (notificationEnabled) {
            ringtonePref.restoreState(savedInstanceState, "notificationRingtone");
            if (vibrateSupported) {
                vibratePref.restoreState(savedInstanceState, "notificationVibrate");
            }
        }
    }
}
