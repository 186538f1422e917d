// Stand-in for React Native (the JS host), whose real classes need native libraries.
package com.facebook.react.uimanager;

/**
 * Takes no message, unlike React Native's exception.
 */
public class IllegalViewOperationException extends RuntimeException {
}
