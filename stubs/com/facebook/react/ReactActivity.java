// Stand-in for React Native (the JS host), whose real classes need native libraries.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * When created, starts the JS app through the delegate that the subclass makes.
 */
public abstract class ReactActivity extends Activity {

    protected abstract String getMainComponentName();

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only loads the app; React Native's ReactActivity also forwards resume, pause and new
        // intents to its delegate.
        createReactActivityDelegate().loadApp();
    }
}
