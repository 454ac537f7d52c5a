package com.solvilio.cmbsdk.camera;

import android.content.Context;
import android.view.View;

/**
 * Shows the camera preview with its target and region of interest. The region is kept in percent
 * of the preview: left, width, top and height. In percent it is given and read that way; in
 * preview pixels it is given and read as left, right, top and bottom.
 */
public class ScannerView extends View {
    private final int previewWidth;
    private final int previewHeight;
    private final float[] roi = {0, 100, 0, 100};

    public ScannerView(Context context, int previewWidth, int previewHeight) {
        super(context);
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public void refreshTarget() {
        invalidate();
    }

    /** The least left, the most right, the least top and the most bottom, in preview pixels. */
    public int[] getRoiLimits() {
        return new int[]{0, previewWidth, 0, previewHeight};
    }

    public int[] getRoi(boolean inPercent) {
        if (inPercent) {
            return new int[]{Math.round(roi[0]), Math.round(roi[1]), Math.round(roi[2]), Math.round(roi[3])};
        }
        return new int[]{Math.round(roi[0] * previewWidth / 100), Math.round((roi[0] + roi[1]) * previewWidth / 100),
                Math.round(roi[2] * previewHeight / 100), Math.round((roi[2] + roi[3]) * previewHeight / 100)};
    }

    public void setRoi(int[] values, boolean inPercent, boolean refresh) {
        if (inPercent) {
            for (int i = 0; i < 4; i++) {
                roi[i] = values[i];
            }
        } else {
            roi[0] = values[0] * 100f / previewWidth;
            roi[1] = (values[1] - values[0]) * 100f / previewWidth;
            roi[2] = values[2] * 100f / previewHeight;
            roi[3] = (values[3] - values[2]) * 100f / previewHeight;
        }
        if (refresh) {
            refreshTarget();
        }
    }
}
