// Stand-in for the liveness SDK's camera helper together with the front camera (a device): while a listener is set it delivers NV21 preview frames of the base size, about 15 a second, from a thread of its own.
package com.sensetime.senseid.sdk.liveness.interactive.common.camera;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

import java.util.Arrays;

public class CameraUtil {
    private Size previewSize;
    private boolean usingFrontCamera;
    private volatile OnCameraListener listener;
    private Thread frames;

    public void setPreviewView(CameraPreviewView view, boolean usingFrontCamera, Size baseSize, Size maxSize, int rotation) {
        this.usingFrontCamera = usingFrontCamera;
        this.previewSize = baseSize;
    }

    public synchronized void setOnCameraListener(OnCameraListener listener) {
        this.listener = listener;
        if (listener != null && frames == null && previewSize != null) {
            frames = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] frame = new byte[previewSize.getWidth() * previewSize.getHeight() * 3 / 2];
                    // a mid-grey picture: luma 0x80, neutral chroma
                    Arrays.fill(frame, (byte) 0x80);
                    OnCameraListener l;
                    while ((l = CameraUtil.this.listener) != null) {
                        l.onCameraDataFetched(frame, previewSize);
                        try {
                            Thread.sleep(66);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }, "stand-in-camera");
            frames.setDaemon(true);
            frames.start();
        } else if (listener == null) {
            frames = null;
        }
    }

    /** The front camera is mounted at 270 degrees, the back one at 90. */
    public int getCameraOrientation() {
        return usingFrontCamera ? 270 : 90;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public boolean isUsingFrontCamera() {
        return usingFrontCamera;
    }
}
