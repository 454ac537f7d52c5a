/*
 * Routes one configuration parameter to the barcode decoding library and to the shared
 * CameraConnector, and answers GET, SET and OTHER requests with a text response. handleSetting
 * picks a branch from the parameter's ordinal range in groupBounds. For GET it reads library or
 * connector state, or the stored values. For SET it checks the argument count and then calls a
 * group setter, which returns null when the new values should be stored in currentValues, or a
 * response string that is passed back unchanged. saveToPreferences writes the stored values as
 * text, and loadFromPreferences replays them through the same SET path with count -1.
 */
package com.solvilio.cmbsdk;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.manateeworks.BarcodeScanner;

import java.util.ArrayList;
import java.util.Arrays;

class CameraSettings extends ScannerSettings {
    /**
     * Shared with other settings objects; setters write fields such as numberOfCodes or zoomLevel
     * here so the scanning side picks them up.
     */
    private final CameraConnector camera;
    /**
     * Last accepted values, starting from the parameter defaults. GET answers that the library
     * cannot report are built from this array, and saveToPreferences writes it, so it must only
     * change after a SET succeeds.
     */
    int[] currentValues;
    final Parameter setting;
    /**
     * Code masks whose on/off state follows their subcodes; setSubcodeEnabled also switches the
     * parent code for these three masks only.
     */
    private final ArrayList<Integer> codeFlags = new ArrayList<>(Arrays.asList(256, 32768, 64));

    CameraSettings(CameraConnector camera, Parameter setting) {
        this.camera = camera;
        this.setting = setting;
        currentValues = setting.getDefaultValues();
    }

