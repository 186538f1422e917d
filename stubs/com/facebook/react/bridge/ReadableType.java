// Stand-in for React Native (the JS host), whose real classes need native libraries.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
