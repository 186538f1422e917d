/*
 * Forwards analytics calls from React Native JavaScript, under the name RNSegment, to the Segment
 * Analytics client obtained from the React context. screen and track convert an optional
 * JavaScript property map into Segment Properties through getProperties, while identify reads four
 * fixed string fields into Traits.
 */
package com.melrator.fantasyfootball.modules.RNSegment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;

import java.util.HashMap;
import java.util.Map;

public class RNSegmentModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext reactContext;

    public RNSegmentModule(ReactApplicationContext reactContext) {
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
        return "RNSegment";
    }

    @ReactMethod
    public void alias(String userId) {
        Analytics.with(reactContext).alias(userId);
    }

    @ReactMethod
    public void identify(String userId, ReadableMap userDetails) {
        // Reads firstName, lastName, email and createdAt as strings, and passes no options.
        Analytics.with(reactContext).identify(userId, new Traits()
                .putFirstName(userDetails.getString("firstName"))
                .putLastName(userDetails.getString("lastName"))
                .putEmail(userDetails.getString("email"))
                .putCreatedAt(userDetails.getString("createdAt")),
            null);
    }

    @ReactMethod
    public void reset() {
        Analytics.with(reactContext).reset();
    }

    @ReactMethod
    public void screen(String screen, ReadableMap properties) {
        // A null map from JavaScript is sent as null properties rather than an empty set; track
        // does the same.
        Properties props = null;
        if (properties != null) {
            props = getProperties(properties);
        }

        // The category argument is null, so only the screen name and properties are sent.
        Analytics.with(reactContext).screen(null, screen, props);
    }

    @ReactMethod
    public void track(String toTrack, ReadableMap properties) {
        Properties props = null;
        if (properties != null) {
            props = getProperties(properties);
        }

        Analytics.with(reactContext).track(toTrack, props);
    }

    private Properties getProperties(ReadableMap properties) {
        Properties props = new Properties();

        ReadableMapKeySetIterator iterator = properties.keySetIterator();
        while(iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // Only scalar types are copied; a nested map or array matches no case and its key is
            // dropped.
            switch (properties.getType(key)) {
                case Null:
                    // A JavaScript null keeps its key with a null value instead of being skipped.
                    props.putValue(key, null);
                    break;
                case Boolean:
                    props.putValue(key, properties.getBoolean(key));
                    break;
                case Number:
                    // Every JavaScript number arrives as a double, so 3 is stored as 3.0.
                    props.putValue(key, properties.getDouble(key));
                    break;
                case String:
                    props.putValue(key, properties.getString(key));
                    break;
            }
        }

        return props;
    }

}
