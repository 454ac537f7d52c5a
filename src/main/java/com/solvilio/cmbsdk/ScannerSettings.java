package com.solvilio.cmbsdk;

/**
 * State shared by the settings of a scanner. groupBounds cuts Parameter's ordinals into the nine
 * groups that handleSetting tells apart: group 0 ends before groupBounds[0], group i runs from
 * groupBounds[i - 1] up to groupBounds[i], and the last group runs from groupBounds[7] to the end.
 */
abstract class ScannerSettings {
    static final int[] groupBounds = {
            Parameter.SYMBOL_DATABAR_OMNI.ordinal(),
            Parameter.C11_CHKCHAR_TYPE.ordinal(),
            Parameter.C11_MIN_LENGTH.ordinal(),
            Parameter.DEVICE_FIRMWARE_VER.ordinal(),
            Parameter.TRIGGER_TYPE.ordinal(),
            Parameter.CAMERA_ZOOM.ordinal(),
            Parameter.C25_QZ_SIZE.ordinal(),
            Parameter.C11_CODESIZE_RANGE.ordinal()
    };
    static String firmwareVersion = "1.0";
    /** Empty until derived from the device ID. */
    static String deviceName = "";
    static final int[] c11ChecksumFlags = {2, 4};
    static final int[] msiChecksumFlags = {2, 4, 8, 16, 32, 64};
    /** Scan directions: horizontal, vertical, both, omnidirectional. */
    static final int[] directionFlags = {1, 2, 3, 4};
    static final int maxThreads = Parameter.DECODER_MAX_THREADS.getDefaultValues()[0];
}
