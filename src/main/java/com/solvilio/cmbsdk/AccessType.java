package com.solvilio.cmbsdk;

/**
 * What a setting request asks for: to read the setting, to change it, or any other action.
 */
enum AccessType {
    GET,
    SET,
    OTHER
}
