package com.renrolio.mm.zxing;

import android.graphics.Bitmap;

/**
 * Stands in for the camera (a device): it hands CaptureActivity the preview frame that was put
 * here with setFrame (by a test, or the README's start), once; until a frame is put there is none.
 */
public class CameraStandIn {

    private static Bitmap frame;

    public static synchronized void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /** The next preview frame, or null while there is none. */
    static synchronized Bitmap takeFrame() {
        Bitmap next = frame;
        frame = null;
        return next;
    }
}
