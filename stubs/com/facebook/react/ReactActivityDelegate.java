// Stand-in for React Native (the JS host), whose real classes need native libraries.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactContext;

public class ReactActivityDelegate {

    private final Activity mActivity;
    private final String mMainComponentName;

    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        mActivity = activity;
        mMainComponentName = mainComponentName;
    }

    protected Bundle getLaunchOptions() {
        return null;
    }

    /**
     * Makes the application's React context, with its native modules, and logs the component
     * that JS runs with its launch options.
     */
    void loadApp() {
        ((ReactApplication) mActivity.getApplication()).getReactNativeHost().getReactContext();
        // Logs in place of starting JS; the real delegate builds a root view and starts the
        // component in it.
        Log.i(ReactContext.TAG, "runApplication " + mMainComponentName + " " + getLaunchOptions());
    }
}
