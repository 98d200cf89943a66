// Stand-in for the liveness SDK's camera errors (com.sensetime).
package com.sensetime.senseid.sdk.liveness.interactive.common.camera;

public enum CameraError {
    OPEN_CAMERA_FAILED
}
