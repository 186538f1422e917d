/*
 * Hosts the React Native root component "mobile" and feeds it notification and deep-link data from
 * the intents that open it. The launch options copy the contextId, leagueId and messageContext
 * extras and the intent's URI. An intent delivered later becomes a pushNotificationOpened event
 * when its action is OPEN_NOTIFICATION_ACTIVITY_DUGOUT_FC. Resume and pause set
 * MainApplication.activityVisible to match whether the activity is in the foreground.
 */
package com.melrator.fantasyfootball;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.melrator.fantasyfootball.parse.PushBroadcastReceiver;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import io.branch.rnbranch.RNBranchModule;

public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "mobile";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start with the data URI of whatever intent getIntent returns then, which
        // may be null.
        RNBranchModule.initSession(getIntent().getData(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.activityVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainApplication.activityVisible = false;
    }

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The bundle returned by getLaunchOptions becomes the initial props of the "mobile"
        // component.
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Nullable
            @Override
            protected Bundle getLaunchOptions() {
                Log.d("BBB","getLaunchOptions: ");
                Bundle bundle = new Bundle();
                Intent myintent = getIntent();
                // Each extra is copied as a String only when present and nonempty, so an intent
                // with leagueId "" and contextId "7" yields a bundle holding only contextId "7".
                if(myintent.getCharSequenceExtra("contextId") != null && !myintent.getCharSequenceExtra("contextId").toString().isEmpty()) {
                    bundle.putString("contextId", myintent.getCharSequenceExtra("contextId") != null ? myintent.getCharSequenceExtra("contextId").toString() : "");
                }
                if(myintent.getCharSequenceExtra("leagueId") != null && !myintent.getCharSequenceExtra("leagueId").toString().isEmpty()) {
                    bundle.putString("leagueId", myintent.getCharSequenceExtra("leagueId") != null ? myintent.getCharSequenceExtra("leagueId").toString() : "");
                }
                if(myintent.getCharSequenceExtra("messageContext") != null && !myintent.getCharSequenceExtra("messageContext").toString().isEmpty()) {
                    bundle.putString("messageContext", myintent.getCharSequenceExtra("messageContext") != null ? myintent.getCharSequenceExtra("messageContext").toString() : "");
                }

                // CHECK IF URL (branch link) CAME HERE
                Uri data = myintent.getData();
                if(data != null) {
                    bundle.putString("url", data.toString() );
                }

                PushBroadcastReceiver.clearPushMessage(getApplicationContext());

                return bundle;

            }
        };
    }

    @Override
    public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Later getIntent calls, as in onStart and getLaunchOptions, now see this intent instead of
      // the one that created the activity.
      setIntent(intent);
        Log.d("BBB","onNewIntent: ");
      checkIfPushAndEmitEvent(intent);
    }

    private void checkIfPushAndEmitEvent(Intent intent) {
      if ("OPEN_NOTIFICATION_ACTIVITY_DUGOUT_FC".equals(intent.getAction())) {
        WritableMap params = Arguments.createMap();
        String leagueId = intent.getStringExtra("leagueId");
        String messageContext = intent.getStringExtra("messageContext");
        String contextId = intent.getStringExtra("contextId");
        // Falls back to "1", the same default the messaging service uses, so params always hold a
        // contextId; an intent with only leagueId "42" emits contextId "1" and leagueId "42".
        if(contextId == null) {
            contextId = "1"; // TODO: Put const
        }

        params.putString("contextId", contextId);

        if (!TextUtils.isEmpty(messageContext)) {
          params.putString("messageContext", messageContext);
        }

        if (!TextUtils.isEmpty(leagueId)) {
          params.putString("leagueId", leagueId);
        }

        MainApplication.emitEvent("pushNotificationOpened", params);
      }
    }
}
