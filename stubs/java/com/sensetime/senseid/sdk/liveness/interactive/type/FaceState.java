// Stand-in for the liveness SDK's face state (com.sensetime).
package com.sensetime.senseid.sdk.liveness.interactive.type;

public enum FaceState {
    NORMAL, MISSED
}
