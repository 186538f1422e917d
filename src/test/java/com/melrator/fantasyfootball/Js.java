/*
 * Helpers for reading the stubbed JS side. They give the shared React context built by the
 * application's host and the list of entries logged to JS. A polling wait covers work that
 * finishes on other threads.
 */
package com.melrator.fantasyfootball;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * The JS side as the tests see it: the app's React context, and what the stand-in logged to JS.
 */
class Js {

    static ReactContext context() {
        // Same context on every call, made on first use, so modules found here are the ones
        // MainActivity uses.
        return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactContext();
    }

    static List<String> log() {
        List<String> lines = new ArrayList<>();
        // Entries come back in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ReactContext.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * Polls every 20 ms for up to 10 s. The condition runs on each pass, so any side effect in it
     * repeats. A final check fails the test on timeout.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
