package com.solvilio.cmbsdk;

/**
 * The scanner's settings, in the groups that ScannerSettings.groupBounds cuts out of their
 * ordinals. Each has the key it is saved under, the library codes it acts on (a code mask, then a
 * subcode, flag or parameter id) and its default values.
 */
enum Parameter {
    // One code on or off; code mask 64 through its subcode
    SYMBOL_C11(d(0), Code.C11),
    SYMBOL_C25(d(0), Code.C25),
    SYMBOL_C39(d(0), Code.C39),
    SYMBOL_C93(d(0), Code.C93),
    SYMBOL_C128(d(0), Code.C128),
    SYMBOL_CODABAR(d(0), Code.CODABAR),
    SYMBOL_I2O5(d(0), Code.I2O5),
    SYMBOL_MSI(d(0), Code.MSI),
    SYMBOL_UPC_EAN(d(0), Code.UPC_EAN),
    SYMBOL_QR(d(0), Code.QR),
    SYMBOL_PDF417(d(0), Code.PDF, 1),
    // One subcode on or off
    SYMBOL_DATABAR_OMNI(d(0), Code.DATABAR, 1),
    SYMBOL_DATABAR_LIMITED(d(0), Code.DATABAR, 2),
    SYMBOL_DATABAR_EXPANDED(d(0), Code.DATABAR, 4),
    SYMBOL_POSTNET(d(0), Code.POSTAL, 1),
    SYMBOL_PLANET(d(0), Code.POSTAL, 2),
    SYMBOL_IMB(d(0), Code.POSTAL, 4),
    SYMBOL_ROYAL_MAIL(d(0), Code.POSTAL, 8),
    // Checksum types, supplements and code flags
    C11_CHKCHAR_TYPE(d(0, 0), Code.C11),
    MSI_CHKCHAR_TYPE(d(0, 0), Code.MSI),
    UPC_EAN_SUPPLEMENT(d(0), Code.UPC_EAN),
    I2O5_CHKCHAR(d(0), Code.I2O5, 2),
    C39_CHKCHAR(d(0), Code.C39, 2),
    C39_ASCII(d(0), Code.C39, 8),
    C93_ASCII(d(0), Code.C93, 8),
    // Minimum code length: enabled flag, minimum, maximum
    C11_MIN_LENGTH(d(0, 2, 50), Code.C11),
    C25_MIN_LENGTH(d(0, 2, 50), Code.C25),
    C39_MIN_LENGTH(d(0, 2, 50), Code.C39),
    C93_MIN_LENGTH(d(0, 2, 50), Code.C93),
    C128_MIN_LENGTH(d(0, 2, 50), Code.C128),
    CODABAR_MIN_LENGTH(d(0, 2, 50), Code.CODABAR),
    I2O5_MIN_LENGTH(d(0, 2, 50), Code.I2O5),
    MSI_MIN_LENGTH(d(0, 2, 50), Code.MSI),
    TELEPEN_MIN_LENGTH(d(0, 2, 50), Code.TELEPEN),
    // Firmware and decoder
    DEVICE_FIRMWARE_VER(d()),
    DECODER_EFFORT(d(2)),
    DECODER_1D_SYMBOLORIENTATION(d(3)),
    // Trigger, light, image, device, communication, multicode and beep
    TRIGGER_TYPE(d(2)),
    LIGHT_AIMER(d(1)),
    LIGHT_AIMER_TIMEOUT(d(60)),
    IMAGE_FORMAT(d(1)),
    IMAGE_QUALITY(d(50)),
    IMAGE_SIZE(d(0)),
    DATA_RESULT_TYPE(d(1)),
    DEVICE_ID(d(0)),
    COM_DMCC_RESPONSE(d(0)),
    COM_DMCC_HEADER(d(0)),
    MULTICODE_ALLOW_REREAD(d(0)),
    FOCUS_FOCUSTIME(d(3)),
    DECODER_MAX_SCAN_TIMEOUT(d(60)),
    BEEP_GOOD(d(1, 1)),
    LIGHT_INTERNAL_ENABLE(d(0)),
    DEVICE_NAME(d()),
    DEVICE_SERIAL_NUMBER(d()),
    DEVICE_TYPE(d()),
    SYMBOL_MICROPDF417(d(0), Code.PDF, 2),
    MULTICODE_NUMBER_OF_CODES(d(1)),
    MULTICODE_ALLOW_PARTIAL(d(0)),
    MULTICODE_MAX_NUMBER_OF_CODES(d()),
    SYMBOL_TELEPEN(d(0), Code.TELEPEN),
    BEEP(d()),
    TRIGGER(d()),
    // Zoom, decoder window, region of interest and target
    CAMERA_ZOOM(d(0)),
    CAMERA_ZOOM_PERCENT(d(200, 400)),
    DECODER_THREADS_USED(d(Runtime.getRuntime().availableProcessors())),
    DECODER_CENTERING_WINDOW(d(30, 30, 40, 40)),
    DECODER_REREAD_TIME(d(0)),
    DECODER_ROI_PERCENT(d(0, 100, 0, 100)),
    DATABAR_GROUP(d(0), Code.DATABAR, 7),
    SYMBOL_4STATE_AUS(d(0), Code.POSTAL, 16),
    SYMBOL_C39_CONVERT_TO_C32(d(0), Code.C39, 16),
    DECODER_DISPLAY_TARGET(d(0)),
    DECODER_USE_CENTERING(d(0)),
    DECODER_TARGET_DECODING(d(0)),
    // Quiet zones, QR subcodes, verification and Telepen flag
    C25_QZ_SIZE(d(0), Code.C25, Code.QUIET_ZONE),
    CODABAR_QZ_SIZE(d(0), Code.CODABAR, Code.QUIET_ZONE),
    I205_QZ_SIZE(d(0), Code.I2O5, Code.QUIET_ZONE),
    MSI_QZ_SIZE(d(0), Code.MSI, Code.QUIET_ZONE),
    C11_QZ_SIZE(d(0), Code.C11, Code.QUIET_ZONE),
    C39_QZ_SIZE(d(0), Code.C39, Code.QUIET_ZONE),
    C128_QZ_SIZE(d(0), Code.C128, Code.QUIET_ZONE),
    QR_MODEL2(d(0), Code.QR, 1),
    QR_MICRO(d(0), Code.QR, 2),
    TELEPEN_VERIFICATION(d(0), Code.TELEPEN, Code.VERIFICATION),
    C11_VERIFICATION(d(0), Code.C11, Code.VERIFICATION),
    C128_VERIFICATION(d(0), Code.C128, Code.VERIFICATION),
    C25_VERIFICATION(d(0), Code.C25, Code.VERIFICATION),
    C93_VERIFICATION(d(0), Code.C93, Code.VERIFICATION),
    C39_VERIFICATION(d(0), Code.C39, Code.VERIFICATION),
    CODABAR_VERIFICATION(d(0), Code.CODABAR, Code.VERIFICATION),
    I2O5_VERIFICATION(d(0), Code.I2O5, Code.VERIFICATION),
    UPC_EAN_VERIFICATION(d(0), Code.UPC_EAN, Code.VERIFICATION),
    MSI_VERIFICATION(d(0), Code.MSI, Code.VERIFICATION),
    DATABAR_VERIFICATION(d(0), Code.DATABAR, Code.VERIFICATION),
    TELEPEN_FORCE_NUMERIC(d(0), Code.TELEPEN, 2),
    // Code size ranges, threads, vibration and checksums
    C11_CODESIZE_RANGE(d(1, 50)),
    C25_CODESIZE_RANGE(d(1, 50)),
    CODESIZE_RANGE_1(d(1, 50)),
    CODESIZE_RANGE_2(d(1, 50)),
    CODESIZE_RANGE_3(d(1, 50)),
    CODESIZE_RANGE_4(d(1, 50)),
    CODESIZE_RANGE_5(d(1, 50)),
    DECODER_MAX_THREADS(d(Runtime.getRuntime().availableProcessors())),
    VIBRATION_GOOD(d(0)),
    C11_CHKCHAR(d(0), Code.C11),
    MSI_CHKCHAR(d(0), Code.MSI);

    private final int[] defaultValues;
    private final int[] codes;

    Parameter(int[] defaultValues, int... codes) {
        this.defaultValues = defaultValues;
        this.codes = codes;
    }

    private static int[] d(int... values) {
        return values;
    }

    String getKey() {
        return name();
    }

    int[] getCodes() {
        return codes;
    }

    /** A new copy each time, since a caller may keep it as its current values. */
    int[] getDefaultValues() {
        return defaultValues.clone();
    }

    /** The library's code masks and parameter ids. */
    private static final class Code {
        static final int C25 = 1;
        static final int C39 = 2;
        static final int C93 = 4;
        static final int C128 = 8;
        static final int CODABAR = 16;
        static final int I2O5 = 32;
        static final int PDF = 64;
        static final int UPC_EAN = 128;
        static final int DATABAR = 256;
        static final int QR = 512;
        static final int C11 = 1024;
        static final int MSI = 2048;
        static final int TELEPEN = 4096;
        static final int POSTAL = 32768;
        static final int QUIET_ZONE = 1;
        static final int VERIFICATION = 2;
    }
}
