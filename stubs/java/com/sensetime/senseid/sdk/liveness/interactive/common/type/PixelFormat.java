// Stand-in for the liveness SDK's frame formats (com.sensetime).
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum PixelFormat {
    NV21
}
