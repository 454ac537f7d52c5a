package com.solvilio.cmbsdk.exceptions;

/**
 * A connection through the MX Connect app failed.
 */
public class MXConnectException extends RuntimeException {
    public MXConnectException(String message) {
        super(message);
    }
}
