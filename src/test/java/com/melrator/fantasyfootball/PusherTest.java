/*
 * Runs RNPusherClientModule against a local Pusher server that is started once for the class. It
 * follows each JS emit the module produces through connect, subscribe, bind and unbind, then a
 * dropped connection, reconnect and disconnect. Socket work finishes on other threads, so most
 * checks go through Js.await.
 */
package com.melrator.fantasyfootball;

import com.melrator.fantasyfootball.modules.RNPusherClient.RNPusherClientModule;
import com.pusher.server.LocalPusherServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

// Conscrypt, which Robolectric installs first, can't init the JDK's TLS that both peers use here.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class PusherTest {

    private static LocalPusherServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalPusherServer();
        server.startAndWait();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stopServer();
    }

    private static int count(String line) {
        // Counts emits of this name whose payload is empty, logged as {}.
        return Collections.frequency(Js.log(), "emit " + line + " {}");
    }

    @Test
    public void liveUpdatesReachJs() throws Exception {
        RNPusherClientModule pusher = Js.context().getNativeModule(RNPusherClientModule.class);

        // show emits its text as an event name, so hello is counted like any event.
        pusher.show("hello", 1);
        pusher.connect("KEY");
        Js.await(() -> count("Pusher.DidConnect") == 1);
        // Each connect-step event was emitted exactly once.
        for (String line : new String[] {"hello", "pusher connect started", "Pusher.WillConnect", "connected : KEY"}) {
            assertEquals(line, 1, count(line));
        }

        pusher.subscribe("ch");
        // A second subscribe to the same channel must not give a second subscription event.
        pusher.subscribe("ch");
        pusher.bind("ch", "score");
        pusher.bind("ch", "end");
        Js.await(() -> {
            // Triggered on every poll, since the server may not yet know of the subscription when
            // the first trigger goes out.
            server.trigger("ch", "score", "1-0");
            return Js.log().contains("emit Pusher.NewEvent {name=score, data=1-0}");
        });
        assertEquals(1, count("Pusher.DidSubscribeToChannel"));

        pusher.unbind("ch", "score");
        server.trigger("ch", "score", "2-0");
        server.trigger("ch", "end", "full time");
        // 2-0 is sent before full time, so waiting for full time gives 2-0 the chance to arrive
        // had score still been bound.
        Js.await(() -> Js.log().contains("emit Pusher.NewEvent {name=end, data=full time}"));
        assertFalse(Js.log().contains("emit Pusher.NewEvent {name=score, data=2-0}"));

        pusher.unsubscribe("ch");
        // Checked at once, without waiting.
        assertEquals(1, count("Pusher.DidUnsubscribeFromChannel"));
        // Dropping the connection from the server side must surface as a disconnect-with-error
        // event.
        server.dropConnections();
        Js.await(() -> count("Pusher.DidDisconnectWithError") == 1);

        pusher.connect("KEY");
        // A new connect after the drop gives a second DidConnect.
        Js.await(() -> count("Pusher.DidConnect") == 2);
        pusher.disconnect();
        // disconnect closes the socket, seen as no connections left on the server.
        Js.await(() -> server.getConnections().isEmpty());
    }
}
