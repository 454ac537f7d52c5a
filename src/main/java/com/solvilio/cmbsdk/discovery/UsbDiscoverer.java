/*
 * Picks out attached USB hardware that matches fixed identifiers by asking Android's UsbManager on
 * every call. getDataManAccessories filters accessories by manufacturer string. getDataManDevices
 * filters host-mode devices by vendor id 5191 and by whether DataManModel.fromProductId maps the
 * product id into supportedModels. Nothing is cached, so each result reflects what is attached at
 * that moment.
 */
package com.solvilio.cmbsdk.discovery;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that provides simple USB discovery of Solvilio DataMan devices.
 */
public class UsbDiscoverer {

    /**
     * Contains every DataManModel constant, so the model check accepts any product id that
     * fromProductId turns into a non-null constant.
     */
    private static final EnumSet<DataManModel> supportedModels = EnumSet.allOf(DataManModel.class);
    private static String manufacturer = "Solvilio";

    public static UsbAccessory[] getDataManAccessories(Context _context) {
        UsbManager manager = (UsbManager) _context.getSystemService(Context.USB_SERVICE);
        UsbAccessory[] accessories = manager.getAccessoryList();

        ArrayList<UsbAccessory> list = new ArrayList<UsbAccessory>();
        // A null accessory list gives an empty array rather than null.
        if (accessories != null) {
            for (UsbAccessory acc : accessories) {
                // Calling equals on the field tolerates a null manufacturer reported by an
                // accessory.
                if (manufacturer.equals(acc.getManufacturer())) {
                    list.add(acc);
                }
            }
        }

        return list.toArray(new UsbAccessory[list.size()]);
    }

    public static HashMap<String, UsbDevice> getDataManDevices(Context _context) {
        UsbManager manager = (UsbManager) _context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();

        HashMap<String, UsbDevice> list = new HashMap<String, UsbDevice>();

        // Matches keep their device-name keys from the UsbManager map.
        for (Map.Entry<String, UsbDevice> kvp : deviceList.entrySet()) {
            if (kvp.getValue().getVendorId() == 5191
                    && supportedModels.contains(DataManModel.fromProductId(kvp.getValue().getProductId()))) {
                list.put(kvp.getKey(), kvp.getValue());
            }
        }

        return list;
    }
}
