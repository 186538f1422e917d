/*
 * Turns each incoming Firebase data message into a status-bar notification when the app is not
 * visible, and reports it to a running activity's JavaScript. Text shown for each contextId is
 * kept in the DugoutPushMessage preferences, so a new message's expanded view shows its alert
 * above the earlier text. Tapping the notification opens MainActivity with the
 * OPEN_NOTIFICATION_ACTIVITY_DUGOUT_FC action and the contextId, messageContext and leagueId
 * extras. MainActivity turns those extras into launch options or a pushNotificationOpened event.
 */
package com.melrator.fantasyfootball;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.melrator.fantasyfootball.parse.NotificationDeleteBroadcastReceiver;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "SERVICE_M_PUSH_ZZZ";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "From: " + message.getFrom());

        // All fields come from the data payload; any key may be absent, giving null.
        Map<String, String> data = message.getData();
        String alert = data.get("alert");
        if(alert == null) {
            alert = "Notification received.";
        }

        String leagueId = data.get("leagueId");
        String messageContext = data.get("messageContext");

        String title = data.get("title");
        String sender = data.get("sender");
        // A title is built only when none was sent and a sender exists: sender "Coach" gives
        // "Coach - Dugout FC", an empty sender gives "Dugout FC", and with neither the title stays
        // null.
        if(title == null) {
            if(sender != null) {
                title = sender + (sender.length() > 0 ? " - " : "") + "Dugout FC";
            }
        }

        String contextId = data.get("contextId");
        if(contextId == null) {
            contextId = "1"; // TODO: Put const
        }

        // The notification's id is contextId's first nine digits, so each contextId keeps one
        // notification that its next message replaces; parsing throws when it isn't numeric
        int notificationId;
        // Nine digits always fit an int, since 999,999,999 is below 2,147,483,647; a ten-digit id
        // such as "1234567890" becomes 123456789.
        if(contextId.length() > 9) {
            notificationId = Integer.parseInt(contextId.substring(0,9));
        } else {
            notificationId = Integer.parseInt(contextId);
        }


        // While visible, nothing is posted, stored or emitted for this message.
        if (MainApplication.isActivityVisible()) {
            // No need to send notification to Android's status bar since app is open
        } else {
            Context applicationContext = this.getApplicationContext();

            // Returns "" when nothing is stored for this contextId, which counts as no previous
            // message.
            String previousMessage = retrievePushMessage(applicationContext, contextId);
            boolean hasPreviousMessage = previousMessage.length() > 0;

            // With stored text "Goal!" and alert "Kickoff", this gives "Kickoff\nGoal!"; since the
            // combined text is what gets stored, each message adds to it.
            String expandableMessage = alert + (hasPreviousMessage ? "\n" + previousMessage : "");


            // Decide what Activity to be opened when the user select the notification
            Activity activity = getRunningActivity();
            Intent activityIntent;
            if(activity != null) {
                // Reuses the running activity's own intent object, so the action and extras below
                // are written into it.
                activityIntent = activity.getIntent();
            } else {
                activityIntent = new Intent(applicationContext, MainActivity.class);
            }
            // MainActivity emits the open event only for intents with this action
            activityIntent.setAction("OPEN_NOTIFICATION_ACTIVITY_DUGOUT_FC");
            activityIntent.putExtra("contextId", contextId);
            activityIntent.putExtra("messageContext", messageContext);
            activityIntent.putExtra("leagueId", leagueId);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call with a matching intent
            // reuses this PendingIntent and overwrites its extras with the newest message's.
            PendingIntent pendingIntent = PendingIntent.getActivity(applicationContext, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Get our notification using the NotificationCompat.Builder
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(applicationContext)

                    // Set Icon
                    .setSmallIcon(R.drawable.dugout_notification_icon)

                    // Set Large Icon
                    .setLargeIcon(BitmapFactory.decodeResource(applicationContext.getResources(), R.drawable.dugout_notification_icon_large))

                    // Set Title
                    .setContentTitle(title)

                    // Set PendingIntent into Notification
                    .setContentIntent(pendingIntent)

                    .setDeleteIntent(getDeletePendingIntent(applicationContext))

                    // Use default sound, vibration and lights
                    .setDefaults(NotificationCompat.DEFAULT_ALL)

                    // Set Ticker Message
                    .setTicker(String.format(Locale.getDefault(), "%s: %s", title, alert))

                    // Set Auto Cancel
                    .setAutoCancel(true)

                    .setPriority(NotificationCompat.PRIORITY_HIGH)


                    .setContentText(alert)

                    // Set Notification Style
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(expandableMessage));

            // Stored before notifying, so the next message for this contextId starts from the text
            // now shown.
            storePushMessage(applicationContext, contextId, expandableMessage);

            // Get Notification Manager
            NotificationManager notificationmanager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationmanager.notify(notificationId, notificationBuilder.build());

            // The received event goes only to a running activity found by reflection, and only
            // when the app is not visible.
            if (activity != null) {
                WritableMap params = Arguments.createMap();
                if (!contextId.isEmpty()) {
                    params.putString("contextId", contextId);
                }
                if (!TextUtils.isEmpty(messageContext)) {
                    params.putString("messageContext", messageContext);
                }

                if (!TextUtils.isEmpty(leagueId)) {
                    params.putString("leagueId", leagueId);
                }
                MainApplication.emitEvent("pushNotificationReceived", params);
            }
        }
    }

    /**
     * Reads the hidden ActivityThread.mActivities map by reflection and returns the activity of
     * the first record in iteration order, or null when the map is empty. Any reflective failure
     * is rethrown as a RuntimeException, which leaves onMessageReceived before the notification is
     * posted.
     */
    public static Activity getRunningActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            ArrayMap activities = (ArrayMap) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                return (Activity) activityField.get(activityRecord);
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Request code 0 and no flags give each notification the same broadcast to
     * NotificationDeleteBroadcastReceiver, with no extras identifying which notification was
     * dismissed.
     */
    public static PendingIntent getDeletePendingIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), NotificationDeleteBroadcastReceiver.class);
        return PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent, 0);
    }

    /**
     * Replaces any earlier text for this contextId with the full combined text.
     */
    private static void storePushMessage(Context context, String contextId, String message) {
        // Keys look like "message1" for contextId "1". commit writes synchronously.
        SharedPreferences.Editor preferences = context.getSharedPreferences("DugoutPushMessage", Context.MODE_PRIVATE).edit();
        preferences.putString("message" + contextId, message);
        preferences.commit();
    }

    public static String retrievePushMessage(Context context, String contextId) {
        SharedPreferences prefs = context.getSharedPreferences("DugoutPushMessage", Context.MODE_PRIVATE);
        return prefs.getString("message" + contextId, "");
    }
}
