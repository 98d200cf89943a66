// Stand-in for the liveness SDK's camera listener (com.sensetime): frames and errors of the camera.
package com.sensetime.senseid.sdk.liveness.interactive.common.camera;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;

public interface OnCameraListener {
    void onCameraDataFetched(byte[] data, Size previewSize);

    void onError(CameraError error);
}
