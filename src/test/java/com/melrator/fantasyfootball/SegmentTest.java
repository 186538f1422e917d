/*
 * Checks that RNSegmentModule turns JS calls into Segment payloads. A middleware on a test-built
 * Analytics singleton records every payload it sees. The test then reads the identify, track,
 * screen and alias payloads back in call order. Values go in through the stubbed Arguments maps,
 * and a nested map shows how the module flattens properties.
 */
package com.melrator.fantasyfootball;

import android.app.Application;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.melrator.fantasyfootball.modules.RNSegment.RNSegmentModule;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.segment.analytics.integrations.AliasPayload;
import com.segment.analytics.integrations.BasePayload;
import com.segment.analytics.integrations.IdentifyPayload;
import com.segment.analytics.integrations.ScreenPayload;
import com.segment.analytics.integrations.TrackPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SegmentTest {

    @Test
    public void callsReachSegmentWithFlatProperties() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first because Segment's Analytics builder refuses a context without the internet
        // permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        // Copy-on-write because payloads are added from Segment's threads while the test thread
        // polls the size.
        List<BasePayload> sent = new CopyOnWriteArrayList<>();
        // As the singleton, this instance is what Analytics.with returns; the middleware records
        // each payload, then passes it on unchanged.
        Analytics.setSingletonInstance(new Analytics.Builder(app, "test-key").middleware(chain -> {
            sent.add(chain.payload());
            chain.proceed(chain.payload());
        }).build());
        RNSegmentModule segment = Js.context().getNativeModule(RNSegmentModule.class);
        // These keys come back through the matching trait getters; createdAt is read as a plain
        // string.
        WritableMap user = Arguments.createMap();
        user.putString("firstName", "Ann");
        user.putString("lastName", "Lee");
        user.putString("email", "ann@example.com");
        user.putString("createdAt", "2017-05-01");
        WritableMap properties = Arguments.createMap();
        // Put as a double, so 3 comes back as 3.0.
        properties.putDouble("goals", 3);
        properties.putBoolean("won", true);
        properties.putString("team", "Reds");
        // A null value must keep its key.
        properties.putNull("coach");
        // A nested map must be left out of the tracked properties.
        properties.putMap("score", Arguments.createMap());

        segment.identify("u1", user);
        segment.track("Match Viewed", properties);
        // screen is called with null properties, and its name must still arrive.
        segment.screen("League", null);
        // alias should take the identified id u1 as the previous id.
        segment.alias("u2");
        // Waits for all four payloads before reset, so that reset cannot run ahead of them.
        Js.await(() -> sent.size() == 4);
        segment.reset();

        Traits traits = ((IdentifyPayload) sent.get(0)).traits();
        assertEquals(Arrays.asList("u1", "Ann", "Lee", "ann@example.com", "2017-05-01"), Arrays.asList(
                traits.userId(), traits.firstName(), traits.lastName(), traits.email(), traits.getString("createdAt")));
        TrackPayload track = (TrackPayload) sent.get(1);
        Properties tracked = track.properties();
        assertEquals("Match Viewed", track.event());
        assertEquals(3.0, tracked.get("goals"));
        assertEquals(true, tracked.get("won"));
        assertEquals("Reds", tracked.get("team"));
        assertTrue(tracked.containsKey("coach") && tracked.get("coach") == null);
        assertFalse(tracked.containsKey("score"));
        assertEquals("League", ((ScreenPayload) sent.get(2)).name());
        assertEquals("u1", ((AliasPayload) sent.get(3)).previousId());
        // After reset the analytics context holds no user id.
        assertNull(Analytics.with(app).getAnalyticsContext().traits().userId());
    }
}
