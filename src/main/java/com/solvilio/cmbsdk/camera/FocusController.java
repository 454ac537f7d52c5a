package com.solvilio.cmbsdk.camera;

/**
 * Focuses the camera; focusTime is the time in milliseconds that it gives the camera to focus.
 */
public class FocusController {
    public static int focusTime = 3000;
}
