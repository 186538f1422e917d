package com.melrator.fantasyfootball.parse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotificationDeleteBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // clear the saved push message
        emptyPushMessages(context);
    }

    /**
     * Sets every saved message to an empty string rather than removing its key, since the shared
     * delete intent does not tell which notification was dismissed. apply writes asynchronously.
     */
    public static void emptyPushMessages(Context context) {

        // clear the shared preferences message
        SharedPreferences dugoutPushMessage = context.getSharedPreferences("DugoutPushMessage", Context.MODE_PRIVATE);
        SharedPreferences.Editor pushMessageEditor = dugoutPushMessage.edit();
        for (String key : dugoutPushMessage.getAll().keySet()) {
            pushMessageEditor.putString(key, "");
        }
        pushMessageEditor.apply();

    }

}
