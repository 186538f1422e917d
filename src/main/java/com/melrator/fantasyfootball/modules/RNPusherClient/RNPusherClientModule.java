/*
 * Bridges a Pusher realtime client to React Native JavaScript under the name RNPusherClient.
 * connect builds a client held in a static field shared by every instance, and its connection
 * listener turns state changes and errors into device events. subscribe, unsubscribe, bind and
 * unbind all act on that client and do nothing until connect has run. Bound channel events reach
 * JavaScript as Pusher.NewEvent with a name and data payload, while every other notification is an
 * event named by its own text with an empty payload.
 */
package com.melrator.fantasyfootball.modules.RNPusherClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.pusher.client.Pusher;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class RNPusherClientModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    /**
     * Device event names JavaScript listens for; the connection listener, subscribe and
     * unsubscribe emit some of them as bare names with an empty map.
     */
    static final private String PusherWillConnect = "Pusher.WillConnect";
    static final private String PusherDidConnect = "Pusher.DidConnect";
    static final private String PusherFailedWithError = "Pusher.FailedWithError";
    static final private String PusherWillAutomaticallyReconnect = "Pusher.WillAutomaticallyReconnect";
    static final private String PusherDidDisconnectWithError = "Pusher.DidDisconnectWithError";
    static final private String PusherWillAuthorizeChannel = "Pusher.WillAuthorizeChannel";
    static final private String PusherAuthorizationPayloadFromResponseData = "Pusher.AuthorizationPayloadFromResponseData";
    static final private String PusherDidFailToSubscribeToChannel = "Pusher.DidFailToSubscribeToChannel";
    static final private String PusherDidSubscribeToChannel = "Pusher.DidSubscribeToChannel";
    static final private String PusherDidUnsubscribeFromChannel = "Pusher.DidUnsubscribeFromChannel";
    static final private String PusherNewEvent = "Pusher.NewEvent";
    static final private String PusherDidReceiveErrorEvent = "Pusher.DidReceiveErrorEvent";

    /**
     * Replaced on each connect call; null before the first one, which the channel methods check
     * before touching it.
     */
    private static Pusher pusher = null;

    // The listeners that bind attached, by channel and event name, for unbind to remove.
    private static final Map<String, SubscriptionEventListener> listeners = new HashMap<>();

    public RNPusherClientModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        return constants;
    }

    @Override
    public String getName() {
        return "RNPusherClient";
    }

    @ReactMethod
    public void show(String message, int duration) {
        emitEvent(message);
    }

    @ReactMethod
    public void connect(String apiKey) {
        emitEvent("pusher connect started");
        pusher = new Pusher(apiKey);
        try {

            // Connect to pusher API
            pusher.connect(new ConnectionEventListener() {
                @Override
                public void onConnectionStateChange(ConnectionStateChange change) {
                    System.out.println("onConnectionStateChange, previous: " + change.getPreviousState() + ", current: " + change.getCurrentState());
                    // Only three transitions produce events: entering CONNECTING, entering
                    // CONNECTED, and going from CONNECTED straight to DISCONNECTED; any other
                    // change, such as CONNECTED to DISCONNECTING, is only logged.
                    if (change.getCurrentState().equals(ConnectionState.CONNECTING)) {
                        emitEvent(PusherWillConnect);
                    }
                    else if (change.getCurrentState().equals(ConnectionState.CONNECTED)) {
                        emitEvent(PusherDidConnect);
                    }
                    else if (change.getPreviousState().equals(ConnectionState.CONNECTED)) {
                        if (change.getCurrentState().equals(ConnectionState.DISCONNECTED)) {
                            emitEvent(PusherDidDisconnectWithError);
                        }
                    }

                }

                @Override
                public void onError(String message, String code, Exception e) {
                    System.out.println("onError: " + message);
                    // The class test is exact, so only a plain UnknownHostException is silenced; a
                    // null exception or any other type, including a subclass, emits
                    // FailedWithError.
                    if (e == null || !e.getClass().equals(UnknownHostException.class)) {
                        emitEvent(PusherFailedWithError);
                    }
                }
            }, ConnectionState.ALL);

            // Sent as soon as the connect call returns, whatever state the listener later reports.
            emitEvent("connected : " + apiKey);

        } catch (Exception e) {
            // The new client is already in the static field by now, so later channel calls still
            // act on it after this failure.
            emitEvent("connect error: " + e.getMessage());
        }
    }

    @ReactMethod
    public void disconnect() {
        System.out.println("disconnect");
        if (pusher != null) {
            pusher.disconnect();
        }
    }

    @ReactMethod
    public void subscribe(String channelName) {
        if (pusher != null) {
            Channel channel = pusher.getChannel(channelName);
            // Subscribes only when the client knows no channel by this name, so a repeated call
            // emits nothing; DidSubscribeToChannel follows the subscribe call directly and carries
            // no channel name.
            if (channel == null) {
                pusher.subscribe(channelName);
                emitEvent(PusherDidSubscribeToChannel);
            }
        }
    }

    @ReactMethod
    public void unsubscribe(String channelName) {
        if (pusher != null) {
            Channel channel = pusher.getChannel(channelName);
            // Mirrors subscribe: a name with no channel is ignored and emits nothing.
            if (channel != null) {
                pusher.unsubscribe(channelName);
                emitEvent(PusherDidUnsubscribeFromChannel);
            }
        }
    }

    @ReactMethod
    public void bind(final String channelName, final String eventName) {
        if (pusher != null) {
            Channel channel = pusher.getChannel(channelName);
            if (channel != null) {
                // The captured eventName, not the callback's event argument, is what JavaScript
                // receives as name.
                SubscriptionEventListener listener = new SubscriptionEventListener() {
                    @Override
                    public void onEvent(String channel, String event, String data) {
                        emitEvent(PusherNewEvent , eventName, data);
                    }
                };
                // The key joins channel and event with a slash; binding the same pair again
                // replaces the stored listener, so unbind later hands the channel only the most
                // recent one.
                listeners.put(channelName + "/" + eventName, listener);
                channel.bind(eventName, listener);
            }
        }
    }

    @ReactMethod
    public void unbind(final String channelName, final String eventName) {
        if (pusher != null) {
            Channel channel = pusher.getChannel(channelName);
            if (channel != null) {
                // The map entry is removed here; for a pair never bound, remove yields null and
                // that null is what the channel receives.
                channel.unbind(eventName, listeners.remove(channelName + "/" + eventName));
            }
        }
    }

    /**
     * Used for every event except Pusher.NewEvent; the text is the event name and the payload map
     * is always empty.
     */
    private void emitEvent(String eventText) {
        WritableMap params = Arguments.createMap();
        this.reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventText, params);
    }

    /**
     * The payload has keys "name" and "data": the Pusher event name and its data.
     */
    private void emitEvent(String eventText, String eventName, String data) {
        WritableMap params = Arguments.createMap();
        params.putString("name", eventName);
        params.putString("data", data);
        this.reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventText, params);
    }

}
