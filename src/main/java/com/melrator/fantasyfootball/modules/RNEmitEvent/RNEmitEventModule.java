/*
 * Provides a React Native module named RNEmitEvent that lets native code send device events to
 * JavaScript through static methods. The constructor stores its context in a static field shared
 * by every instance, so the most recently built module's context serves all later emitEvent calls.
 */
package com.melrator.fantasyfootball.modules.RNEmitEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class RNEmitEventModule extends ReactContextBaseJavaModule {

    private  static ReactContext reactContext;

    public RNEmitEventModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Sends an empty map, and does nothing while no context is stored or its catalyst instance is
     * inactive.
     */
    public static void emitEvent(String eventText) {
        if(RNEmitEventModule.reactContext != null && RNEmitEventModule.reactContext.hasActiveCatalystInstance()) {
          WritableMap params = Arguments.createMap();
          RNEmitEventModule.reactContext
              .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventText, params);
        }
    }

    /**
     * Has no checks, so it needs a module to have been constructed; with reactContext still null
     * it throws NullPointerException.
     */
    public static void emitEvent(String eventText, WritableMap params) {
      reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(eventText, params);
    }

    @Override
    public String getName() {
        return "RNEmitEvent";
    }
}
