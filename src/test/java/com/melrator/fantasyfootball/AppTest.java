/*
 * Robolectric tests of how MainActivity and the Firebase services reach JS. Each test launches the
 * activity or a service under the stubbed React Native. It then reads what reached JS from the log
 * that the stub ReactContext writes under its tag. When an activity is set up, its first log entry
 * is the runApplication line, so emit checks either skip that entry or start no activity.
 */
package com.melrator.fantasyfootball;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melrator.fantasyfootball.modules.RNParse.RNParseModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Deep link on the launch intent; tests expect it back as the url launch option and as the
     * link Branch receives.
     */
    private static final String LINK = "dugoutfc://league/7";

    @Test
    public void launchPassesExtrasAndLinkAndClearsStoredMessages() {
        Context app = RuntimeEnvironment.getApplication();
        // A stored message for context 5, which launching with contextId 5 must clear, as the last
        // assertion checks.
        app.getSharedPreferences("DugoutPushMessage", 0).edit().putString("message5", "Old").commit();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))
                .putExtra("contextId", "5").putExtra("leagueId", "7").putExtra("messageContext", "");

        Robolectric.buildActivity(MainActivity.class, intent).setup();

        String run = Js.log().get(0);
        // Launch options print as a Bundle; mobile is the component name JS is started with.
        assertTrue(run, run.startsWith("runApplication mobile Bundle[{"));
        assertTrue(run, run.contains("url=" + LINK) && run.contains("contextId=5") && run.contains("leagueId=7"));
        assertFalse(run, run.contains("messageContext"));
        // retrievePushMessage gives an empty string once nothing is stored for the id.
        assertEquals("", MyFirebaseMessagingService.retrievePushMessage(app, "5"));
    }

    @Test
    public void startHandsTheLinkToBranch() {
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();

        // Branch's session start is seen as the first entry logged under the RNBranch tag.
        assertEquals("initSession " + LINK, ShadowLog.getLogsForTag("RNBranch").get(0).msg);
    }

    @Test
    public void openedNotificationEmitsOnlyForItsAction() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();

        // Only the first intent has the notification-opened action; the second uses another action
        // and league, so only leagueId 7 should be emitted.
        activity.newIntent(new Intent("OPEN_NOTIFICATION_ACTIVITY_DUGOUT_FC").putExtra("leagueId", "7"));
        activity.newIntent(new Intent("OTHER").putExtra("leagueId", "8"));

        // Entry 0 is the runApplication line from setup. No contextId extra was put, yet the
        // expected payload carries contextId=1.
        assertEquals(Arrays.asList("emit pushNotificationOpened {contextId=1, leagueId=7}"), Js.log().subList(1, Js.log().size()));
    }

    @Test
    public void tokenRefreshEmitsTokenAndId() {
        // Makes the React context first: only an activity launch would make it otherwise, and this
        // test starts none.
        Js.context();
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        // Exactly one emit, carrying the same token and id that FirebaseInstanceId reports.
        assertEquals(Collections.singletonList("emit firebaseTokenRefreshed {firebaseDeviceToken=" + instanceId.getToken()
                + ", firebaseInstanceId=" + instanceId.getId() + "}"), Js.log());
    }

    @Test
    public void parseCallsBackWithTokenAndId() {
        List<Object> answer = new ArrayList<>();

        // Success arguments are appended in order; the error callback adds a marker that would
        // make the comparison fail.
        Js.context().getNativeModule(RNParseModule.class).getFirebaseTokenAndInstanceId(
                args -> answer.addAll(Arrays.asList(args)), args -> answer.add("error"));

        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        assertEquals(Arrays.asList(instanceId.getToken(), instanceId.getId()), answer);
    }
}
