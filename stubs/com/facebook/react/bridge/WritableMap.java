// Stand-in for React Native (the JS host), whose real classes need native libraries.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {

    /**
     * React Native's WritableMap also has putInt, putArray and merge.
     */
    void putString(String key, String value);

    void putDouble(String key, double value);

    void putBoolean(String key, boolean value);

    void putNull(String key);

    void putMap(String key, WritableMap value);
}
