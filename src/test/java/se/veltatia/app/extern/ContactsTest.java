/*
 * Robolectric tests of the contacts list and of calling or mailing a contact. Tests open the list
 * from its home tile or a start link. The choice dialog is inspected through ShadowAlertDialog,
 * and started intents through the activity's shadow. AppHarness.installApp registers handler apps
 * so that call and mail intents can resolve. One test changes the plugin's parameters while the
 * app runs. Another swaps the stub's response and reloads the list.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import se.evrivik.lib.mfr.contacts.ContactsFragment;
import se.evrivik.lib.mfr.plugin.ContactsPlugin;
import se.evrivik.lib.webview.MfrApplication;
import se.evrivik.lib.webview.ViewIds;

/** The Contacts plugin: the list of its category's contacts, and calling or mailing one. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppTestBase {

    /**
     * Opens the contacts plugin directly.
     */
    private static final String CONTACTS = "veltatia://start/1?type=INTERNAL&internal_app_id=Contacts";

    @Test
    public void theTileListsTheContactsOfThePluginCategoryWithTheirFields() {
        Main main = app.start(null);
        app.tap("Contacts");

        assertTrue(app.page() instanceof ContactsFragment);
        // The first contacts request names the company in its query.
        assertEquals("veltatia", app.stub.requests("/contacts").get(0).query.get("company"));
        View root = main.getWindow().getDecorView();
        // The category header shows. The contacts checked absent afterwards lie outside the
        // plugin's category.
        assertNotNull(AppHarness.findText(root, "North office"));
        for (String shown : new String[] {"Anna Berg", "Office manager", "010-123 45 01",
                "Phone hours: Mon–Fri 8–16", "anna@north.example", "Bo Ek", "010-123 45 02"}) {
            assertNotNull(shown, AppHarness.findText(root, shown));
        }
        assertNull(AppHarness.findText(root, "Cecilia Dahl"));
        assertNull(AppHarness.findText(root, "David Falk"));
        // Bo Ek has no e-mail: neither address nor icon shows on his row.
        View bo = ((ListView) main.findViewById(ViewIds.contacts_list)).getChildAt(1);
        assertEquals(View.GONE, bo.findViewById(ViewIds.email_method).getVisibility());
        assertEquals(View.GONE, bo.findViewById(ViewIds.email_icon).getVisibility());
        // Only Anna Berg has an image.
        assertFalse(app.stub.requests("/files/icon-green.png").isEmpty());
    }

    @Test
    public void aContactWithPhoneAndMailOffersACallAndAMail() {
        Main main = app.start(CONTACTS);
        // Without a handler for the call intent, no call can start. The test without confirmation
        // shows the toast for that case.
        AppHarness.installApp("com.example.tel", Intent.ACTION_CALL, "tel", null);
        AppHarness.installApp("com.example.mailto", Intent.ACTION_VIEW, "mailto", null);

        app.tap("Anna Berg");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Anna Berg", shadowOf(dialog).getTitle().toString());
        assertEquals("Call or e-mail Anna Berg?", shadowOf(dialog).getMessage().toString());
        // With both phone and mail, the positive button calls and the neutral button mails.
        Button phone = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Phone", phone.getText().toString());
        phone.performClick();
        app.settle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The shown number 010-123 45 01 is dialled as +46101234501. The leading 0 gives way to
        // +46, and the spaces and dash are dropped.
        assertEquals("tel:+46101234501", call.getDataString());

        // The first choice closed the dialog, so the contact is tapped again to reopen it.
        app.tap("Anna Berg");
        Button mail = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("E-mail", mail.getText().toString());
        mail.performClick();
        app.settle();
        Intent write = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, write.getAction());
        assertEquals("mailto:anna@north.example", write.getDataString());
    }

    @Test
    public void aContactWithoutMailOffersOnlyTheConfirmedCall() {
        Main main = app.start(CONTACTS);
        AppHarness.installApp("com.example.tel", Intent.ACTION_CALL, "tel", null);

        app.tap("Bo Ek");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call Bo Ek?", shadowOf(dialog).getMessage().toString());
        // With no mail, the neutral button is hidden, and the positive button reads Call instead
        // of Phone.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        Button call = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Call", call.getText().toString());
        call.performClick();
        app.settle();
        assertEquals("tel:+46101234502", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutConfirmCallASingleNumberIsCalledAtOnceOrAToastSaysNoAppCan() {
        Main main = app.start(null);
        ((ContactsPlugin) ((MfrApplication) main.getApplication()).getPlugin("contacts"))
                .parseParams("{\"category_name\": \"north\", \"confirm_call\": 0}");
        // The parameters were changed before the tile was tapped. The list therefore opens with
        // category north and confirm_call 0.
        app.tap("Contacts");

        app.tap("Bo Ek");
        // With no handler installed, neither a dialog nor an activity appears. Only the toast with
        // the dialled number does.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("No app on this device can call +46101234502.", ShadowToast.getTextOfLatestToast());

        // Once a handler exists, the same tap starts the call at once, still without a dialog.
        AppHarness.installApp("com.example.tel", Intent.ACTION_CALL, "tel", null);
        app.tap("Bo Ek");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+46101234502", call.getDataString());
    }

    @Test
    public void aContactThatLostItsMailShowsNoMailAfterTheListIsLoadedAgain() throws Exception {
        Main main = app.start(null);
        app.tap("Contacts");
        assertEquals(View.VISIBLE, annaRow(main).findViewById(ViewIds.email_method).getVisibility());

        // Reads the stub's own contacts data from a path relative to the working directory.
        String contacts = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/data/contacts-veltatia.json")), "UTF-8");
        // Serves that data with status 200 in place of the real response. Only the first match is
        // removed, which is Anna's e-mail field.
        app.stub.fail("/contacts", 200, contacts.replaceFirst(
                "\\{\\s*\"Contactfield\": \\{\\s*\"name\": \"email\"\\s*},\\s*\"value\": \"anna@north.example\"\\s*},", ""));
        // Back and then the tile again make the list load anew from the changed response.
        main.onBackPressed();
        app.settle();
        app.tap("Contacts");

        // The reloaded row must not keep the e-mail shown before.
        assertEquals(View.GONE, annaRow(main).findViewById(ViewIds.email_method).getVisibility());
    }

    /**
     * Anna Berg is the first shown row in the list.
     */
    private static View annaRow(Main main) {
        return ((ListView) main.findViewById(ViewIds.contacts_list)).getChildAt(0);
    }

    @Test
    public void aFailedLoadSaysThereAreNoContacts() {
        // The contacts load fails with status 500 and the body down.
        app.stub.fail("/contacts", 500, "down");
        Main main = app.start(CONTACTS);

        TextView empty = main.findViewById(ViewIds.empty_label);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty label shows the fixed no-contacts text.
        assertEquals("No contacts to show.", empty.getText().toString());
    }

}