    /**
     * Joins the stored values with single spaces, for example [1, 5, 20] gives "1 5 20". A null or
     * empty array gives "", which applyValues then skips on reload.
     */
    private String valuesToString() {
        final StringBuilder sb = new StringBuilder();
        if (currentValues != null && currentValues.length > 0) {
            sb.append(currentValues[0]);
            for (int i = 1; i < currentValues.length; i++) {
                sb.append(" ");
                sb.append(currentValues[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Clears every flag in the array on the given code, so a checksum choice can be reset before
     * exactly one flag is enabled again.
     */
    public static void disableFlags(int code, int[] flags) {
        for (int flag : flags) {
            BarcodeScanner.MWBdisableFlag(code, flag);
        }
    }

    /**
     * Parses a space-separated string such as "2 3" into [2, 3] and applies it as a SET with count
     * -1, which every count check accepts. A null or empty string does nothing. Integer.parseInt
     * throws NumberFormatException on a non-numeric or empty token, and the exception propagates
     * to the caller.
     */
    private void applyValues(String value) {
        if (!TextUtils.isEmpty(value)) {
            String[] splitValues = value.split(" ");
            int[] values = new int[splitValues.length];
            for (int i = 0; i < splitValues.length; i++) {
                values[i] = Integer.parseInt(splitValues[i]);
            }
            handleSetting(AccessType.SET, values, -1);
        }
    }

    /**
     * True only when every bit of the mask is active; for example, mask 6 with active codes 4
     * gives 4 & 6 = 4, which is not 6, so the result is false.
     */
    private boolean isCodeEnabled(int code) {
        return (BarcodeScanner.MWBgetActiveCodes() & code) == code;
    }

    /**
     * Same all-bits test as isCodeEnabled, but against the active subcodes of one code.
     */
    private boolean isSubcodeEnabled(int code, int subCode) {
        return (BarcodeScanner.MWBgetActiveSubcodes(code) & subCode) == subCode;
    }

    /**
     * count is -1 when values are replayed from preferences; otherwise it is compared with the
     * number of arguments the setting takes. A GET that carries arguments is answered 102, except
     * for MULTICODE_MAX_NUMBER_OF_CODES. A SET that reaches the end stores values as currentValues
     * and returns "", and any earlier return leaves the stored values untouched.
     */
    public String handleSetting(AccessType accessType, int[] values, int count) {
        final int ordinal = setting.ordinal();
        // First group: one code toggled on or off, answered from the library's active codes rather
        // than from currentValues.
        if (ordinal >= 0 && ordinal < groupBounds[0]) {
            if (accessType == AccessType.GET) {
                if (count > 0) {
                    return "102";
                }
                // Code mask 64 is switched through its subcodes
                final boolean enabled = setting.getCodes()[0] == 64
                        ? isSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1])
                        : isCodeEnabled(setting.getCodes()[0]);
                return enabled ? "ON" : "OFF";
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            // Only one argument (or a replay) is accepted; values[0] == 1 enables the code and any
            // other number disables it.
            if (count != -1 && count != 1) {
                return "102";
            }
            if (setting.getCodes()[0] == 64) {
                setSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1], values[0] == 1);
            } else if (values[0] == 1) {
                BarcodeScanner.MWBenableCode(setting.getCodes()[0]);
            } else {
                BarcodeScanner.MWBdisableCode(setting.getCodes()[0]);
            }
        } else if (ordinal >= groupBounds[0] && ordinal < groupBounds[1]) {
            if (accessType == AccessType.GET) {
                if (count > 0) {
                    return "102";
                }
                return isSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1]) ? "ON" : "OFF";
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            if (count != -1 && count != 1) {
                return "102";
            }
            setSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1], values[0] == 1);
        } else if (ordinal >= groupBounds[1] && ordinal < groupBounds[2]) {
            if (accessType == AccessType.GET) {
                if (count > 0) {
                    return "102";
                }
                switch (setting) {
                    case C11_CHKCHAR_TYPE:
                    case MSI_CHKCHAR_TYPE:
                        return String.valueOf(currentValues[0]);
                    case UPC_EAN_SUPPLEMENT:
                        return valuesToString();
                    case I2O5_CHKCHAR:
                    case C39_CHKCHAR:
                    case C39_ASCII:
                    case C93_ASCII:
                        return isFlagEnabled(setting.getCodes()[0], setting.getCodes()[1]) ? "ON" : "OFF";
                    default:
                        return "";
                }
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            if (count != -1 && count != 1) {
                return "102";
            }
            // A null result means the library was updated, so control falls through to store
            // values.
            final String error = setChecksumAndFlagSettings(values);
            if (error != null) {
                return error;
            }
        } else if (ordinal >= groupBounds[2] && ordinal < groupBounds[3]) {
            // Minimum code length: enabled flag, minimum, maximum
            if (accessType == AccessType.GET) {
                if (count > 0) {
                    return "102";
                }
                // Builds the three-part answer from stored values; for example [1, 4, 20] gives
                // "ON 4 20".
                return (currentValues[0] == 1 ? "ON" : "OFF") + " " + currentValues[1] + " " + currentValues[2];
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            if (count != -1 && count != 3) {
                return "102";
            }
            // The minimum must be 2 to 50 and the maximum from the minimum up to 50; for example
            // [0, 4, 3] is rejected because 3 < 4.
            if (values[1] < 2 || values[1] > 50 || values[2] < values[1] || values[2] > 50) {
                return "102";
            }
            // An enabled flag of 1 sends the minimum values[1] to the library and 0 sends 0;
            // values[2] is checked above and kept in currentValues for GET.
            if (values[0] == 1) {
                BarcodeScanner.MWBsetMinLength(setting.getCodes()[0], values[1]);
            } else {
                BarcodeScanner.MWBsetMinLength(setting.getCodes()[0], 0);
            }
        } else if (ordinal >= groupBounds[3] && ordinal < groupBounds[4]) {
            if (accessType == AccessType.GET) {
                if (count > 0) {
                    return "102";
                }
                switch (setting) {
                    case DEVICE_FIRMWARE_VER:
                        return firmwareVersion;
                    case DECODER_EFFORT:
                    case DECODER_1D_SYMBOLORIENTATION:
                        return valuesToString();
                    default:
                        return "";
                }
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            final String error = setDecoderEffortSettings(values, count);
            if (error != null) {
                return error;
            }
        } else if (ordinal >= groupBounds[4] && ordinal < groupBounds[5]) {
            if (accessType == AccessType.GET) {
                switch (setting) {
                    case TRIGGER_TYPE:
                    case LIGHT_AIMER:
                    case LIGHT_AIMER_TIMEOUT:
                    case IMAGE_FORMAT:
                    case IMAGE_QUALITY:
                    case IMAGE_SIZE:
                    case DATA_RESULT_TYPE:
                    case DEVICE_ID:
                    case COM_DMCC_RESPONSE:
                    case COM_DMCC_HEADER:
                    case MULTICODE_ALLOW_REREAD:
                    case FOCUS_FOCUSTIME:
                    case DECODER_MAX_SCAN_TIMEOUT:
                    case BEEP_GOOD:
                        if (count > 0) {
                            return "102";
                        }
                        return valuesToString();
                    case LIGHT_INTERNAL_ENABLE:
                        if (count > 0) {
                            return "102";
                        }
                        // In light modes 0 and 2, an open camera reports the real torch and a
                        // closed one reports the requested state that will be used later; every
                        // other mode reports ON.
                        if (camera.lightMode == 0 || camera.lightMode == 2) {
                            return camera.cameraOpened ? (camera.torchOn ? "ON" : "OFF") : (camera.lightEnabled ? "ON" : "OFF");
                        } else {
                            return "ON";
                        }
                    case DEVICE_NAME:
                        if (count > 0) {
                            return "102";
                        }
                        // Derives the name once, when none is set, from the last six characters of
                        // the device ID; for example an ID ending in 456789 gives "MX-456789".
                        // substring needs an ID of at least six characters.
                        if (TextUtils.isEmpty(ScannerSettings.deviceName) && BarcodeScanner.MWBgetDeviceID() != null) {
                            ScannerSettings.deviceName = "MX-" + BarcodeScanner.MWBgetDeviceID().substring(BarcodeScanner.MWBgetDeviceID().length() - 6);
                        }
                        return ScannerSettings.deviceName;
                    case DEVICE_SERIAL_NUMBER:
                        if (count > 0) {
                            return "102";
                        }
                        return BarcodeScanner.MWBgetDeviceID() != null ? BarcodeScanner.MWBgetDeviceID() : "N/A";
                    case DEVICE_TYPE:
                        if (count > 0) {
                            return "102";
                        }
                        return "MX-Mobile";
                    case SYMBOL_MICROPDF417:
                        if (count > 0) {
                            return "102";
                        }
                        return isSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1]) ? "ON" : "OFF";
                    case MULTICODE_NUMBER_OF_CODES:
                        if (count > 0) {
                            return "102";
                        }
                        return String.valueOf(camera.numberOfCodes);
                    case MULTICODE_ALLOW_PARTIAL:
                        if (count > 0) {
                            return "102";
                        }
                        return currentValues[0] == 1 ? "ON" : "OFF";
                    // The single argument selects which limit to report: 0 is the total and 1, 2,
                    // 3 or 5 is a per-type maximum. Any other selector, including 4, is answered
                    // 102.
                    case MULTICODE_MAX_NUMBER_OF_CODES:
                        if (count != -1 && count != 1) {
                            return "102";
                        }
                        switch (values[0]) {
                            case 0:
                                return String.valueOf(camera.numberOfCodes);
                            case 1:
                                return String.valueOf(camera.maxCodesOfType1);
                            case 2:
                                return String.valueOf(camera.maxCodesOfType2);
                            case 3:
                                return String.valueOf(camera.maxCodesOfType3);
                            case 5:
                                return String.valueOf(camera.maxCodesOfType5);
                            default:
                                return "102";
                        }
                    case SYMBOL_TELEPEN:
                        if (count > 0) {
                            return "102";
                        }
                        return isCodeEnabled(setting.getCodes()[0]) ? "ON" : "OFF";
                    default:
                        return "";
                }
            }
            // OTHER requests are answered only for BEEP and TRIGGER, and always with 501; nothing
            // is changed.
            if (accessType == AccessType.OTHER) {
                switch (setting) {
                    case BEEP:
                    case TRIGGER:
                        return "501";
                    default:
                        return "";
                }
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            final String error = setDeviceSettings(values, count);
            if (error != null) {
                return error;
            }
        } else if (ordinal >= groupBounds[5] && ordinal < groupBounds[6]) {
            // Zoom, decoder window, region of interest and target options.
            if (accessType == AccessType.GET) {
                switch (setting) {
                    case CAMERA_ZOOM:
                    case CAMERA_ZOOM_PERCENT:
                    case DECODER_THREADS_USED:
                    case DECODER_CENTERING_WINDOW:
                    case DECODER_REREAD_TIME:
                        if (count > 0) {
                            return "102";
                        }
                        return valuesToString();
                    case DECODER_ROI_PERCENT:
                        // Needs the scanner view; the ROI array is printed by Arrays.toString and
                        // its commas and brackets are stripped, so [10, 20, 30, 40] becomes "10 20
                        // 30 40".
                        if (count <= 0 && camera.scannerView != null) {
                            return Arrays.toString(camera.scannerView.getRoi(camera.roiInPercent)).replaceAll("[,\\]\\[]", "");
                        }
                        return "102";
                    case DATABAR_GROUP:
                    case SYMBOL_4STATE_AUS:
                        if (count > 0) {
                            return "102";
                        }
                        return isSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1]) ? "ON" : "OFF";
                    case SYMBOL_C39_CONVERT_TO_C32:
                        if (count > 0) {
                            return "102";
                        }
                        return isFlagEnabled(setting.getCodes()[0], setting.getCodes()[1]) ? "ON" : "OFF";
                    case DECODER_DISPLAY_TARGET:
                    case DECODER_USE_CENTERING:
                    case DECODER_TARGET_DECODING:
                        if (count > 0) {
                            return "102";
                        }
                        return (currentValues[0] == 1) ? "ON" : "OFF";
                    default:
                        return "";
                }
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            // CAMERA_ZOOM and CAMERA_ZOOM_PERCENT return "" after storing their own values, so
            // their result ends the call here.
            final String error = setDecoderSettings(values, count);
            if (error != null) {
                return error;
            }
        } else if (ordinal >= groupBounds[6] && ordinal < groupBounds[7]) {
            if (accessType == AccessType.GET) {
                if (count > 0) {
                    return "102";
                }
                switch (setting) {
                    case C25_QZ_SIZE:
                    case CODABAR_QZ_SIZE:
                    case I205_QZ_SIZE:
                    case MSI_QZ_SIZE:
                    case C11_QZ_SIZE:
                    case C39_QZ_SIZE:
                    case C128_QZ_SIZE:
                        return String.valueOf(BarcodeScanner.MWBgetParam(setting.getCodes()[0], setting.getCodes()[1]));
                    case QR_MODEL2:
                    case QR_MICRO:
                        return isSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1]) ? "ON" : "OFF";
                    case TELEPEN_VERIFICATION:
                    case C11_VERIFICATION:
                    case C128_VERIFICATION:
                    case C25_VERIFICATION:
                    case C93_VERIFICATION:
                    case C39_VERIFICATION:
                    case CODABAR_VERIFICATION:
                    case I2O5_VERIFICATION:
                    case UPC_EAN_VERIFICATION:
                    case MSI_VERIFICATION:
                    case DATABAR_VERIFICATION:
                        return BarcodeScanner.MWBgetParam(setting.getCodes()[0], setting.getCodes()[1]) == 1 ? "ON" : "OFF";
                    case TELEPEN_FORCE_NUMERIC:
                        return isFlagEnabled(setting.getCodes()[0], setting.getCodes()[1]) ? "ON" : "OFF";
                    default:
                        return "";
                }
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            if (count != -1 && count != 1) {
                return "102";
            }
            final String error = setQuietZoneAndVerificationSettings(values);
            if (error != null) {
                return error;
            }
        } else if (ordinal >= groupBounds[7]) {
            if (accessType == AccessType.GET) {
                if (count > 0) {
                    return "102";
                }
                switch (setting) {
                    case C11_CODESIZE_RANGE:
                    case C25_CODESIZE_RANGE:
                    case CODESIZE_RANGE_1:
                    case CODESIZE_RANGE_2:
                    case CODESIZE_RANGE_3:
                    case CODESIZE_RANGE_4:
                    case CODESIZE_RANGE_5:
                    case DECODER_MAX_THREADS:
                        return valuesToString();
                    case VIBRATION_GOOD:
                    case C11_CHKCHAR:
                    case MSI_CHKCHAR:
                        // These three report ON or OFF from stored values only, because the
                        // library state is not queried for them.
                        return (currentValues[0] == 1) ? "ON" : "OFF";
                    default:
                        return "";
                }
            }
            if (accessType != AccessType.SET) {
                return "";
            }
            if (count != -1 && count != 1) {
                return "102";
            }
            // For C11_CHKCHAR and MSI_CHKCHAR, setVibrationAndChecksumSettings also reads values[1]
            // as a checksum index when enabling.
            final String error = setVibrationAndChecksumSettings(values);
            if (error != null) {
                return error;
            }
        } else {
            return "";
        }
        // Stores the caller's array itself, not a copy, so later changes to that array would
        // change what GET and save report.
        currentValues = values;
        return "";
    }

    // The setters below return the response to send, or null when the values were applied and should be stored
    private String setVibrationAndChecksumSettings(int[] values) {
        switch (setting) {
            case VIBRATION_GOOD: {
                camera.vibrateOnGood = values[0] == 1;
                break;
            }
            case C11_CHKCHAR: {
                if (values[0] == 1) {
                    BarcodeScanner.MWBenableFlag(setting.getCodes()[0], ScannerSettings.c11ChecksumFlags[values[1]]);
                } else {
                    disableFlags(setting.getCodes()[0], ScannerSettings.c11ChecksumFlags);
                }
                break;
            }
            case MSI_CHKCHAR: {
                if (values[0] == 1) {
                    BarcodeScanner.MWBenableFlag(setting.getCodes()[0], msiChecksumFlags[values[1]]);
                } else {
                    disableFlags(setting.getCodes()[0], ScannerSettings.msiChecksumFlags);
                }
                break;
            }
            default: {
                return "";
            }
        }
        return null;
    }

    /**
     * Applies checksum-type, supplement and code-flag options; an unknown parameter returns "" and
     * is not stored.
     */
    private String setChecksumAndFlagSettings(int[] values) {
        switch (setting) {
            case C11_CHKCHAR_TYPE: {
                // Selector 0 or 1 indexes c11ChecksumFlags. All of its flags are cleared first so
                // at most one stays on, and the chosen one is re-enabled only when values[1] == 1.
                switch (values[0]) {
                    case 0:
                        disableFlags(setting.getCodes()[0], ScannerSettings.c11ChecksumFlags);
                        if (values[1] == 1) {
                            BarcodeScanner.MWBenableFlag(setting.getCodes()[0], ScannerSettings.c11ChecksumFlags[values[0]]);
                        }
                        break;
                    case 1:
                        disableFlags(setting.getCodes()[0], ScannerSettings.c11ChecksumFlags);
                        if (values[1] == 1) {
                            BarcodeScanner.MWBenableFlag(setting.getCodes()[0], ScannerSettings.c11ChecksumFlags[values[0]]);
                        }
                        break;
                    default:
                        return "102";
                }
                break;
            }
            case MSI_CHKCHAR_TYPE: {
                // Selector 0 to 5 indexes msiChecksumFlags, with the same clear-then-enable order
                // as for code 11.
                if (values[0] >= 0 && values[0] <= 5) {
                    disableFlags(setting.getCodes()[0], ScannerSettings.msiChecksumFlags);
                    if (values[1] == 1) {
                        BarcodeScanner.MWBenableFlag(setting.getCodes()[0], ScannerSettings.msiChecksumFlags[values[0]]);
                    }
                } else {
                    return "102";
                }
                break;
            }
            case UPC_EAN_SUPPLEMENT: {
                // Accepts 0 to 4; 0 enables flag 1 on the code, and any of 1 to 4 disables it. The
                // selector itself survives only in currentValues.
                if (values[0] >= 0 && values[0] <= 4) {
                    if (values[0] > 0) {
                        BarcodeScanner.MWBdisableFlag(setting.getCodes()[0], 1);
                    } else {
                        BarcodeScanner.MWBenableFlag(setting.getCodes()[0], 1);
                    }
                } else {
                    return "102";
                }
                break;
            }
            case I2O5_CHKCHAR:
            case C39_CHKCHAR:
            case C39_ASCII:
            case C93_ASCII: {
                if (values[0] == 1) {
                    BarcodeScanner.MWBenableFlag(setting.getCodes()[0], setting.getCodes()[1]);
                } else {
                    BarcodeScanner.MWBdisableFlag(setting.getCodes()[0], setting.getCodes()[1]);
                }
                break;
            }
            default: {
                return "";
            }
        }
        return null;
    }

    /**
     * Each case checks its own count, because expected counts differ (BEEP_GOOD and
     * MULTICODE_MAX_NUMBER_OF_CODES take two values). A case that only validates, such as
     * LIGHT_AIMER, keeps its value solely through the currentValues store in handleSetting.
     */
    private String setDeviceSettings(int[] values, int count) {
        switch (setting) {
            case TRIGGER_TYPE: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                // Only trigger types 2 and 5 are accepted; any other value is answered 102.
                if (values[0] != 2 && values[0] != 5) {
                    return "102";
                }
                camera.triggerType = values[0];
                break;
            }
            case LIGHT_AIMER: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                switch (values[0]) {
                    case 0:
                    case 1: {
                        break;
                    }
                    default: {
                        return "102";
                    }
                }
                break;
            }
            case LIGHT_AIMER_TIMEOUT: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 600) {
                    return "102";
                }
                break;
            }
            case IMAGE_FORMAT: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 2) {
                    return "102";
                }
                camera.imageFormat = values[0];
                break;
            }
            case IMAGE_QUALITY: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 100) {
                    return "102";
                }
                camera.imageQuality = values[0];
                break;
            }
            case IMAGE_SIZE: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 3) {
                    return "102";
                }
                camera.imageSize = values[0];
                break;
            }
            // These are never writable and always answer 101, whatever their arguments.
            case DATA_RESULT_TYPE:
            case DEVICE_TYPE:
            case DEVICE_SERIAL_NUMBER: {
                return "101";
            }
            case DEVICE_ID: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                break;
            }
            case COM_DMCC_RESPONSE: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 2) {
                    return "102";
                }
                camera.dmccResponse = values[0];
                break;
            }
            case COM_DMCC_HEADER: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 2) {
                    return "102";
                }
                camera.dmccHeader = values[0];
                break;
            }
            case MULTICODE_ALLOW_REREAD: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 100) {
                    return "102";
                }
                camera.multicodeAllowReread = values[0];
                break;
            }
            // Accepts whole seconds 0 to 10 and stores milliseconds, for example 3 becomes 3000.
            // The static FocusController field is updated too so both copies agree.
            case FOCUS_FOCUSTIME: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 10) {
                    return "102";
                }
                camera.focusTime = values[0] * 1000;
                com.solvilio.cmbsdk.camera.FocusController.focusTime = camera.focusTime;
                break;
            }
            case DECODER_MAX_SCAN_TIMEOUT: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 120) {
                    return "102";
                }
                // Seconds 0 to 120 are converted to milliseconds, for example 45 becomes 45000.
                camera.maxScanTimeout = values[0] * 1000;
                break;
            }
            // Two values: a beep count of 0 to 3 and a volume of 0 to 2, for example [2, 1].
            case BEEP_GOOD: {
                if (count != -1 && count != 2) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 3) {
                    return "102";
                }
                if (values[1] < 0 || values[1] > 2) {
                    return "102";
                }
                camera.beepGoodCount = values[0];
                camera.beepGoodVolume = values[1];
                break;
            }
            case LIGHT_INTERNAL_ENABLE: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                // Only light modes 0 and 2 act: an open camera switches the torch now, and a
                // closed one records the request. Other modes accept the value without changing
                // anything.
                if (camera.lightMode == 0 || camera.lightMode == 2) {
                    if (camera.cameraOpened) {
                        camera.setTorch(values[0] == 1);
                    } else {
                        camera.lightEnabled = values[0] == 1;
                    }
                }
                break;
            }
            case DEVICE_NAME: {
                // A replay only re-derives the name from the device ID, or empties it when there
                // is no ID, and returns "" so nothing is stored; any other call is answered 101.
                if (count == -1) {
                    if (BarcodeScanner.MWBgetDeviceID() != null) {
                        deviceName = "MX-" + BarcodeScanner.MWBgetDeviceID().substring(BarcodeScanner.MWBgetDeviceID().length() - 6);
                    } else {
                        deviceName = "";
                    }
                    return "";
                }
                return "101";
            }
            // Accepts 1 to 255 and then lowers each per-type maximum that now exceeds the total.
            // For example, a total of 3 with maxCodesOfType2 at 5 leaves maxCodesOfType2 at 3.
            case MULTICODE_NUMBER_OF_CODES: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 1 || values[0] > 255) {
                    return "102";
                }
                camera.numberOfCodes = values[0];
                if (camera.maxCodesOfType1 > camera.numberOfCodes) {
                    camera.maxCodesOfType1 = camera.numberOfCodes;
                }
                if (camera.maxCodesOfType2 > camera.numberOfCodes) {
                    camera.maxCodesOfType2 = camera.numberOfCodes;
                }
                if (camera.maxCodesOfType3 > camera.numberOfCodes) {
                    camera.maxCodesOfType3 = camera.numberOfCodes;
                }
                if (camera.maxCodesOfType5 > camera.numberOfCodes) {
                    camera.maxCodesOfType5 = camera.numberOfCodes;
                }
                // Flag 256 on code 0 is set only when more than one code is expected, and cleared
                // otherwise.
                if (camera.numberOfCodes > 1) {
                    BarcodeScanner.MWBenableFlag(0, 256);
                    break;
                }
                BarcodeScanner.MWBdisableFlag(0, 256);
                break;
            }
            case MULTICODE_ALLOW_PARTIAL: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                camera.allowPartial = values[0] == 1;
                break;
            }
            // Takes a pair [selector, value]: selector 0 sets the total, using the same clamping
            // and flag rule as MULTICODE_NUMBER_OF_CODES, and selectors 1, 2, 3 and 5 set one
            // type's maximum. [0, 0] is refused, so the total never drops to zero here.
            case MULTICODE_MAX_NUMBER_OF_CODES: {
                if (count != -1 && count != 2) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 5) {
                    return "102";
                }
                if (values[1] < 0 || values[1] > 255) {
                    return "102";
                }
                if (values[0] == 0 && values[1] == 0) {
                    return "102";
                }
                switch (values[0]) {
                    case 0: {
                        camera.numberOfCodes = values[1];
                        if (camera.maxCodesOfType1 > camera.numberOfCodes) {
                            camera.maxCodesOfType1 = camera.numberOfCodes;
                        }
                        if (camera.maxCodesOfType2 > camera.numberOfCodes) {
                            camera.maxCodesOfType2 = camera.numberOfCodes;
                        }
                        if (camera.maxCodesOfType3 > camera.numberOfCodes) {
                            camera.maxCodesOfType3 = camera.numberOfCodes;
                        }
                        if (camera.maxCodesOfType5 > camera.numberOfCodes) {
                            camera.maxCodesOfType5 = camera.numberOfCodes;
                        }
                        if (camera.numberOfCodes > 1) {
                            BarcodeScanner.MWBenableFlag(0, 256);
                            break;
                        }
                        BarcodeScanner.MWBdisableFlag(0, 256);
                        break;
                    }
                    case 1: {
                        // A per-type maximum may not exceed the current total and is answered 104
                        // otherwise; for example [2, 5] with a total of 3 fails.
                        if (values[1] <= camera.numberOfCodes) {
                            camera.maxCodesOfType1 = values[1];
                            break;
                        } else {
                            return "104";
                        }
                    }
                    case 2: {
                        if (values[1] <= camera.numberOfCodes) {
                            camera.maxCodesOfType2 = values[1];
                            break;
                        } else {
                            return "104";
                        }
                    }
                    case 3: {
                        if (values[1] <= camera.numberOfCodes) {
                            camera.maxCodesOfType3 = values[1];
                            break;
                        } else {
                            return "104";
                        }
                    }
                    case 5: {
                        if (values[1] <= camera.numberOfCodes) {
                            camera.maxCodesOfType5 = values[1];
                            break;
                        } else {
                            return "104";
                        }
                    }
                    default: {
                        return "102";
                    }
                }
                break;
            }
            case SYMBOL_TELEPEN: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] == 1) {
                    BarcodeScanner.MWBenableCode(setting.getCodes()[0]);
                } else {
                    BarcodeScanner.MWBdisableCode(setting.getCodes()[0]);
                }
                break;
            }
            // Goes through setSubcodeEnabled so the parent code follows the subcode when the mask
            // is one of codeFlags.
            case SYMBOL_MICROPDF417: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                setSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1], values[0] == 1);

                break;
            }
            default: {
                return "";
            }
        }
        return null;
    }

    /**
     * Handles the zoom, threads, centering, reread, ROI, subcode and target settings. Most cases
     * return null so handleSetting stores the values.
     */
    private String setDecoderSettings(int[] values, int count) {
        switch (setting) {
            case CAMERA_ZOOM: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 2) {
                    return "102";
                }
                // Stores values before applyZoom runs, then returns "" so handleSetting does not
                // store them again.
                camera.zoomLevel = values[0];
                currentValues = values;
                camera.applyZoom();
                return "";
            }
            case CAMERA_ZOOM_PERCENT: {
                if (count != -1 && count != 2) {
                    return "102";
                }
                // Both percentages must be 100 to 1000 and in non-decreasing order; for example
                // [200, 400] passes and [500, 300] is answered 102.
                if (values[0] < 100 || values[0] > 1000 || values[1] < 100 || values[1] > 1000 || values[0] > values[1]) {
                    return "102";
                }
                camera.zoomPercent1 = values[0];
                camera.zoomPercent2 = values[1];
                currentValues = values;
                // The percentages are pushed into the connector before applyZoom so the zoom uses
                // the new pair.
                camera.updateZoomPercents();
                camera.applyZoom();
                return "";
            }
            case DECODER_THREADS_USED: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 1 || values[0] > CameraSettings.maxThreads) {
                    return "102";
                }
                camera.threadsUsed = values[0];
                break;
            }
            case DECODER_CENTERING_WINDOW: {
                if (count != -1 && count != 4) {
                    return "102";
                }
                // Four values: the first two are 0 to 100 and the last two are 1 to 100, so the
                // window size can never be zero.
                if (values[0] < 0 || values[0] > 100 || values[1] < 0 || values[1] > 100) {
                    return "102";
                }
                if (values[2] < 1 || values[2] > 100 || values[3] < 1 || values[3] > 100) {
                    return "102";
                }
                camera.centeringX = values[0];
                camera.centeringY = values[1];
                camera.centeringWidth = values[2];
                camera.centeringHeight = values[3];
                // The target is redrawn only while target decoding is on and a view exists;
                // otherwise the new window just waits in the connector.
                if (camera.targetDecoding && camera.scannerView != null) {
                    camera.scannerView.refreshTarget();
                }
                break;
            }
            case DECODER_REREAD_TIME: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 10000) {
                    return "102";
                }
                camera.rereadTime = values[0];
                // The library receives whole seconds by integer division, so 2500 ms becomes 2 and
                // anything below 1000 becomes 0.
                BarcodeScanner.MWBsetDuplicatesTimeout(camera.rereadTime / 1000);
                break;
            }
            case DECODER_ROI_PERCENT: {
                // The request needs four values and an existing scanner view; anything else falls
                // through to 102.
                if ((count == -1 || count == 4) && camera.scannerView != null) {
                    camera.roiLimits = camera.scannerView.getRoiLimits();
                    // Percent mode takes position and size, otherwise the limits come from the preview
                    final int minX = camera.roiInPercent ? 0 : camera.roiLimits[0];
                    final int minY = camera.roiInPercent ? 0 : camera.roiLimits[2];
                    final int maxX = camera.roiInPercent ? 95 : values[1];
                    final int maxY = camera.roiInPercent ? 95 : values[3];
                    final int minXSpan = camera.roiInPercent ? 5 : values[0] + 64;
                    final int minYSpan = camera.roiInPercent ? 5 : 64 + values[2];
                    final int maxXSpan = camera.roiInPercent ? 100 - values[0] : camera.roiLimits[1];
                    final int maxYSpan = camera.roiInPercent ? 100 - values[2] : camera.roiLimits[3];
                    // Percent mode clears the alignment requirement before the check below, so
                    // alignment is enforced only for values outside percent mode.
                    if (camera.roiInPercent) {
                        camera.roiAligned = false;
                    }
                    // In percent mode, the position 10, span 80, position 20, span 70 passes,
                    // because 80 is at most 100 - 10 and 70 is at most 100 - 20. Outside percent
                    // mode, values[1] must be at least values[0] + 64 and values[0] must stay
                    // below values[1].
                    if (values[0] >= minX && values[0] < maxX
                            && values[1] >= minXSpan && values[1] <= maxXSpan
                            && values[2] >= minY && values[2] < maxY
                            && values[3] >= minYSpan && values[3] <= maxYSpan) {
                        // When aligned, values[0] and values[1] must be multiples of 8 and
                        // values[2] and values[3] multiples of 4; for example 12 as values[0] is
                        // refused.
                        if (camera.roiAligned && (values[0] % 8 != 0 || values[1] % 8 != 0
                                || values[2] % 4 != 0 || values[3] % 4 != 0)) {
                            return "102";
                        }
                        camera.scannerView.setRoi(values, camera.roiInPercent, true);
                        return null;
                    }
                }
                return "102";
            }
            case DATABAR_GROUP:
            case SYMBOL_4STATE_AUS: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                setSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1], values[0] == 1);
                break;
            }
            case SYMBOL_C39_CONVERT_TO_C32: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] == 1) {
                    BarcodeScanner.MWBenableFlag(setting.getCodes()[0], setting.getCodes()[1]);
                } else {
                    BarcodeScanner.MWBdisableFlag(setting.getCodes()[0], setting.getCodes()[1]);
                }
                break;
            }
            case DECODER_DISPLAY_TARGET: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                camera.displayTarget = values[0] == 1;
                break;
            }
            case DECODER_USE_CENTERING: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                camera.useCentering = values[0] == 1;
                if (camera.targetDecoding && camera.scannerView != null) {
                    camera.scannerView.refreshTarget();
                }
                break;
            }
            case DECODER_TARGET_DECODING: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] == 1) {
                    camera.targetDecoding = true;
                    if (camera.scannerView != null) {
                        camera.scannerView.refreshTarget();
                    }
                } else {
                    camera.targetDecoding = false;
                    // Turning target decoding off zeroes the library's target rectangle, so
                    // decoding is no longer limited to the old target.
                    BarcodeScanner.MWBsetTargetRect(0.0F, 0.0F, 0.0F, 0.0F);
                }
                break;
            }
            default: {
                return "";
            }
        }
        return null;
    }

    /**
     * Switches one subcode, then for masks in codeFlags keeps the parent code in step. Enabling
     * any subcode enables the parent, and disabling one disables the parent only once no subcode
     * of it remains active; for example, with two subcodes on, turning one off leaves the parent
     * enabled.
     */
    public void setSubcodeEnabled(int code, int subCode, final boolean enable) {
        if (enable) {
            BarcodeScanner.MWBenableSubcode(code, subCode);
        } else {
            BarcodeScanner.MWBdisableSubcode(code, subCode);
        }
        if (codeFlags.contains(code)) {
            if (enable) {
                BarcodeScanner.MWBenableCode(code);
            } else if (BarcodeScanner.MWBgetActiveSubcodes(code) == 0) {
                BarcodeScanner.MWBdisableCode(code);
            }
        }
    }

    /**
     * DEVICE_FIRMWARE_VER is never writable and answers 101. Effort and orientation are
     * range-checked before reaching the library.
     */
    private String setDecoderEffortSettings(int[] values, int count) {
        switch (setting) {
            case DEVICE_FIRMWARE_VER: {
                return "101";
            }
            case DECODER_EFFORT: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 1 || values[0] > 5) {
                    return "102";
                }
                camera.decoderEffort = values[0];
                // Effort 1 to 5 is kept on the connector and also sent to the library as its
                // level.
                BarcodeScanner.MWBsetLevel(values[0]);
                break;
            }
            case DECODER_1D_SYMBOLORIENTATION: {
                if (count != -1 && count != 1) {
                    return "102";
                }
                if (values[0] < 0 || values[0] > 3) {
                    return "102";
                }
                // Selector 0 to 3 indexes directionFlags, and the chosen entry is sent to the
                // library as the scan direction.
                BarcodeScanner.MWBsetDirection(CameraSettings.directionFlags[values[0]]);
                break;
            }
            default: {
                return "";
            }
        }
        return null;
    }

    /**
     * Writes QR subcodes, quiet-zone sizes, verification parameters and the Telepen flag. The
     * caller has already checked that exactly one value (or a replay) was given.
     */
    private String setQuietZoneAndVerificationSettings(int[] values) {
        switch (setting) {
            case QR_MODEL2:
            case QR_MICRO: {
                setSubcodeEnabled(setting.getCodes()[0], setting.getCodes()[1], values[0] == 1);
                break;
            }
            case C25_QZ_SIZE:
            case CODABAR_QZ_SIZE:
            case I205_QZ_SIZE:
            case MSI_QZ_SIZE:
            case C11_QZ_SIZE:
            case C39_QZ_SIZE:
            case C128_QZ_SIZE: {
                // Quiet-zone sizes must be 0 to 100; out-of-range values are answered 102 and
                // nothing is sent to the library.
                if (values[0] < 0 || values[0] > 100) {
                    return "102";
                }
                BarcodeScanner.MWBsetParam(setting.getCodes()[0], setting.getCodes()[1], values[0]);
                break;
            }
            case TELEPEN_VERIFICATION:
            case C11_VERIFICATION:
            case C128_VERIFICATION:
            case C25_VERIFICATION:
            case C93_VERIFICATION:
            case C39_VERIFICATION:
            case CODABAR_VERIFICATION:
            case I2O5_VERIFICATION:
            case UPC_EAN_VERIFICATION:
            case MSI_VERIFICATION:
            case DATABAR_VERIFICATION: {
                // Any value other than 1 is written as 0, so for example 7 turns verification off.
                BarcodeScanner.MWBsetParam(setting.getCodes()[0], setting.getCodes()[1], values[0] == 1 ? 1 : 0);
                break;
            }
            case TELEPEN_FORCE_NUMERIC: {
                if (values[0] == 1) {
                    BarcodeScanner.MWBenableFlag(setting.getCodes()[0], setting.getCodes()[1]);
                } else {
                    BarcodeScanner.MWBdisableFlag(setting.getCodes()[0], setting.getCodes()[1]);
                }
                break;
            }
            default: {
                return "";
            }
        }
        return null;
    }

    /**
     * The multicode maximum is saved as five keys suffixed _0, _1, _2, _3 and _5, each holding
     * "selector value" such as "2 3", so every entry replays as one SET. DEVICE_NAME saves the
     * name string instead of the stored numbers.
     */
    void saveToPreferences(SharedPreferences sharedPreferences) {
        final String value = Parameter.DEVICE_NAME.getKey().equals(setting.getKey()) ? deviceName : valuesToString();
        if (setting == Parameter.MULTICODE_MAX_NUMBER_OF_CODES) {
            sharedPreferences.edit()
                    .putString(setting.getKey() + "_" + 0, "0" + " " + camera.numberOfCodes)
                    .putString(setting.getKey() + "_" + 1, "1" + " " + camera.maxCodesOfType1)
                    .putString(setting.getKey() + "_" + 2, "2" + " " + camera.maxCodesOfType2)
                    .putString(setting.getKey() + "_" + 3, "3" + " " + camera.maxCodesOfType3)
                    .putString(setting.getKey() + "_" + 5, "5" + " " + camera.maxCodesOfType5)
                    .apply();
        } else {
            sharedPreferences.edit().putString(setting.getKey(), value).apply();
        }
    }

    /**
     * True only when every requested flag bit is set on the code, as with the code and subcode
     * checks.
     */
    public final boolean isFlagEnabled(int code, int flags) {
        return (BarcodeScanner.MWBgetFlags(code) & flags) == flags;
    }

    /**
     * Entries are replayed in the order 0, 1, 2, 3, 5, skipping the unused 4. The total is
     * therefore restored before the per-type maximums are checked against it. A missing key yields
     * null and is skipped by applyValues. A saved DEVICE_NAME is text, not numbers, so it is not
     * parsed: its replay derives the name again from the device ID.
     */
    void loadFromPreferences(SharedPreferences sharedPreferences) {
        if (setting == Parameter.MULTICODE_MAX_NUMBER_OF_CODES) {
            for (int i = 0; i <= 5; i++) {
                if (i != 4) {
                    applyValues(sharedPreferences.getString(setting.getKey() + "_" + i, null));
                }
            }
        } else if (setting == Parameter.DEVICE_NAME && sharedPreferences.contains(setting.getKey())) {
            handleSetting(AccessType.SET, new int[0], -1);
        } else {
            applyValues(sharedPreferences.getString(setting.getKey(), null));
        }
    }
}
