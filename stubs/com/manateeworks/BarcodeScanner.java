/*
 * Small working replacement for the barcode decoding library (native, served by no registry),
 * with only the members that the SDK calls. It keeps the decoder's settings as state: active code
 * masks, subcodes and flags per code, parameters, minimum lengths, level, direction, duplicates
 * timeout and target rectangle, so what is set is what is read back. It decodes nothing.
 */
package com.manateeworks;

import android.graphics.PointF;
import android.os.Build;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BarcodeScanner {
    private static int activeCodes;
    private static final Map<Integer, Integer> subcodes = new ConcurrentHashMap<>();
    private static final Map<Integer, Integer> flags = new ConcurrentHashMap<>();
    private static final Map<String, Integer> params = new ConcurrentHashMap<>();
    public static final Map<Integer, Integer> minLengths = new ConcurrentHashMap<>();
    public static int level;
    public static int direction;
    public static int duplicatesTimeout;
    public static final float[] targetRect = new float[4];

    public static class MWResult {
        public final MWLocation locationPoints = new MWLocation();
    }

    public static class MWLocation {
        public final PointF p1 = new PointF();
        public final PointF p2 = new PointF();
        public final PointF p3 = new PointF();
        public final PointF p4 = new PointF();
    }

    public static synchronized void MWBenableCode(int codeMask) {
        activeCodes |= codeMask;
    }

    public static synchronized void MWBdisableCode(int codeMask) {
        activeCodes &= ~codeMask;
    }

    public static synchronized int MWBgetActiveCodes() {
        return activeCodes;
    }

    public static void MWBenableSubcode(int codeMask, int subcodeMask) {
        subcodes.merge(codeMask, subcodeMask, (a, b) -> a | b);
    }

    public static void MWBdisableSubcode(int codeMask, int subcodeMask) {
        subcodes.merge(codeMask, 0, (a, b) -> a & ~subcodeMask);
    }

    public static int MWBgetActiveSubcodes(int codeMask) {
        return subcodes.getOrDefault(codeMask, 0);
    }

    public static void MWBenableFlag(int codeMask, int flag) {
        flags.merge(codeMask, flag, (a, b) -> a | b);
    }

    public static void MWBdisableFlag(int codeMask, int flag) {
        flags.merge(codeMask, 0, (a, b) -> a & ~flag);
    }

    public static int MWBgetFlags(int codeMask) {
        return flags.getOrDefault(codeMask, 0);
    }

    public static void MWBsetParam(int codeMask, int paramId, int value) {
        params.put(codeMask + ":" + paramId, value);
    }

    public static int MWBgetParam(int codeMask, int paramId) {
        return params.getOrDefault(codeMask + ":" + paramId, 0);
    }

    public static void MWBsetMinLength(int codeMask, int minLength) {
        minLengths.put(codeMask, minLength);
    }

    public static void MWBsetLevel(int level) {
        BarcodeScanner.level = level;
    }

    public static void MWBsetDirection(int direction) {
        BarcodeScanner.direction = direction;
    }

    public static void MWBsetDuplicatesTimeout(int timeout) {
        duplicatesTimeout = timeout;
    }

    public static void MWBsetTargetRect(float left, float top, float width, float height) {
        targetRect[0] = left;
        targetRect[1] = top;
        targetRect[2] = width;
        targetRect[3] = height;
    }

    /** An identifier of this device, derived from its build properties. */
    public static String MWBgetDeviceID() {
        return String.format("%016X", ((long) (Build.BRAND + Build.DEVICE).hashCode() << 32) | (Build.MODEL + Build.FINGERPRINT).hashCode() & 0xFFFFFFFFL);
    }
}
