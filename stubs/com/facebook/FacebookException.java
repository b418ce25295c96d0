/*
 * Stand-in for the Facebook SDK's exception (a sign-in service; the served AAR needs resources
 * this build does not make).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
