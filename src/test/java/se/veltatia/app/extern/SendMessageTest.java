/*
 * Drives the Message plugin under Robolectric the way a user would. Each test starts the app,
 * either with a launch URI or from the home grid, and fills the compose screen through helpers.
 * These helpers click views and answer the gallery, camera and location-picker intents with canned
 * results. The tests then move through the contact step and check the dialogs and the multipart
 * body the stub server received. Every click goes through click, which calls app.settle so pending
 * work finishes before the next assertion. The cases that use the camera share one static storage
 * folder.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import se.evrivik.lib.geo.PickLocation;
import se.evrivik.lib.webview.SendMessageFragment;
import se.evrivik.lib.webview.SendMessageSecondaryFragment;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.stub.Multipart;

/** The Message plugin: compose a text with photos and a place, the contact step, the post. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageTest extends AppTestBase {

    /**
     * Launch URI that opens the Message plugin directly, so its compose screen is the first page
     * after app.start.
     */
    private static final String MESSAGE_URI = "veltatia://start/1?type=INTERNAL&internal_app_id=Message";

    /** A gallery image, as the picker answers it. */
    private static final Uri PHOTO = Uri.parse("content://com.example.gallery/images/42");

    /**
     * Set by app.start in each test; the helpers read its window, content resolver and shadow, so
     * app.start must run before any helper is used.
     */
    private Main main;
    /**
     * Bytes of a stub PNG, served as the content behind PHOTO and expected back unchanged in the
     * posted image part.
     */
    private byte[] photo;

    @Before
    public void setUp() throws Exception {
        // Relative path, resolved against the directory the tests run in; it is read again before
        // each test.
        photo = Files.readAllBytes(Paths.get("stubs/data/files/icon-blue.png"));
    }


    @Test
    public void aTextWithAPhotoAndAPlaceIsPostedAndTheSuccessDialogShows() {
        main = app.start(MESSAGE_URI);
        // The plugin's help shows once, at the first open.
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        // Only the start of the help text is compared, so later wording in the message can change
        // without breaking the test.
        assertTrue(shadowOf(help).getMessage().toString().startsWith("Write your message, add up to four photos"));
        // Closing the help with its neutral button leaves the compose screen, whose hint is then
        // checked.
        help.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertEquals("What would you like to tell us?", field().getHint().toString());

        field().setText("The street light at the pier is out.");
        // addPhoto always uses cell 1's add button, so it only fits while that cell is empty.
        addPhoto();
        // The picker is answered with geo:55.615,12.99, so the text shown under location is just
        // the given address.
        addPlace("Kajen 2, 211 19 Malmö");
        assertTrue(cell(ViewIds.attachment_cell_1).findViewById(ViewIds.image).isShown());
        assertEquals("Kajen 2, 211 19 Malmö", ((TextView) compose().findViewById(ViewIds.location)).getText().toString());

        // More than one feedback method: Next opens the contact step, where "Don't contact me" is the default.
        click(compose().findViewById(ViewIds.next_button));
        assertTrue(app.page() instanceof SendMessageSecondaryFragment);
        assertNotNull(AppHarness.findText(root(), "How may we answer you?"));
        // Sending without touching the choices keeps the default, which the post reports as
        // feedback_type NONE.
        click(app.page().getView().findViewById(ViewIds.send_button));

        // After a successful post the app is back on the compose fragment, with the success dialog
        // on top.
        assertTrue(app.page() instanceof SendMessageFragment);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you, your message has been sent", shadowOf(done).getTitle().toString());
        Map<String, Multipart.Part> parts = post("/feedback");
        assertEquals("The street light at the pier is out.", parts.get("msg").text());
        assertEquals("Kajen 2, 211 19 Malmö", parts.get("loc").text());
        // Coordinates are posted with five decimals: 55.615 from the picker's geo URI becomes
        // "55.61500" and 12.99 becomes "12.99000".
        assertEquals("55.61500", parts.get("lat").text());
        assertEquals("12.99000", parts.get("long").text());
        // Only the presence of the latitude is checked, not the map URL's full form.
        assertTrue(parts.get("map_url").text().contains("55.615"));
        assertEquals("NONE", parts.get("feedback_type").text());
        // With NONE the email part is left out entirely; in the phone case below it is sent but
        // empty.
        assertNull(parts.get("email"));
        assertEquals("general", parts.get("form").text());
        assertTrue(parts.get("version").text().length() > 0);
        // The gallery photo is posted as image1.jpg whatever its source URI, and its bytes must
        // match the file read in setUp.
        assertEquals("image1.jpg", parts.get("image1").fileName);
        assertArrayEquals(photo, parts.get("image1").data);
        // One photo was added, so no second image part exists.
        assertNull(parts.get("image2"));

        // OK closes the screen.
        click(done.getButton(AlertDialog.BUTTON_POSITIVE));
        // The OK button leaves the Message screen, so the current page is no longer the compose
        // fragment.
        assertFalse(app.page() instanceof SendMessageFragment);
    }

    @Test
    public void theContactFieldsTheChosenMethodAsksForAreCheckedAndPosted() {
        main = app.start(MESSAGE_URI);
        field().setText("Please call me about the parking permit.");
        click(compose().findViewById(ViewIds.next_button));

        // Choosing "By phone" makes the name and phone fields required; they are still empty here.
        click(AppHarness.findText(root(), "By phone"));
        click(app.page().getView().findViewById(ViewIds.send_button));
        AlertDialog problem = ShadowAlertDialog.getLatestAlertDialog();
        // One message names every field that is missing.
        assertEquals("Please check the name and the phone number.", shadowOf(problem).getMessage().toString());
        // A failed check stops the send before any request reaches the stub server.
        assertTrue(app.stub.requests("/feedback").isEmpty());
        // The problem dialog is closed with its neutral button so the contact fields can be filled
        // in.
        problem.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        // The contact fields are found by their labels through the contact helper.
        contact("Name").setText("Anna Berg");
        contact("Phone").setText("+46 40 123 45");
        click(app.page().getView().findViewById(ViewIds.send_button));

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We will get back to you the way you chose.", shadowOf(done).getMessage().toString());
        Map<String, Multipart.Part> parts = post("/feedback");
        assertEquals("PHONE", parts.get("feedback_type").text());
        assertEquals("Anna Berg", parts.get("name").text());
        assertEquals("+46 40 123 45", parts.get("phone").text());
        // Unlike the NONE case, the email part is present but empty when the phone method is
        // chosen.
        assertEquals("", parts.get("email").text());
        // No place was marked, so no loc part is posted.
        assertNull(parts.get("loc"));
    }

    @Test
    public void aRemovedPhotoOrPlaceIsNotSentAndACameraPhotoMovesUpToTheFreedCell() throws Exception {
        // Turns on the camera feature and points external storage at the shared temp folder before
        // the app starts.
        useCameraStorage();
        main = app.start(MESSAGE_URI);
        // Dismisses the help dialog shown at the first open.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        field().setText("The bench by the fountain is broken.");
        addPhoto();

        // A different stub image, so the posted bytes show which of the two photos was sent.
        byte[] taken = Files.readAllBytes(Paths.get("stubs/data/files/icon-green.png"));
        // The returned URI is where the camera photo was written; its last segment is expected as
        // the posted file name.
        Uri output = takePhoto(taken);
        // With the gallery photo in cell 1, the camera photo fills cell 2.
        assertTrue(cell(ViewIds.attachment_cell_2).findViewById(ViewIds.image).isShown());

        // Removing the gallery photo moves the camera photo to the first cell.
        click(cell(ViewIds.attachment_cell_1).findViewById(ViewIds.delete_button));
        assertTrue(cell(ViewIds.attachment_cell_1).findViewById(ViewIds.image).isShown());
        assertTrue(cell(ViewIds.attachment_cell_2).findViewById(ViewIds.add_button).isShown());
        // After the removal only one photo is left; cell 2 offers the add button and cell 3 is
        // hidden, so only the cell after the last photo can add one.
        assertFalse(cell(ViewIds.attachment_cell_3).isShown());

        // A marked place is removed through the location button's dialog.
        addPlace("Stortorget");
        // With a place already marked, the location button opens a dialog about that place instead
        // of the picker.
        click(compose().findViewById(ViewIds.location_button));
        AlertDialog place = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The marked place", shadowOf(place).getTitle().toString());
        // The dialog's neutral button removes the place, which empties the location text.
        click(place.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals("", ((TextView) compose().findViewById(ViewIds.location)).getText().toString());

        click(compose().findViewById(ViewIds.next_button));
        click(app.page().getView().findViewById(ViewIds.send_button));
        Map<String, Multipart.Part> parts = post("/feedback");
        assertArrayEquals(taken, parts.get("image1").data);
        // A camera photo keeps its own file name, unlike the fixed image1.jpg of a gallery pick.
        assertEquals(output.getLastPathSegment(), parts.get("image1").fileName);
        assertNull(parts.get("image2"));
        // The removed place is not posted.
        assertNull(parts.get("loc"));
    }

    @Test
    public void aPhotoDeletedBeforeTheSendStopsTheSendAndTheErrorDialogShows() throws Exception {
        useCameraStorage();
        main = app.start(MESSAGE_URI);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        field().setText("The bench by the fountain is broken.");
        takePhoto(photo);
        // The photo is deleted in the gallery before the message is sent.
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(storage)) {
            // Deletes every regular file under the storage folder, including the one takePhoto
            // wrote; folders are left in place.
            files.filter(Files::isRegularFile).forEach(file -> file.toFile().delete());
        }

        click(compose().findViewById(ViewIds.next_button));
        click(app.page().getView().findViewById(ViewIds.send_button));
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // The missing file stops the send with the error dialog, and nothing is posted.
        assertEquals("The message was not sent", shadowOf(failed).getTitle().toString());
        assertTrue(app.stub.requests("/feedback").isEmpty());
    }

    @Test
    public void aPlaceRequiredReportIsRefusedWithoutAPlaceAndAServerErrorIsShown() {
        // Starts on the home grid; the "Report a place" tile opens a Message screen that requires
        // a place.
        main = app.start(null);
        assertTrue(app.tapItem("Report a place"));
        // This launch shows no help dialog, so no dialog has appeared at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // One feedback method only: no contact step, the Send button posts at once.
        field().setText("A bench is broken.");
        // The button here is send_button on the compose screen itself, not the next_button used
        // above.
        click(compose().findViewById(ViewIds.send_button));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please mark the place on the map before you send the report.",
                shadowOf(refused).getMessage().toString());
        // This form posts to /message rather than /feedback; the refusal happens before any
        // request.
        assertTrue(app.stub.requests("/message").isEmpty());
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A place without a text: the server answers with an error.
        field().setText("");
        // A place is marked but the text is empty; the app still posts, and the stub server
        // answers with an error.
        addPlace("Stortorget");
        click(compose().findViewById(ViewIds.send_button));
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The message was not sent", shadowOf(failed).getTitle().toString());
        // The failed post carried an empty msg part.
        assertEquals("", post("/message").get("msg").text());
        assertTrue(app.page() instanceof SendMessageFragment);

        // Sent again with a text, the post's own answer is shown.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        field().setText("A bench is broken.");
        click(compose().findViewById(ViewIds.send_button));
        // Two requests in all: the failed one and the successful retry.
        assertEquals(2, app.stub.requests("/message").size());
        assertEquals("Thank you, your message has been sent",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // None of the shown dialogs may still be an error dialog that is open, so the closed
        // failure dialog is not left over after the success.
        for (android.app.Dialog shown : ShadowAlertDialog.getShownDialogs()) {
            assertFalse(shown.isShowing() && "The message was not sent".equals(
                    shadowOf((AlertDialog) shown).getTitle().toString()));
        }
    }

    // --- the user's steps

    private View root() {
        // The decor view covers every fragment on the screen, so text can be searched across all
        // of them.
        return main.getWindow().getDecorView();
    }

    private View compose() {
        // Fails at once if the page is not the compose fragment, for example while the contact
        // step is open.
        assertTrue(app.page() instanceof SendMessageFragment);
        return app.page().getView();
    }

    private View cell(int id) {
        return compose().findViewById(id);
    }

    private EditText field() {
        return compose().findViewById(ViewIds.message_field);
    }

    private void click(View view) {
        // A missing view fails with a clear assertion instead of a NullPointerException.
        assertNotNull(view);
        view.performClick();
        // Lets the app's pending work finish, so the next assertion sees the result of the click.
        app.settle();
    }

    /** Picks the photo from the gallery through the add button's menu. */
    private void addPhoto() {
        click(cell(ViewIds.attachment_cell_1).findViewById(ViewIds.add_button));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        click(shadowOf(menu).getView().findViewById(ViewIds.pick_image_button));
        // Takes the pick intent the app started, checks it asks for images, and answers it.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The content is registered before the result is delivered, so the app's read of PHOTO
        // returns the photo bytes.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(photo));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PHOTO));
        app.settle();
    }

    /** The external storage; one for all cases, as FileProvider keeps the first root it reads. */
    private static java.nio.file.Path storage;

    /** Puts the shared Pictures folder inside the external storage, as on a device, with a camera. */
    private void useCameraStorage() throws Exception {
        // Reports a camera on the device, which the camera path of the plugin relies on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Created once and reused by every case in the same run.
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        ShadowEnvironment.setExternalStorageDirectory(storage);
        // Both the storage root and the public folder point at one directory, so the camera's
        // output lands under storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    /** Takes a photo with the camera button; the camera writes it to the URI it is handed. */
    private Uri takePhoto(byte[] taken) throws Exception {
        // As for an app that targets SDK 24+, a file:// URI leaving the app stops it.
        StrictMode.enableDeathOnFileUriExposure();
        // try/finally switches the StrictMode penalty off even if the click throws, so later tests
        // run without it.
        try {
            click(compose().findViewById(ViewIds.camera_button));
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the bytes through the content resolver, as a camera app would fill the output
        // URI.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(taken);
        }
        // No result data is passed, since the photo already sits at the output URI.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        app.settle();
        return output;
    }

    /** Marks a place with the location picker, answering as it does. */
    private void addPlace(String address) {
        click(compose().findViewById(ViewIds.location_button));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The location picker must be the PickLocation activity.
        assertEquals(PickLocation.class.getName(), pick.intent.getComponent().getClassName());
        // Fixed coordinates, 55.615 and 12.99, which become the posted lat "55.61500" and long
        // "12.99000".
        Intent result = new Intent(Intent.ACTION_PICK, Uri.parse("geo:55.615,12.99?z=15.0"));
        // The "Address" extra becomes both the text shown under location and the posted loc part.
        result.putExtra("Address", address);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, result);
        app.settle();
    }

    /** The text field of the contact step's cell with this label. */
    private EditText contact(String label) {
        View labelView = AppHarness.findText(root(), label);
        // The label is used as the failure message, so a missing cell names itself.
        assertNotNull(label, labelView);
        // The label and its text field are siblings in one cell, so the field is looked up under
        // the label's parent.
        return ((ViewGroup) labelView.getParent()).findViewById(ViewIds.setting_text_value);
    }

    /** The parts of the only message posted to the path. */
    private Map<String, Multipart.Part> post(String path) {
        // Exactly one request to the path is required; none, or a second one, fails here.
        assertEquals(1, app.stub.requests(path).size());
        return Multipart.parse(app.stub.requests(path).get(0));
    }
}
