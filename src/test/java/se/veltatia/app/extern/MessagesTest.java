/*
 * Drives the messages screens through the shared app harness. Each test starts the app either at
 * the InternalMessage launch URI or at the home screen, taps by visible text, and checks the
 * current page, the list contents, the badge and the box. Each test's start call sets the main
 * field, and the root, back and historyTitles helpers read it, so a test must assign it before
 * using them. Back presses are followed by settle so that the page change has finished before the
 * next assertion. The settings test also reads the form posted to the device registration path.
 */
package se.veltatia.app.extern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import se.evrivik.lib.mfr.messages.Message;
import se.evrivik.lib.mfr.messages.MessageDetailsFragment;
import se.evrivik.lib.mfr.messages.MsgHistoryFragment;
import se.evrivik.lib.mfr.messages.MsgSettingsFragment;
import se.evrivik.lib.webview.ViewIds;
import se.evrivik.stub.StubServer;

/** Messages: history, details, group settings and the registration they feed, badge and box. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    /**
     * Launch URI that starts the app on the message history; the details test appends a message id
     * parameter to it.
     */
    private static final String MESSAGES = "veltatia://start/1?type=INTERNAL&internal_app_id=InternalMessage";

    /**
     * Set at the start of each test; it is null until then, so the helpers below must not run
     * before start.
     */
    private Main main;

    /**
     * The whole window's view tree, used as the search root for AppHarness.findText.
     */
    private View root() {
        return main.getWindow().getDecorView();
    }

    /**
     * Presses back and then settles, so the following assertions see the page that the back press
     * leads to.
     */
    private void back() {
        main.onBackPressed();
        app.settle();
    }

    /** The titles in the history list, in its order. */
    private List<String> historyTitles() {
        ListView list = main.findViewById(ViewIds.msg_list);
        List<String> titles = new ArrayList<>();
        // getCount and getItemAtPosition read the adapter, so every message is counted, not only
        // rows that have been laid out as child views.
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((Message) list.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void historyListsTheMessagesAndOpensOne() {
        main = app.start(MESSAGES);

        assertTrue(app.page() instanceof MsgHistoryFragment);
        // All four messages, in the order the list adapter holds them.
        assertEquals(List.of("Water cut on Harbour Street", "Road works on Main Road",
                "Spring market on Saturday", "New opening hours at the town hall"), historyTitles());

        app.tap("Road works on Main Road");
        assertTrue(app.page() instanceof MessageDetailsFragment);
        assertNotNull(AppHarness.findText(root(), "Main Road is narrowed to one lane until the end of May."));
        assertNotNull(AppHarness.findText(root(), "Message"));

        // Back in the history the read message is greyed, the others are not.
        back();
        // Colours are compared as the ARGB ints returned by getCurrentTextColor, so the read row
        // and an unread row must match these values exactly.
        assertEquals(0xFF757575, ((TextView) AppHarness.findText(root(), "Road works on Main Road")).getCurrentTextColor());
        assertEquals(0xFF212121, ((TextView) AppHarness.findText(root(), "Spring market on Saturday")).getCurrentTextColor());
    }

    @Test
    public void settingsUnfollowingAGroupHidesItsMessagesAndIsRegistered() {
        main = app.start(MESSAGES);
        app.tap("Settings");
        assertTrue(app.page() instanceof MsgSettingsFragment);
        // All groups starts checked, so every group is followed before the test changes anything.
        CheckedTextView all = (CheckedTextView) AppHarness.findText(root(), "All groups");
        assertTrue(all.isChecked());

        // Unfollowing one group clears the All groups tick.
        app.tap("Events");
        assertFalse(all.isChecked());
        // Cleared here so the register posts checked below are only the ones made on leaving
        // settings.
        app.stub.clearRequests();
        back();

        assertTrue(app.page() instanceof MsgHistoryFragment);
        // Spring market, the Events message, has dropped out of the history.
        assertEquals(List.of("Water cut on Harbour Street", "Road works on Main Road",
                "New opening hours at the town hall"), historyTitles());
        // Leaving settings posted at least one registration; only the first one is checked.
        List<StubServer.Request> posts = app.stub.requests("/device/register");
        assertFalse(posts.isEmpty());
        Map<String, String> form = posts.get(0).form();
        // The post replaces the saved groups and names the followed groups as indexed fields. With
        // Events unfollowed, two names remain at indices 0 and 1. They are compared as a set, so
        // their order does not matter, and index 2 must be absent.
        assertEquals("replace", form.get("message_savemode"));
        assertEquals("messages", form.get("message_plugin_id"));
        assertEquals("false", form.get("message_all_groups"));
        assertEquals(java.util.Set.of("roads", "water"),
                java.util.Set.of(form.get("message_groupname[0]"), form.get("message_groupname[1]")));
        assertNull(form.get("message_groupname[2]"));
    }

    @Test
    public void launchUriOpensTheMessageItNames() {
        // The appended message id makes the start open that message's details instead of the
        // history.
        main = app.start(MESSAGES + "&se.evrivik.lib.mfr.MsgDetailsFragment.MsgId=m2");
        assertTrue(app.page() instanceof MessageDetailsFragment);
        assertNotNull(AppHarness.findText(root(), "Spring market on Saturday"));
    }

    @Test
    public void badgeCountsUnreadMessagesAndOpensTheHistory() {
        // A null URI starts on the home screen, where the badge counts all four messages as
        // unread.
        main = app.start(null);
        TextView counter = main.findViewById(ViewIds.msg_badge_counter);
        assertEquals("4", counter.getText().toString());

        AppHarness.tapView(main.findViewById(ViewIds.msg_badge));
        app.settle();
        assertTrue(app.page() instanceof MsgHistoryFragment);
        // Reading one message and then backing out twice returns to home with the count down by
        // one, from 4 to 3.
        app.tap("Spring market on Saturday");
        back();
        back();

        counter = main.findViewById(ViewIds.msg_badge_counter);
        assertEquals("3", counter.getText().toString());
    }

    @Test
    public void boxShowsTheFirstUnreadPriorityMessageAndOpensIt() {
        main = app.start(null);
        // On home the box shows while an unread priority message exists.
        View box = main.findViewById(ViewIds.msg_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals("Water cut on Harbour Street",
                ((TextView) box.findViewById(ViewIds.title)).getText().toString());

        AppHarness.tapView(box);
        app.settle();
        assertTrue(app.page() instanceof MessageDetailsFragment);
        assertNotNull(AppHarness.findText(root(), "Water cut on Harbour Street"));
        back();

        // Once its message has been read, the box is hidden on returning home.
        assertEquals(View.GONE, main.findViewById(ViewIds.msg_box).getVisibility());
    }
}
