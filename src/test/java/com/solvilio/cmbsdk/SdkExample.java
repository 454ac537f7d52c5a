/*
 * Drives the SDK under Robolectric the way an app would, and prints each result. It sets two
 * decoder settings and reads them back through CameraSettings on one CameraConnector, sorts three
 * bare results with a location comparator and queries USB discovery. Last, it binds a connector to
 * the in-process MXConnectService. The service must be set up and its binder registered before the
 * connector is made, and the main looper must run before the service's Handler can answer.
 */
package com.solvilio.cmbsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.manateeworks.BarcodeScanner;
import com.solvilio.cmbsdk.discovery.UsbDiscoverer;
import com.solvilio.mxconnect.service.MXConnectService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An example of the SDK library, not a test: does what a caller of the library does and prints
 * what came back. Run it with: mvn -q test -Dtest=SdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraConnector camera = new CameraConnector();
        CameraSettings effort = new CameraSettings(camera, Parameter.DECODER_EFFORT);
        CameraSettings minLength = new CameraSettings(camera, Parameter.C39_MIN_LENGTH);
        // Replies are printed in quotes so that an empty string still shows; each call passes the
        // number of values in the array as its last argument.
        System.out.println("SET DECODER_EFFORT 4: '" + effort.handleSetting(AccessType.SET, new int[]{4}, 1) + "'");
        System.out.println("SET DECODER_EFFORT 9: '" + effort.handleSetting(AccessType.SET, new int[]{9}, 1) + "'");
        System.out.println("GET DECODER_EFFORT: " + effort.handleSetting(AccessType.GET, new int[0], 0));
        System.out.println("SET C39_MIN_LENGTH 1 4 20: '" + minLength.handleSetting(AccessType.SET, new int[]{1, 4, 20}, 3) + "'");
        System.out.println("GET C39_MIN_LENGTH: " + minLength.handleSetting(AccessType.GET, new int[0], 0));

        List<BarcodeScanner.MWResult> results = new ArrayList<>();
        // The y values go in unsorted, 30 then 10 then 20, so the printed line shows the order the
        // comparator gives; every other coordinate stays 0.
        for (float y : new float[]{30, 10, 20}) {
            BarcodeScanner.MWResult result = new BarcodeScanner.MWResult();
            result.locationPoints.p1.y = y;
            results.add(result);
        }
        results.sort(new MWResultLocationComparator(1));
        System.out.print("Results by p1.y:");
        results.forEach(result -> System.out.print(" " + result.locationPoints.p1.y));
        System.out.println();

        System.out.println("USB accessories: " + Arrays.toString(UsbDiscoverer.getDataManAccessories(app)));
        System.out.println("USB devices: " + UsbDiscoverer.getDataManDevices(app));

        MXConnectService service = Robolectric.setupService(MXConnectService.class);
        // Binding to this component name now returns the service's own binder, whose Messenger
        // hands each message to a Handler on the main looper.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(
                "com.solvilio.mxconnect", "com.solvilio.mxconnect.service.MXConnectService"), service.onBind(null));
        MXConnectServiceConnector connector = new MXConnectServiceConnector(app, true);
        System.out.println("Connected in " + MXConnectServiceConnectorTest.whileLooping(() -> connector.connect(2000)) + " ms");
        byte[] command = "||>GET DEVICE.TYPE\r\n".getBytes(StandardCharsets.US_ASCII);
        connector.write(command, 0, command.length);
        byte[] reply = new byte[64];
        int length = MXConnectServiceConnectorTest.whileLooping(() -> connector.read(reply, 0, reply.length, 1000));
        System.out.println("Read back: " + new String(reply, 0, length, StandardCharsets.US_ASCII).trim());
        connector.sendBatteryPercentage(80);
        connector.disconnect();
        // Idling the main looper lets the service handle the unregister message before the last
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The service's unregister handling leaves batteryPercentage alone, so this prints the
        // last value it received, or -1 if none arrived.
        System.out.println("After disconnect, read gives " + connector.read(reply, 0, reply.length, 100)
                + "; the service kept battery " + service.batteryPercentage + " %");
    }
}
