/*
 * Checks that MWResultLocationComparator orders decoded results by their location points in each
 * of its four modes. Three results differ only in p1.y and p4.x, and each mode's expected order is
 * given as indexes into a, b and c.
 */
package com.solvilio.cmbsdk;

import static org.junit.Assert.assertEquals;

import com.manateeworks.BarcodeScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MWResultLocationComparatorTest {
    private static BarcodeScanner.MWResult result(float p1y, float p4x) {
        BarcodeScanner.MWResult result = new BarcodeScanner.MWResult();
        result.locationPoints.p1.y = p1y;
        result.locationPoints.p4.x = p4x;
        return result;
    }

    @Test
    public void sortsByEachMode() {
        BarcodeScanner.MWResult a = result(1, 2);
        BarcodeScanner.MWResult b = result(2, 3);
        BarcodeScanner.MWResult c = result(3, 1);
        // Mode 0 sorts by p4.x rising (c 1, a 2, b 3), mode 1 by p1.y rising, mode 2 by p4.x
        // falling and mode 3 by p1.y falling.
        int[][] orders = {{2, 0, 1}, {0, 1, 2}, {1, 0, 2}, {2, 1, 0}};
        List<BarcodeScanner.MWResult> given = List.of(b, c, a);
        List<BarcodeScanner.MWResult> abc = List.of(a, b, c);
        for (int mode = 0; mode < 4; mode++) {
            List<BarcodeScanner.MWResult> sorted = new ArrayList<>(given);
            Collections.sort(sorted, new MWResultLocationComparator(mode));
            assertEquals("mode " + mode, List.of(abc.get(orders[mode][0]), abc.get(orders[mode][1]), abc.get(orders[mode][2])), sorted);
        }
    }
}
