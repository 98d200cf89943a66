// Stand-in for the liveness SDK's face distance (com.sensetime).
package com.sensetime.senseid.sdk.liveness.interactive.type;

public enum FaceDistance {
    NORMAL, CLOSE, FAR
}
