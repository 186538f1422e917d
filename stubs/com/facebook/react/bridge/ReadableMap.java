// Stand-in for React Native (the JS host), whose real classes need native libraries.
package com.facebook.react.bridge;

public interface ReadableMap {

    /**
     * React Native's ReadableMap also has hasKey, isNull, getInt, getMap and getArray.
     */
    String getString(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    ReadableType getType(String name);

    ReadableMapKeySetIterator keySetIterator();
}
