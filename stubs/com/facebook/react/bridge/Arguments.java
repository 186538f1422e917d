// Stand-in for React Native (the JS host), whose real classes need native libraries.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new ArgumentsMap();
    }

    /**
     * Keeps its entries in the order they were put, which is how the JS log prints them.
     */
    private static class ArgumentsMap implements WritableMap {

        private final Map<String, Object> mValues = new LinkedHashMap<>();

        @Override
        public void putString(String key, String value) {
            mValues.put(key, value);
        }

        @Override
        public void putDouble(String key, double value) {
            mValues.put(key, value);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            mValues.put(key, value);
        }

        @Override
        public void putNull(String key) {
            mValues.put(key, null);
        }

        @Override
        public void putMap(String key, WritableMap value) {
            mValues.put(key, value);
        }

        @Override
        public String getString(String name) {
            return (String) mValues.get(name);
        }

        @Override
        public boolean getBoolean(String name) {
            return (Boolean) mValues.get(name);
        }

        @Override
        public double getDouble(String name) {
            return ((Number) mValues.get(name)).doubleValue();
        }

        @Override
        public ReadableType getType(String name) {
            // A missing key reads as Null here, where React Native's maps throw
            // NoSuchKeyException.
            Object value = mValues.get(name);
            if (value == null) {
                return ReadableType.Null;
            } else if (value instanceof Boolean) {
                return ReadableType.Boolean;
            } else if (value instanceof Number) {
                return ReadableType.Number;
            } else if (value instanceof String) {
                return ReadableType.String;
            }
            // Any other value is reported as Map; this stub has no arrays, which React Native
            // reports as Array.
            return ReadableType.Map;
        }

        @Override
        public ReadableMapKeySetIterator keySetIterator() {
            final Iterator<String> keys = mValues.keySet().iterator();
            return new ReadableMapKeySetIterator() {
                @Override
                public boolean hasNextKey() {
                    return keys.hasNext();
                }

                @Override
                public String nextKey() {
                    return keys.next();
                }
            };
        }

        @Override
        public String toString() {
            // Prints in Java map form, {key=value, ...}, which the tests match; React Native's
            // native maps print in their own format.
            return mValues.toString();
        }
    }
}
