// Stand-in for the liveness SDK's listener (com.sensetime): called on the thread that feeds the frames.
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceState;

import java.util.List;

public interface OnLivenessListener {
    void onStatusUpdate(FaceState status, FaceDistance faceDistance);

    void onError(ResultCode resultCode);

    void onDetectOver(ResultCode resultCode, String protobufId, List imageResult);

    void onOnlineCheckBegin();

    void onAligned();

    void onMotionSet(int index, int type);
}
