package com.solvilio.cmbsdk;

import android.content.Context;

/**
 * Facts about the MX Connect app, through whose service a reader is reached.
 */
class MXHelper {
    static String getMXConnectApplicationId(Context context) {
        return "com.solvilio.mxconnect";
    }
}
