/*
 * Forwards each Firebase token refresh to the React side. It reads the current token and instance
 * id, logs only the id, and emits both through MainApplication.emitEvent under
 * "firebaseTokenRefreshed".
 */
package com.melrator.fantasyfootball;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "SERVICE_ID_PUSH_ZZZ";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        String id = FirebaseInstanceId.getInstance().getId();
        Log.d(TAG, "Refreshed token, id=" + id);

        WritableMap params = Arguments.createMap();
        // The token goes into the event map and is not logged.
        params.putString("firebaseDeviceToken", refreshedToken);
        params.putString("firebaseInstanceId", id);
        MainApplication.emitEvent("firebaseTokenRefreshed", params);
    }
}
