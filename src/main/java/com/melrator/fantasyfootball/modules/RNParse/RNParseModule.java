/*
 * Exposes to React Native JavaScript, under the module name RNParse, one call that reads the
 * Firebase instance ID token and instance ID and hands both to a JavaScript callback.
 */
package com.melrator.fantasyfootball.modules.RNParse;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;
import java.util.Map;

public class RNParseModule extends ReactContextBaseJavaModule {

    private static final String TAG = "RNParseModule";

    private ReactApplicationContext reactContext;

    public RNParseModule(ReactApplicationContext reactContext) {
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
        return "RNParse";
    }

    @ReactMethod
    public void getFirebaseTokenAndInstanceId(Callback successCallback, Callback errorCallback) {
        // Only IllegalViewOperationException is routed to errorCallback; any other exception
        // thrown here leaves both callbacks uninvoked.
        try {
            String newToken = FirebaseInstanceId.getInstance().getToken();
            String id = FirebaseInstanceId.getInstance().getId();

            // The token is passed first and the ID second, so the JavaScript success callback
            // receives them in that argument order.
            successCallback.invoke(newToken, id);

        } catch (IllegalViewOperationException e) {
            errorCallback.invoke(e.getMessage());
        }
    }

}
