/*
 * Wipes every key from the DugoutPushMessage preferences, writing synchronously with commit rather
 * than emptying values like emptyPushMessages.
 */
package com.melrator.fantasyfootball.parse;

import android.content.Context;
import android.content.SharedPreferences;

public class PushBroadcastReceiver  {

    public static void clearPushMessage(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("DugoutPushMessage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.clear();
        editor.commit();
    }

}
