package com.solvilio.cmbsdk;

import android.hardware.Camera;

import com.solvilio.cmbsdk.camera.ScannerView;

import java.util.List;

/**
 * The scanning side's state that the camera settings read and write, with the defaults of their
 * parameters, and the zoom and torch of the camera while one is open.
 */
class CameraConnector {
    Camera camera;
    boolean cameraOpened;
    ScannerView scannerView;
    /** 0 and 2 let the torch be switched; any other mode keeps the light on. */
    int lightMode;
    boolean torchOn;
    boolean lightEnabled;
    int numberOfCodes = 1;
    int maxCodesOfType1 = 1;
    int maxCodesOfType2 = 1;
    int maxCodesOfType3 = 1;
    int maxCodesOfType5 = 1;
    boolean allowPartial;
    int multicodeAllowReread;
    int zoomLevel;
    int zoomPercent1 = 200;
    int zoomPercent2 = 400;
    int threadsUsed = ScannerSettings.maxThreads;
    int centeringX = 30;
    int centeringY = 30;
    int centeringWidth = 40;
    int centeringHeight = 40;
    boolean useCentering;
    boolean displayTarget;
    boolean targetDecoding;
    int rereadTime;
    int[] roiLimits;
    boolean roiInPercent = true;
    boolean roiAligned;
    int decoderEffort = 2;
    int triggerType = 2;
    int imageFormat = 1;
    int imageQuality = 50;
    int imageSize;
    int dmccResponse;
    int dmccHeader;
    int focusTime = 3000;
    int maxScanTimeout = 60000;
    int beepGoodCount = 1;
    int beepGoodVolume = 1;
    boolean vibrateOnGood;

    /**
     * Zooms the open camera to 100 % at level 0, zoomPercent1 at level 1 and zoomPercent2 at level
     * 2, taking the largest zoom ratio of the camera that does not exceed it.
     */
    void applyZoom() {
        final Camera.Parameters parameters = zoomParameters();
        if (parameters == null) {
            return;
        }
        final int percent = zoomLevel == 0 ? 100 : zoomLevel == 1 ? zoomPercent1 : zoomPercent2;
        final List<Integer> ratios = parameters.getZoomRatios();
        int zoom = 0;
        while (zoom + 1 < ratios.size() && ratios.get(zoom + 1) <= percent) {
            zoom++;
        }
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    /**
     * Keeps the zoom percentages within the open camera's largest zoom ratio.
     */
    void updateZoomPercents() {
        final Camera.Parameters parameters = zoomParameters();
        if (parameters == null) {
            return;
        }
        final List<Integer> ratios = parameters.getZoomRatios();
        final int max = ratios.get(ratios.size() - 1);
        zoomPercent1 = Math.min(zoomPercent1, max);
        zoomPercent2 = Math.min(zoomPercent2, max);
    }

    /** The open camera's parameters when it can zoom, else null. */
    private Camera.Parameters zoomParameters() {
        final Camera.Parameters parameters = camera != null ? camera.getParameters() : null;
        return parameters != null && parameters.isZoomSupported() ? parameters : null;
    }

    void setTorch(boolean on) {
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = on;
        }
    }
}
