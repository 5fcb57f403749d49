/*
 * Exercises push handling through the harness and Robolectric: the token registration posted to
 * the stub's push paths, its move when the company changes, and the notifications built from
 * incoming push data. The push helper turns alternating keys and values into a Bundle and calls
 * onMessageReceived on a newly created GCMIntentService. It then returns the single notification
 * held by the shadow notification manager. Registration is awaited by polling the stub with
 * waitFor before its requests are read. The token and the registration flag are read from the
 * default shared preferences.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import se.evrivik.lib.mfr.messages.MessageDetailsFragment;
import se.evrivik.lib.webview.FeedbackSettings;

/** Push: the token and its registration on the server, and the notifications a push posts. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    /**
     * The Robolectric application, set before each test; shared preferences and the notification
     * manager are reached through it.
     */
    private Application context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    /** Delivers a push to the app's push service, as Google Play services would. */
    private Notification push(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments are read in pairs, so their number must be even; an odd count would index past
        // the array's end.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // A new service instance for each push, created so that its create step runs before the
        // message arrives.
        Robolectric.buildService(GCMIntentService.class).create().get().onMessageReceived("veltatia-push", data);
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification is expected, so each test pushes only once.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /** Starts the app afresh and runs the push registration it starts. */
    private void startAndRegister() {
        app.start(null);
        // waitFor polls until the stub has seen the register post; settle then lets the app finish
        // handling the answer.
        assertTrue(app.waitFor(() -> !app.stub.requests("/push/register").isEmpty()));
        app.settle();
    }

    @Test
    public void aFreshStartRegistersThePushTokenWithTheServer() {
        startAndRegister();

        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("GCM_REGISTRATION_ID", null);
        assertNotNull(token);
        Map<String, String> form = app.stub.requests("/push/register").get(0).form();
        assertEquals("veltatia", form.get("company_name"));
        assertEquals("GCM", form.get("type"));
        assertEquals(token, form.get("identifier"));
        assertEquals("7 (1.3)", form.get("version"));
        // The remaining device fields must be present, whatever their values on this runtime.
        for (String key : new String[] {"locale", "sw", "hw"}) {
            assertNotNull(key, form.get(key));
        }
        // Registration also leaves the registered flag set in preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GCM_IS_REGISTERED_ON_SERVER", false));
    }

    @Test
    public void aCompanySwitchUnregistersTheTokenAndRegistersItForTheNewCompany() {
        startAndRegister();
        String token = app.stub.requests("/push/register").get(0).form().get("identifier");

        // A link from outside opens the Config plugin with another company.
        app.controller.pause().stop().destroy();
        app.start("veltatia://start/2?type=INTERNAL&internal_app_id=Config&company_name=other");
        // Waits for the second register post, the one made for the new company.
        assertTrue(app.waitFor(() -> app.stub.requests("/push/register").size() == 2));

        // The old company name and the same token go to unregister, and then the same token is
        // registered under the new company.
        Map<String, String> unregister = app.stub.requests("/push/unregister").get(0).form();
        assertEquals("veltatia", unregister.get("company_name"));
        assertEquals(token, unregister.get("identifier"));
        Map<String, String> register = app.stub.requests("/push/register").get(1).form();
        assertEquals("other", register.get("company_name"));
        assertEquals(token, register.get("identifier"));
    }

    @Test
    public void aCompanySwitchBeforeTheTokenIsKnownWaitsForTheToken() {
        // With holdServices set, starting with another company sends no unregister posts to either
        // path yet.
        app.holdServices = true;
        app.start("veltatia://start/2?type=INTERNAL&internal_app_id=Config&company_name=other");
        assertTrue(app.stub.requests("/push/unregister").isEmpty());
        assertTrue(app.stub.requests("/device/unregister").isEmpty());

        app.holdServices = false;
        // Once services are released, the switch completes; the second plugins load marks that the
        // new company's setup has run.
        assertTrue(app.waitFor(() -> app.stub.requests("/plugins").size() == 2));
        app.settle();
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("GCM_REGISTRATION_ID", null);
        Map<String, String> unregister = app.stub.requests("/push/unregister").get(0).form();
        assertEquals("veltatia", unregister.get("company_name"));
        assertEquals(token, unregister.get("identifier"));
        assertEquals("other", app.stub.requests("/push/register").get(1).form().get("company_name"));
    }

    @Test
    public void aMessagePushOpensThatMessagesDetails() {
        // Served in place of the messages list so that message m7 exists when the notification's
        // intent opens it.
        app.stub.fail("/messages", 200, "{\"messages\":[{\"Message\":{\"id\":\"m7\",\"priority\":\"0\","
                + "\"from\":\"2024-05-06\",\"title\":\"Water cut\",\"text\":\"No water today.\"},\"Messagegroup\":[]}]}");
        Notification n = push("sourceType", "message", "sourceId", "m7", "payload", "Water cut");

        assertEquals("New message", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // The tap intent carries the message id in the same launch URI parameter that the messages
        // details test uses.
        assertEquals("m7", tap.getData().getQueryParameter("se.evrivik.lib.mfr.MsgDetailsFragment.MsgId"));

        // Starting an activity with that intent replaces the harness controller, so page() looks
        // at the new activity.
        app.controller = Robolectric.buildActivity(Main.class, tap).setup();
        app.settle();
        assertTrue(app.page() instanceof MessageDetailsFragment);
        assertNotNull(AppHarness.findText(app.controller.get().getWindow().getDecorView(), "No water today."));
    }

    @Test
    public void anyOtherPushShowsTheDefaultNotificationWithTheUsersSettings() {
        // Vibrate chosen on the Settings screen in an earlier run of the app.
        FeedbackSettings settings = FeedbackSettings.getInstance();
        settings.notificationVibrate.setValue(true);
        settings.saveSettings(context);
        // The saved value is true but the in-memory value is then false, so vibration on the
        // notification must come from the saved settings.
        settings.notificationVibrate.setValue(false);

        Notification n = push("sourceType", "news", "sourceId", "7", "payload", "The market opens at ten.", "badge", "3");

        assertEquals("Veltatia", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The market opens at ten.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The badge value becomes the notification number.
        assertEquals(3, n.number);
        // DEFAULT_VIBRATE is one bit in defaults, so it is tested by masking.
        assertTrue((n.defaults & Notification.DEFAULT_VIBRATE) != 0);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Main.class.getName(), tap.getComponent().getClassName());
        // The tap opens Main with the push data as string extras.
        assertEquals("news", tap.getStringExtra("sourceType"));
    }

    @Test
    public void aPushWithoutTextShowsTheGenericText() {
        // A push with no payload gets the generic text.
        Notification n = push("sourceType", "news");
        assertEquals("You have a new notification.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
