/*
 * Drives CameraSettings objects through handleSetting with GET, SET and OTHER requests, and checks
 * both the answer strings and what each request leaves in the shared CameraConnector, the
 * BarcodeScanner statics, FocusController, the ScannerView and saved preferences. One
 * CameraConnector backs every setting object, so a value written in one step of a test is what the
 * next step of that test sees. An empty answer means the request was taken; the others are number
 * strings such as 102, and where a refused value is read back the stored value is unchanged.
 */
package com.solvilio.cmbsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;

import com.manateeworks.BarcodeScanner;
import com.solvilio.cmbsdk.camera.FocusController;
import com.solvilio.cmbsdk.camera.ScannerView;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts from the connector's
     * field defaults.
     */
    private final CameraConnector camera = new CameraConnector();
    private final Map<Parameter, CameraSettings> settings = new EnumMap<>(Parameter.class);

    private CameraSettings of(Parameter parameter) {
        // Caches one CameraSettings per parameter, so repeated get and set calls act on the same
        // object and its current values.
        return settings.computeIfAbsent(parameter, p -> new CameraSettings(camera, p));
    }

    /**
     * The third argument is the count of values, here the whole array; GET passes values only
     * where a setting takes an index, such as the code type of MULTICODE_MAX_NUMBER_OF_CODES.
     */
    private String get(Parameter parameter, int... values) {
        return of(parameter).handleSetting(AccessType.GET, values, values.length);
    }

    private String set(Parameter parameter, int... values) {
        return of(parameter).handleSetting(AccessType.SET, values, values.length);
    }

    /** Sets the values and checks that GET answers them back. */
    private void roundTrip(Parameter parameter, String answer, int... values) {
        assertEquals("", set(parameter, values));
        assertEquals(answer, get(parameter));
    }

    @Test
    public void codesAndSubcodesRoundTrip() {
        roundTrip(Parameter.SYMBOL_C39, "ON", 1);
        assertEquals(2, BarcodeScanner.MWBgetActiveCodes() & 2);
        roundTrip(Parameter.SYMBOL_C39, "OFF", 0);
        // PDF417 and MicroPDF417 are subcodes 1 and 2 of mask 64: switching one off leaves the
        // other on and keeps bit 64 active, and only switching both off clears it.
        roundTrip(Parameter.SYMBOL_PDF417, "ON", 1);
        roundTrip(Parameter.SYMBOL_MICROPDF417, "ON", 1);
        roundTrip(Parameter.SYMBOL_PDF417, "OFF", 0);
        assertEquals("ON", get(Parameter.SYMBOL_MICROPDF417));
        assertEquals(64, BarcodeScanner.MWBgetActiveCodes() & 64);
        roundTrip(Parameter.SYMBOL_MICROPDF417, "OFF", 0);
        assertEquals(0, BarcodeScanner.MWBgetActiveCodes() & 64);
        roundTrip(Parameter.SYMBOL_DATABAR_OMNI, "ON", 1);
        // Subcode 7 covers the three DataBar subcodes 1, 2 and 4 at once.
        roundTrip(Parameter.DATABAR_GROUP, "ON", 1);
        roundTrip(Parameter.SYMBOL_4STATE_AUS, "ON", 1);
        // Turning on a DataBar or postal subcode also turns on that family's mask, so bits 256 and
        // 32768 are both set.
        assertEquals(32768 | 256, BarcodeScanner.MWBgetActiveCodes() & (32768 | 256));
        roundTrip(Parameter.QR_MICRO, "ON", 1);
        assertEquals("only the three listed masks follow their subcodes", 0, BarcodeScanner.MWBgetActiveCodes() & 512);
        roundTrip(Parameter.SYMBOL_TELEPEN, "ON", 1);
        // SYMBOL_C39 takes no value on GET and one on SET, so an extra value is answered 102.
        assertEquals("102", get(Parameter.SYMBOL_C39, 1));
        assertEquals("102", set(Parameter.SYMBOL_DATABAR_OMNI, 1, 1));
    }

    @Test
    public void flagsChecksumsAndMinimumLengthRoundTrip() {
        roundTrip(Parameter.C39_ASCII, "ON", 1);
        roundTrip(Parameter.SYMBOL_C39_CONVERT_TO_C32, "ON", 1);
        roundTrip(Parameter.TELEPEN_FORCE_NUMERIC, "OFF", 0);
        // A supplement value of 3 leaves bit 1 of the UPC/EAN flags clear and 0 sets it; 5 is
        // refused.
        roundTrip(Parameter.UPC_EAN_SUPPLEMENT, "3", 3);
        assertEquals(0, BarcodeScanner.MWBgetFlags(128) & 1);
        roundTrip(Parameter.UPC_EAN_SUPPLEMENT, "0", 0);
        assertEquals(1, BarcodeScanner.MWBgetFlags(128) & 1);
        assertEquals("102", set(Parameter.UPC_EAN_SUPPLEMENT, 5));

        // A count of 1 means only the first value, 4, is used; it picks entry 4 of
        // msiChecksumFlags, which is 32.
        assertEquals("", of(Parameter.MSI_CHKCHAR_TYPE).handleSetting(AccessType.SET, new int[]{4, 1}, 1));
        assertEquals("4", get(Parameter.MSI_CHKCHAR_TYPE));
        assertEquals(32, BarcodeScanner.MWBgetFlags(2048) & (2 | 4 | 8 | 16 | 32 | 64));
        // Index 2 is past the two entries of c11ChecksumFlags, so this type is refused.
        assertEquals("102", of(Parameter.C11_CHKCHAR_TYPE).handleSetting(AccessType.SET, new int[]{2, 1}, 1));
        // Switching the C11 checksum on sets 4 out of the C11 checksum flags 2 and 4, and
        // switching it off clears both.
        assertEquals("", of(Parameter.C11_CHKCHAR).handleSetting(AccessType.SET, new int[]{1, 1}, 1));
        assertEquals(4, BarcodeScanner.MWBgetFlags(1024) & (2 | 4));
        roundTrip(Parameter.C11_CHKCHAR, "OFF", 0);
        assertEquals(0, BarcodeScanner.MWBgetFlags(1024) & (2 | 4));

        // The values are enabled flag, minimum and maximum; while enabled the scanner's minimum
        // for mask 2 is 4, and disabling sets it to 0 while GET still answers the stored 4 and 20.
        roundTrip(Parameter.C39_MIN_LENGTH, "ON 4 20", 1, 4, 20);
        assertEquals(4, (int) BarcodeScanner.minLengths.get(2));
        roundTrip(Parameter.C39_MIN_LENGTH, "OFF 4 20", 0, 4, 20);
        assertEquals(0, (int) BarcodeScanner.minLengths.get(2));
        // A minimum above the maximum, a minimum of 1 and a missing maximum are each refused, and
        // the stored values stay as they were.
        assertEquals("102", set(Parameter.C39_MIN_LENGTH, 1, 30, 20));
        assertEquals("102", set(Parameter.C39_MIN_LENGTH, 1, 1, 20));
        assertEquals("102", set(Parameter.C39_MIN_LENGTH, 1, 4));
        assertEquals("OFF 4 20", get(Parameter.C39_MIN_LENGTH));

        roundTrip(Parameter.C39_QZ_SIZE, "40", 40);
        assertEquals("102", set(Parameter.C39_QZ_SIZE, 101));
        assertEquals("40", get(Parameter.C39_QZ_SIZE));
        // GET does not echo the number given: a verification value of 7 reads back OFF and 1 reads
        // back ON.
        roundTrip(Parameter.C39_VERIFICATION, "OFF", 7);
        roundTrip(Parameter.C39_VERIFICATION, "ON", 1);
    }

    @Test
    public void decoderAndDeviceSettingsRoundTrip() {
        // Effort 4 goes to BarcodeScanner.level; 6 is refused.
        roundTrip(Parameter.DECODER_EFFORT, "4", 4);
        assertEquals(4, BarcodeScanner.level);
        assertEquals("102", set(Parameter.DECODER_EFFORT, 6));
        // Orientation 1 picks entry 1 of directionFlags, so the scanner direction becomes 2.
        roundTrip(Parameter.DECODER_1D_SYMBOLORIENTATION, "1", 1);
        assertEquals(2, BarcodeScanner.direction);
        // SET on the firmware version, result type and device name answers 101 rather than the 102
        // of a refused value.
        assertEquals("101", set(Parameter.DEVICE_FIRMWARE_VER, 1));
        assertEquals("101", set(Parameter.DATA_RESULT_TYPE, 1));
        assertEquals("101", set(Parameter.DEVICE_NAME, 1));
        roundTrip(Parameter.TRIGGER_TYPE, "5", 5);
        assertEquals("102", set(Parameter.TRIGGER_TYPE, 3));
        // BEEP_GOOD takes count then volume; with only one value it is refused.
        roundTrip(Parameter.BEEP_GOOD, "2 1", 2, 1);
        assertEquals(1, camera.beepGoodVolume);
        assertEquals("102", set(Parameter.BEEP_GOOD, 2));
        // Focus time is given in seconds and kept by FocusController in milliseconds: 4 gives
        // 4000.
        roundTrip(Parameter.FOCUS_FOCUSTIME, "4", 4);
        assertEquals(4000, FocusController.focusTime);
        // The reread time is given in milliseconds and the scanner keeps whole seconds: 2500 gives
        // 2.
        roundTrip(Parameter.DECODER_REREAD_TIME, "2500", 2500);
        assertEquals(2, BarcodeScanner.duplicatesTimeout);
        roundTrip(Parameter.VIBRATION_GOOD, "ON", 1);
        // This SET answers empty yet GET still answers the defaults 1 and 50.
        assertEquals("", set(Parameter.C11_CODESIZE_RANGE, 5));
        assertEquals("1 50", get(Parameter.C11_CODESIZE_RANGE));
        roundTrip(Parameter.DECODER_TARGET_DECODING, "OFF", 0);
        assertArrayEquals(new float[4], BarcodeScanner.targetRect, 0);

        String id = BarcodeScanner.MWBgetDeviceID();
        assertEquals(id, get(Parameter.DEVICE_SERIAL_NUMBER));
        // Clearing the cached name makes GET derive it from the device ID: MX- followed by the
        // ID's last six characters.
        ScannerSettings.deviceName = "";
        assertEquals("MX-" + id.substring(id.length() - 6), get(Parameter.DEVICE_NAME));
        assertEquals("MX-Mobile", get(Parameter.DEVICE_TYPE));
        // OTHER answers 501 on BEEP and TRIGGER but empty on TRIGGER_TYPE.
        assertEquals("501", of(Parameter.BEEP).handleSetting(AccessType.OTHER, new int[0], 0));
        assertEquals("501", of(Parameter.TRIGGER).handleSetting(AccessType.OTHER, new int[0], 0));
        assertEquals("", of(Parameter.TRIGGER_TYPE).handleSetting(AccessType.OTHER, new int[0], 0));
    }

    @Test
    public void multicodeLimitsFollowTheTotal() {
        // A total of 3 codes sets bit 256 of the flags read with code 0.
        roundTrip(Parameter.MULTICODE_NUMBER_OF_CODES, "3", 3);
        assertEquals(256, BarcodeScanner.MWBgetFlags(0) & 256);
        // The values are a code type and its limit: a limit of 5 above the total of 3 answers 104,
        // while 3 is taken and read back for type 2.
        assertEquals("104", set(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 2, 5));
        assertEquals("", set(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 2, 3));
        assertEquals("3", get(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 2));
        // CameraConnector keeps limits only for types 1, 2, 3 and 5, so type 4 is refused even on
        // GET.
        assertEquals("102", get(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 4));
        // Type 0 acts on the total: 0 codes is refused and 1 is taken, which also lowers type 2's
        // limit from 3 to 1 and clears bit 256.
        assertEquals("102", set(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 0, 0));
        assertEquals("", set(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 0, 1));
        assertEquals("1", get(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 2));
        assertEquals(0, BarcodeScanner.MWBgetFlags(0) & 256);
        // 256 codes is refused, leaving the total at 1.
        assertEquals("102", set(Parameter.MULTICODE_NUMBER_OF_CODES, 256));
        assertEquals("1", get(Parameter.MULTICODE_NUMBER_OF_CODES));
    }

    @Test
    public void cameraZoomTorchAndRegionOfInterest() {
        // With no camera open, SET still records lightEnabled.
        assertEquals("", set(Parameter.LIGHT_INTERNAL_ENABLE, 1));
        assertTrue(camera.lightEnabled);
        camera.camera = Camera.open();
        camera.cameraOpened = true;
        // Robolectric's camera is told through its parameters that it can zoom, with ratios 100,
        // 150, 200 and 300, so applyZoom and updateZoomPercents have a list to work on.
        Camera.Parameters parameters = camera.camera.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "3");
        parameters.set("zoom-ratios", "100,150,200,300");
        camera.camera.setParameters(parameters);
        roundTrip(Parameter.LIGHT_INTERNAL_ENABLE, "OFF", 0);
        roundTrip(Parameter.LIGHT_INTERNAL_ENABLE, "ON", 1);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.camera.getParameters().getFlashMode());
        // Light mode 1 is neither 0 nor 2, so the light stays on and a SET of 0 still answers ON.
        camera.lightMode = 1;
        roundTrip(Parameter.LIGHT_INTERNAL_ENABLE, "ON", 0);

        // updateZoomPercents caps the stored percentages at the largest ratio, 300, so 400 is kept
        // as 300 although GET answers the values given.
        roundTrip(Parameter.CAMERA_ZOOM_PERCENT, "150 400", 150, 400);
        assertEquals(300, camera.zoomPercent2);
        // Level 1 uses zoomPercent1, 150, and the largest ratio not above it is index 1; level 2
        // uses 300, which is index 3.
        roundTrip(Parameter.CAMERA_ZOOM, "1", 1);
        assertEquals(1, camera.camera.getParameters().getZoom());
        roundTrip(Parameter.CAMERA_ZOOM, "2", 2);
        assertEquals(3, camera.camera.getParameters().getZoom());
        assertEquals("102", set(Parameter.CAMERA_ZOOM_PERCENT, 500, 300));
        assertEquals("102", set(Parameter.DECODER_THREADS_USED, ScannerSettings.maxThreads + 1));

        // Before a ScannerView exists the region of interest is refused.
        assertEquals("102", set(Parameter.DECODER_ROI_PERCENT, 10, 80, 20, 70));
        camera.scannerView = new ScannerView(RuntimeEnvironment.getApplication(), 640, 480);
        // In percent the values are left, width, top and height; 10 plus 91 puts the right edge at
        // 101 %, so that try is refused.
        assertEquals("", set(Parameter.DECODER_ROI_PERCENT, 10, 80, 20, 70));
        assertEquals("10 80 20 70", get(Parameter.DECODER_ROI_PERCENT));
        assertEquals("102", set(Parameter.DECODER_ROI_PERCENT, 10, 91, 20, 70));
        // Now the values are pixels of the 640 by 480 view as left, right, top and bottom; only 64
        // 320 40 400 is taken, which setRoi keeps as left 10 %, width 40 %, top 8.33 % and height
        // 75 %, and getRoi turns back into 64, 320, 40 and 400.
        camera.roiInPercent = false;
        camera.roiAligned = true;
        assertEquals("102", set(Parameter.DECODER_ROI_PERCENT, 12, 320, 40, 400));
        assertEquals("102", set(Parameter.DECODER_ROI_PERCENT, 64, 100, 40, 400));
        assertEquals("", set(Parameter.DECODER_ROI_PERCENT, 64, 320, 40, 400));
        assertEquals("64 320 40 400", get(Parameter.DECODER_ROI_PERCENT));
    }

    @Test
    public void savedSettingsLoadIntoFreshObjects() {
        set(Parameter.DECODER_EFFORT, 4);
        set(Parameter.BEEP_GOOD, 2, 1);
        set(Parameter.C39_MIN_LENGTH, 1, 4, 20);
        set(Parameter.MULTICODE_NUMBER_OF_CODES, 5);
        set(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 1, 3);
        set(Parameter.MULTICODE_MAX_NUMBER_OF_CODES, 5, 2);
        // Clearing the name makes the GET below derive it, so it is saved with the rest.
        ScannerSettings.deviceName = "";
        String name = get(Parameter.DEVICE_NAME);
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("scanner", Context.MODE_PRIVATE);
        for (Parameter parameter : Parameter.values()) {
            of(parameter).saveToPreferences(preferences);
        }
        // A per-type limit is saved under the parameter key with the type appended, holding type
        // and limit.
        assertEquals("5 2", preferences.getString("MULTICODE_MAX_NUMBER_OF_CODES_5", null));
        assertEquals(name, preferences.getString("DEVICE_NAME", null));

        // Cleared again so that only loading from preferences can bring the name back.
        ScannerSettings.deviceName = "";
        // A new connector and new setting objects start from defaults, so equal currentValues show
        // that loading restored every parameter.
        CameraConnector fresh = new CameraConnector();
        for (Parameter parameter : Parameter.values()) {
            CameraSettings loaded = new CameraSettings(fresh, parameter);
            loaded.loadFromPreferences(preferences);
            assertArrayEquals(parameter.name(), of(parameter).currentValues, loaded.currentValues);
        }
        // Loading also pushes the values into the connector; type 2's limit was never set here and
        // stays at its default 1.
        assertEquals(4, fresh.decoderEffort);
        assertEquals(2, fresh.beepGoodCount);
        assertEquals(5, fresh.numberOfCodes);
        assertEquals(3, fresh.maxCodesOfType1);
        assertEquals(1, fresh.maxCodesOfType2);
        assertEquals(2, fresh.maxCodesOfType5);
        assertEquals(name, ScannerSettings.deviceName);
        assertFalse(name.isEmpty());
    }
}
