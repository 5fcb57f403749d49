/*
 * Checks the Settings plugin, which saves its choices when back is pressed. Each test starts the
 * app, opens Settings from the grid or by URI, and fills fields found by their labels. It then
 * presses back and settles. It checks that valid values reach both the PreferenceStore and the
 * FeedbackSettings singleton, and that invalid ones keep the screen and store nothing.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import se.evrivik.lib.mfr.plugin.SettingsPlugin;
import se.evrivik.lib.webview.FeedbackSettings;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.PreferenceStore;
import se.evrivik.lib.webview.SettingsFragment;
import se.evrivik.lib.webview.ViewIds;

/** The Settings plugin: contact details and notification choices, checked and saved on back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    @Test
    public void aValidEmailIsSavedOnBackAndShownWhenTheScreenOpensAgain() {
        Main main = app.start(null);
        assertTrue(app.tapItem("Settings"));
        assertTrue(app.page() instanceof SettingsFragment);

        // Values are typed into the fields directly; nothing is saved until back is pressed.
        field(main, "E-mail").setText("anna@north.example");
        field(main, "Name").setText("Anna Berg");
        // Back checks the fields and saves them; with valid values no dialog shows and the screen
        // closes.
        main.onBackPressed();
        app.settle();

        assertFalse(app.page() instanceof SettingsFragment);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        PreferenceStore prefs = ((MfrApplication) main.getApplication()).getPreferences();
        // Keys contactEmail and contactName in the preference store hold the saved values.
        assertEquals("anna@north.example", prefs.getString("contactEmail", null));
        assertEquals("Anna Berg", prefs.getString("contactName", null));
        // The same e-mail also reaches the contactEmail value of the FeedbackSettings singleton.
        assertEquals("anna@north.example", FeedbackSettings.getInstance().contactEmail.getValue());

        assertTrue(app.tapItem("Settings"));
        // Opening Settings again fills the fields from what was saved.
        assertEquals("anna@north.example", field(main, "E-mail").getText().toString());
        assertEquals("Anna Berg", field(main, "Name").getText().toString());
    }

    @Test
    public void malformedFieldsShowTheProblemDialogKeepTheScreenAndSaveNothing() {
        Main main = app.start(null);
        assertTrue(app.tapItem("Settings"));

        // An address without a dot after the @ is refused.
        field(main, "E-mail").setText("anna@north");
        main.onBackPressed();
        app.settle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Some settings are not valid", shadowOf(dialog).getTitle().toString());
        assertEquals("Please check the e-mail address.", shadowOf(dialog).getMessage().toString());
        // A failed check keeps the Settings screen open and writes no contactEmail key.
        assertTrue(app.page() instanceof SettingsFragment);
        PreferenceStore prefs = ((MfrApplication) main.getApplication()).getPreferences();
        assertFalse(prefs.contains("contactEmail"));

        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // A phone number with a slash is refused too; the e-mail is still invalid from before.
        field(main, "Phone").setText("010/123");
        main.onBackPressed();
        app.settle();
        // Both problems are joined in one sentence, in the order e-mail then phone.
        assertEquals("Please check the e-mail address and the phone number.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No contactPhone key is written either.
        assertFalse(prefs.contains("contactPhone"));
    }

    @Test
    public void theChosenSoundAndVibrationAreSaved() {
        // The launch URI opens Settings directly, with no tap on the grid.
        Main main = app.start("veltatia://start/1?type=INTERNAL&internal_app_id=Settings");
        View root = main.getWindow().getDecorView();
        // The button's label carries the current sound, so it is found by its full text.
        View sound = AppHarness.findText(root, "Notification sound: Default sound");
        assertNotNull(sound);

        // The sound button opens a popup listing the sounds; picking one renames the button.
        sound.performClick();
        // The sound list opens in a popup window, found through the application's shadow.
        PopupWindow window = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        View popup = window.getContentView();
        AppHarness.findText(popup, "Silent").performClick();
        // The popup's close button hides the window, and the button's label then names the chosen
        // sound.
        popup.findViewById(ViewIds.popup_close_button).performClick();
        assertFalse(window.isShowing());
        assertNotNull(AppHarness.findText(root, "Notification sound: Silent"));
        CheckedTextView vibrate = (CheckedTextView) AppHarness.findText(root, "Vibrate");
        vibrate.performClick();
        // Clicking the Vibrate item toggles it, from unchecked to checked.
        assertTrue(vibrate.isChecked());

        main.onBackPressed();
        app.settle();
        assertFalse(app.page() instanceof SettingsFragment);
        FeedbackSettings settings = FeedbackSettings.getInstance();
        // "Silent" is stored as an empty string, both in FeedbackSettings and under
        // notificationRingtone.
        assertEquals("", settings.notificationRingtone.getValue());
        assertTrue(settings.notificationVibrate.getValue());
        PreferenceStore prefs = ((MfrApplication) main.getApplication()).getPreferences();
        assertEquals("", prefs.getString("notificationRingtone", null));
        assertTrue(prefs.getBoolean("notificationVibrate", false));
    }

    @Test
    public void withoutContactInfoOnlyTheNotificationsShowAndBackSavesAtOnce() {
        Main main = app.start(null);
        ((SettingsPlugin) ((MfrApplication) main.getApplication()).getPlugin("settings"))
                .parseParams("{\"show_contact_info\": 0}");
        assertTrue(app.tapItem("Settings"));

        View root = main.getWindow().getDecorView();
        // Neither the section title nor its fields are shown, while the notification choices are.
        assertNull(AppHarness.findText(root, "Contact information"));
        assertNull(AppHarness.findText(root, "E-mail"));
        assertNotNull(AppHarness.findText(root, "Vibrate"));
        main.onBackPressed();
        app.settle();
        assertFalse(app.page() instanceof SettingsFragment);
        // With no contact fields to check, back closes the screen at once and shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The text field of the contact cell with this label. */
    private static EditText field(Main main, String label) {
        // Same lookup as the contact step in the message test: find the label, then take the
        // setting_text_value field in its parent.
        View labelView = AppHarness.findText(main.getWindow().getDecorView(), label);
        assertNotNull(label, labelView);
        return ((ViewGroup) labelView.getParent()).findViewById(ViewIds.setting_text_value);
    }
}
