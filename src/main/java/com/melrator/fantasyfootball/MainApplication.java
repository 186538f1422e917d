/*
 * Holds the app's React Native host, which lists four packages for the JS side. It also offers two
 * static hooks for code that has no React context. One emits an event through the registered
 * emit-event package. The other reports whether the main activity is showing.
 */
package com.melrator.fantasyfootball;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.WritableMap;
import com.melrator.fantasyfootball.modules.RNEmitEvent.RNEmitEventPackage;
import com.melrator.fantasyfootball.modules.RNParse.RNParsePackage;
import com.melrator.fantasyfootball.modules.RNPusherClient.RNPusherClientPackage;
import com.melrator.fantasyfootball.modules.RNSegment.RNSegmentPackage;

import java.util.Arrays;
import java.util.List;

/**
 * Registers every native module with React Native, and lets services and MainActivity emit events
 * to JS.
 */
public class MainApplication extends Application implements ReactApplication {

    /**
     * Static so that emitEvent needs no instance; this same object is listed in getPackages, so
     * events leave through the package React Native was given.
     */
    private static final RNEmitEventPackage mRNEmitEventPackage = new RNEmitEventPackage();

    // Set by MainActivity: true while it is resumed.
    static boolean activityVisible;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // React Native runs without its developer tools.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Each package is asked for its native modules when the React context is made; the
            // emit-event package is the shared static one, the other three are built fresh here.
            return Arrays.<ReactPackage>asList(
                    mRNEmitEventPackage,
                    new RNParsePackage(),
                    new RNPusherClientPackage(),
                    new RNSegmentPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * Delegates to the shared package, so it only reaches JS through the same context that
     * package's module was created with.
     */
    public static void emitEvent(String eventText, WritableMap params) {
        mRNEmitEventPackage.emitEvent(eventText, params);
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }
}
