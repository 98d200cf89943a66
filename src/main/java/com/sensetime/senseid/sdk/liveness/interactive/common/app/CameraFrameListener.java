/*
 * Receives camera frames and errors for a CameraActivity, storing frames into the activity's
 * shared buffer and turning errors into a finished activity with a camera-error result.
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.app;

import com.sensetime.senseid.sdk.liveness.interactive.common.camera.CameraError;
import com.sensetime.senseid.sdk.liveness.interactive.common.camera.OnCameraListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

final class CameraFrameListener implements OnCameraListener
{
    private CameraActivity activity;

    CameraFrameListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCameraDataFetched(byte[] data, Size previewSize) {
        synchronized (activity.frameLock) {
            if (data != null && data.length > 0) {
                if (activity.previewData == null) {
                    // Allocated once at width*height*3/2 bytes, e.g. 640x480 gives 460800; while
                    // frameReady is set, incoming frames are dropped rather than overwriting the
                    // unread one.
                    activity.previewData = new byte[previewSize.getWidth() * previewSize.getHeight() * 3 / 2];
                }

                if (!activity.frameReady) {
                    System.arraycopy(data, 0, activity.previewData, 0, data.length);
                    activity.frameReady = true;
                } 
            }
        }
    }

    @Override
    public final void onError(CameraError error) {
        activity.setResult(CameraActivity.RESULT_CODE_CAMERA_ERROR);
        activity.finish();
    }
}
