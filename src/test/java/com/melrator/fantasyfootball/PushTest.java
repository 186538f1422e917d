/*
 * Robolectric tests of the push path. Each test delivers data by starting
 * MyFirebaseMessagingService with an intent. It then reads the posted notifications from the
 * shadow notification manager and the JS emits from Js.log. Before each test MainActivity is set
 * up and paused, so the app is in the background unless a test resumes it. Notification ids follow
 * the contextId, so pushes to one id stack into one notification.
 */
package com.melrator.fantasyfootball;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ShadowNotificationManager notifications;
    private ActivityController<MainActivity> activity;

    @Before
    public void appInBackground() {
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Setup logs runApplication as JS entry 0; pausing leaves the activity created but not
        // visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().pause();
    }

    /** Delivers a data message as the push service does, by starting the messaging service. */
    private void push(String... data) {
        Intent intent = new Intent(app, MyFirebaseMessagingService.class).putExtra("from", "sender-id");
        // Arguments are key, value pairs; an odd count would read past the end of the array.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private String extra(int id, String key) {
        CharSequence value = notifications.getNotification(id).extras.getCharSequence(key);
        // Null when the notification lacks the extra, as for a push with neither sender nor title.
        return value == null ? null : value.toString();
    }

    @Test
    public void backgroundMessagesStackPerContextIdAndEmit() {
        // Context 34 carries no league or message context and stays a separate notification.
        push("alert", "C", "sender", "Ann", "contextId", "34");
        push("alert", "A", "sender", "Ann", "contextId", "12", "leagueId", "7", "messageContext", "chat");
        push("alert", "B", "sender", "Ann", "contextId", "12", "leagueId", "7", "messageContext", "chat");

        // Three pushes give two notifications, because the second push to context 12 replaced the
        // first under the same id.
        assertEquals(2, notifications.size());
        assertEquals("Ann - Dugout FC", extra(12, Notification.EXTRA_TITLE));
        assertEquals("B", extra(12, Notification.EXTRA_TEXT));
        // Big text lists the stacked alerts newest first, one per line, while the plain text shows
        // only the latest.
        assertEquals("B\nA", extra(12, Notification.EXTRA_BIG_TEXT));
        assertEquals("C", extra(34, Notification.EXTRA_BIG_TEXT));
        // Tapping opens MainActivity with the push's contextId, leagueId and messageContext as
        // extras.
        Intent opened = shadowOf(notifications.getNotification(12).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Arrays.asList("12", "7", "chat"), Arrays.asList(
                opened.getStringExtra("contextId"), opened.getStringExtra("leagueId"), opened.getStringExtra("messageContext")));
        // Entries 1 to 3 are the three received emits, so entry 3 belongs to the last push.
        assertEquals("emit pushNotificationReceived {contextId=12, messageContext=chat, leagueId=7}", Js.log().get(3));

        // Feeding the tap intent to the activity emits the opened event with the same payload.
        activity.newIntent(opened);
        assertEquals("emit pushNotificationOpened {contextId=12, messageContext=chat, leagueId=7}", Js.log().get(4));
    }

    @Test
    public void visibleAppPostsAndStoresNothing() {
        // Once resumed, the activity is visible, which makes the service take the foreground path.
        activity.resume();

        push("alert", "A", "contextId", "12");

        // While the app is in front, nothing is posted and nothing is kept for context 12.
        assertEquals(0, notifications.size());
        assertEquals("", MyFirebaseMessagingService.retrievePushMessage(app, "12"));
    }

    @Test
    public void dismissingStartsANewStack() throws Exception {
        push("alert", "A", "contextId", "12");
        // Fires the dismiss intent and runs the main looper, so its handler clears the stack
        // before the next push.
        notifications.getNotification(12).deleteIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        push("alert", "B", "contextId", "12");

        // Only B remains, so the dismissal dropped A from the stack.
        assertEquals("B", extra(12, Notification.EXTRA_BIG_TEXT));
    }

    @Test
    public void titleAndContextIdRules() {
        // No contextId is given, and this notification is read back under id 1.
        push("sender", "X");
        push("sender", "", "contextId", "2");
        push("title", "T", "contextId", "3");
        push("contextId", "4");

        // A sender gives "sender - Dugout FC", an empty sender gives just Dugout FC, a title is
        // used as is, and neither leaves the title unset.
        assertEquals("X - Dugout FC", extra(1, Notification.EXTRA_TITLE));
        assertEquals("Dugout FC", extra(2, Notification.EXTRA_TITLE));
        assertEquals("T", extra(3, Notification.EXTRA_TITLE));
        assertNull(extra(4, Notification.EXTRA_TITLE));
        // A contextId that is not a number throws NumberFormatException out of the service.
        assertThrows(NumberFormatException.class, () -> push("contextId", "twelve"));
    }
}
