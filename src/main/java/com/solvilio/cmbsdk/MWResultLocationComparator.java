/*
 * Orders scan results by one coordinate of their location points, chosen by sortMode: ascending or
 * descending by p1.y or by p4.x. compare casts its raw arguments to MWResult, so other types fail
 * with ClassCastException.
 */
package com.solvilio.cmbsdk;

import com.manateeworks.BarcodeScanner;

import java.util.Comparator;

class MWResultLocationComparator implements Comparator {

    private int sortMode;

    public MWResultLocationComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    public int compareLocations(BarcodeScanner.MWResult o1, BarcodeScanner.MWResult o2) {
        float v1, v2;

        switch (sortMode) {
            // Mode 1 sorts ascending by p1.y; mode 3 sorts the same key descending.
            case 1: {
                v1 = o1.locationPoints.p1.y;
                v2 = o2.locationPoints.p1.y;
                break;
            }

            case 2: {
                // Swapping the operands reverses the order. If o1 has x 5 and o2 has x 9,
                // Float.compare(9, 5) is positive, so o1 sorts after o2, giving descending order.
                v1 = o2.locationPoints.p4.x;
                v2 = o1.locationPoints.p4.x;
                break;
            }

            case 3: {
                v1 = o2.locationPoints.p1.y;
                v2 = o1.locationPoints.p1.y;
                break;
            }

            // Any other mode, including 0, sorts ascending by p4.x.
            default: {
                v1 = o1.locationPoints.p4.x;
                v2 = o2.locationPoints.p4.x;
                break;
            }
        }

        return Float.compare(v1, v2);
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareLocations((BarcodeScanner.MWResult) object1, (BarcodeScanner.MWResult) object2);
    }
}
