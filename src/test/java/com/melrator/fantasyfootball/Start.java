/*
 * A single test used as an entry point. It reads the url system property, falling back to a league
 * link, and launches MainActivity with a VIEW intent for it. It prints the JS and Branch log
 * entries in the order they were written.
 */
package com.melrator.fantasyfootball;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches MainActivity from a link, as a phone would, and prints what JS and Branch got.
 * mvn -q test -Dtest=Start -Durl=dugoutfc://league/7
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Without -Durl the default league link is used.
        Uri url = Uri.parse(System.getProperty("url", "dugoutfc://league/7"));
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, url)).setup();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(ReactContext.TAG) || item.tag.equals("RNBranch")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
