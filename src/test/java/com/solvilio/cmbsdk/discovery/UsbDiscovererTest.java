/*
 * Checks USB discovery against hardware faked through the shadow UsbManager. An attached accessory
 * is reported only when its manufacturer is Solvilio. A device is reported only when both its
 * vendor id and its product id are known, in a map keyed by device name.
 */
package com.solvilio.cmbsdk.discovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UsbDiscovererTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final UsbManager manager = (UsbManager) app.getSystemService(Context.USB_SERVICE);

    private static UsbAccessory accessory(String manufacturer) {
        // Every field but the manufacturer is fixed; the manufacturer is written through
        // reflection after construction, so a test can give any value, null included.
        UsbAccessory accessory = new UsbAccessory("Solvilio", "MX-1502", null, "1.0", null, "serial");
        ReflectionHelpers.setField(accessory, "mManufacturer", manufacturer);
        return accessory;
    }

    private static UsbDevice device(String name, int vendorId, int productId) {
        // The device name is a bus path and becomes the key of the returned map; the serial reader
        // answers "serial" for any package.
        return new UsbDevice.Builder(name, vendorId, productId, 0, 0, 0, null, null, "1.0", new UsbConfiguration[0],
                "serial", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "serial";
                    }
                });
    }

    @Test
    public void accessoriesOfSolvilioOnly() {
        assertEquals(0, UsbDiscoverer.getDataManAccessories(app).length);
        // Each set replaces the one attached accessory, so null, then another maker, then Solvilio
        // are checked in turn.
        shadowOf(manager).setAttachedUsbAccessory(accessory(null));
        assertEquals(0, UsbDiscoverer.getDataManAccessories(app).length);
        shadowOf(manager).setAttachedUsbAccessory(accessory("Other"));
        assertEquals(0, UsbDiscoverer.getDataManAccessories(app).length);
        UsbAccessory reader = accessory("Solvilio");
        shadowOf(manager).setAttachedUsbAccessory(reader);
        assertArrayEquals(new UsbAccessory[]{reader}, UsbDiscoverer.getDataManAccessories(app));
    }

    @Test
    public void devicesOfKnownModelsOnly() {
        // Vendor 5191 with product 0x0201 is kept, while the same vendor with 0x7777 and product
        // 0x0201 under vendor 1234 are both left out.
        UsbDevice reader = device("/dev/bus/usb/001/002", 5191, 0x0201);
        shadowOf(manager).addOrUpdateUsbDevice(reader, true);
        shadowOf(manager).addOrUpdateUsbDevice(device("/dev/bus/usb/001/003", 5191, 0x7777), true);
        shadowOf(manager).addOrUpdateUsbDevice(device("/dev/bus/usb/001/004", 1234, 0x0201), true);
        assertEquals(Map.of("/dev/bus/usb/001/002", reader), UsbDiscoverer.getDataManDevices(app));
    }
}
