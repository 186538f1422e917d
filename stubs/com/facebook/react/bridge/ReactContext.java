// Stand-in for React Native (the JS host), whose real classes need native libraries.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS side is a log under TAG: each event emitted to JS is written with its payload.
 */
public class ReactContext extends ContextWrapper {

    public static final String TAG = "ReactNativeJS";

    private final List<NativeModule> mNativeModules = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModules(List<NativeModule> nativeModules) {
        mNativeModules.addAll(nativeModules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule nativeModule : mNativeModules) {
            if (moduleInterface.isInstance(nativeModule)) {
                return moduleInterface.cast(nativeModule);
            }
        }
        return null;
    }

    /**
     * Active once the host has made the native modules of its packages.
     */
    public boolean hasActiveCatalystInstance() {
        // True once modules are added; React Native instead checks for a live bridge instance.
        return !mNativeModules.isEmpty();
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Whatever interface is asked for, this gives an emitter that only logs; React Native
        // returns a proxy into the JS runtime.
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
                (eventName, data) -> Log.i(TAG, "emit " + eventName + " " + data);
        return jsInterface.cast(emitter);
    }
}
