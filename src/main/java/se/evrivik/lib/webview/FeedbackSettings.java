/*
 * Defines one shared section of persistent settings covering the feedback type, contact details
 * and notification preferences. Each setting is a field built with its storage key, its default
 * and, for text, a keyboard input type. settingsArray hands them to the SettingSection base
 * through getSettings, and getInstance returns the single object.
 */
package se.evrivik.lib.webview;

import android.view.inputmethod.EditorInfo;

import java.util.regex.Pattern;

import se.evrivik.lib.mfr.settings.BooleanSetting;
import se.evrivik.lib.mfr.settings.RadioSetting;
import se.evrivik.lib.mfr.settings.Setting;
import se.evrivik.lib.mfr.settings.SettingSection;
import se.evrivik.lib.mfr.settings.TextSetting;

/**
 * Persistent settings used to configure user contact details and ringtone.
 */
public class FeedbackSettings extends SettingSection {
    /**
     * Must stay above instance. Static fields initialize in textual order and this one is not a
     * compile-time constant, so moving instance first would build the ringtone setting with a null
     * default.
     */
    static final String defaultRingtone =
            android.provider.Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    static final Pattern emailPattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    /**
     * Accepts one or more digits, plus signs, hyphens or spaces, for example "+46 70-123".
     */
    static final Pattern phonePattern = Pattern.compile("[-0-9+ ]+");
    private static final FeedbackSettings instance = new FeedbackSettings();

    /** The radio setting for the feedback type used.
     */
    public final RadioSetting     feedbackType             = new RadioSetting("feedbackType", "NONE");
    /**
     * Name of the contact.
     */
    public final TextSetting      contactName              = new TextSetting(
             "contactName", "", StringResIds.pref_contact_name_title,
            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
                    | EditorInfo.TYPE_TEXT_VARIATION_PERSON_NAME
    );
    /**
     * E-mail of the contact.
     */
    public final TextSetting      contactEmail             = new TextSetting(
            "contactEmail", "", StringResIds.pref_contact_email_title,
            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    /**
     * Phone number of the contact.
     */
    public final TextSetting      contactPhone             = new TextSetting(
            "contactPhone", "", StringResIds.pref_contact_phone_title,
            EditorInfo.TYPE_CLASS_PHONE);
    /**
     * Postal address of the contact.
     */
    public final TextSetting      contactAddress           = new TextSetting(
            "contactAddress", "", StringResIds.pref_contact_address_title,
            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
                    | EditorInfo.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
    /**
     * Postal zip code of the contact.
     */
    public final TextSetting      contactZipCode           = new TextSetting(
            "contactZipCode", "", StringResIds.pref_contact_zipcode_title,
            EditorInfo.TYPE_CLASS_NUMBER);
    /**
     * Postal city of the contact.
     */
    public final TextSetting      contactCity              = new TextSetting(
            "contactCity", "", StringResIds.pref_contact_city_title,
            EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_WORDS
                    | EditorInfo.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
    /**
     * The notification ringtone.
     */
    public final RadioSetting     notificationRingtone     = new RadioSetting(
            "notificationRingtone", defaultRingtone);
    /**
     * Flag if the notification should vibrate.
     */
    public final BooleanSetting   notificationVibrate      = new BooleanSetting(
            "notificationVibrate", false, StringResIds.pref_notification_vibrate);

    /**
     * Instance fields initialize in textual order, so this array must stay below the settings it
     * holds; otherwise it would capture nulls.
     */
    final private Setting[]  settingsArray = {
            feedbackType, contactName, contactEmail, contactPhone,
            contactAddress, contactZipCode, contactCity,
            notificationRingtone, notificationVibrate};

    /**
     * Private so that the object returned by getInstance is the only one.
     */
    private FeedbackSettings() {}

    /**
     * @return The default instance of the feedback settings.
     */
    public static FeedbackSettings getInstance() {
        return instance;
    }

    @Override
    protected Setting[] getSettings() {
        return settingsArray;
    }
}
