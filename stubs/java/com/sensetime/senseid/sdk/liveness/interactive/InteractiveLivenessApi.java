// Stand-in for the interactive liveness SDK (com.sensetime): checks that its license and model files are there, aligns on the first frames that show a picture (neither black nor blank), then runs the requested motions over the frames fed in (more frames a motion the harder the difficulty) and ends with OK, an id and the last frame as JPEG. It recognises no face and contacts no server.
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.ImageUtil;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceDistance;
import com.sensetime.senseid.sdk.liveness.interactive.type.FaceState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Unlike the SDK, which detects and tracks a face, this stub takes a frame as showing one when its
 * mean luma lies strictly between 16 and 240; three such frames in a row give onAligned.
 */
public final class InteractiveLivenessApi {
    private static final int ALIGN_FRAMES = 3;

    private enum State { NONE, READY, ALIGNING, ALIGNED, MOTIONS }

    private static State state = State.NONE;
    private static OnLivenessListener listener;
    private static int[] motions;
    private static int motionIndex;
    private static int frameCount;
    private static int framesPerMotion;

    private InteractiveLivenessApi() {
    }

    public static synchronized ResultCode init(Context context, String apiKey, String apiSecret, String licensePath, String modelPath, OnLivenessListener onLivenessListener) {
        if (onLivenessListener == null) return ResultCode.ERROR_NO_LISTENER_SET;
        // The API key and secret are ignored, and the license and model are only checked to exist,
        // whereas the SDK also validates them.
        if (licensePath == null || !new File(licensePath).isFile()) return ResultCode.ERROR_LICENSE_FILE_NOT_FOUND;
        if (modelPath == null || !new File(modelPath).isFile()) return ResultCode.ERROR_MODEL_FILE_NOT_FOUND;
        listener = onLivenessListener;
        state = State.READY;
        return ResultCode.OK;
    }

    /** Without motions: align on the face. With motions: run them in order. */
    public static synchronized ResultCode start(int[] sequences, int difficulty) {
        if (state == State.NONE) return ResultCode.ERROR_WRONG_STATE;
        frameCount = 0;
        if (sequences == null) {
            state = State.ALIGNING;
        } else {
            if (sequences.length == 0) return ResultCode.ERROR_WRONG_STATE;
            motions = sequences.clone();
            motionIndex = -1;
            // The SDK checks that each motion is really made; here a motion ends after a fixed
            // count of picture frames, e.g. difficulty 512 gives 3 + 2 = 5.
            framesPerMotion = 3 + Math.max(0, difficulty) / 256;
            state = State.MOTIONS;
        }
        return ResultCode.OK;
    }

    public static void inputData(byte[] data, PixelFormat format, Size previewSize, Size screenSize, Size viewSize,
                                 boolean front, int orientation, BoundInfo boundInfo) {
        OnLivenessListener l;
        synchronized (InteractiveLivenessApi.class) {
            l = listener;
        }
        if (l == null || data == null || data.length < previewSize.getWidth() * previewSize.getHeight()) return;
        int pixels = previewSize.getWidth() * previewSize.getHeight();
        long sum = 0;
        for (int i = 0; i < pixels; i++) sum += data[i] & 0xFF;
        boolean picture = sum / pixels > 16 && sum / pixels < 240;
        int index = -1;
        boolean aligned = false;
        boolean over = false;
        synchronized (InteractiveLivenessApi.class) {
            if (state == State.ALIGNING) {
                frameCount = picture ? frameCount + 1 : 0;
                if (frameCount >= ALIGN_FRAMES) {
                    state = State.ALIGNED;
                    aligned = true;
                }
            } else if (state == State.MOTIONS && picture) {
                if (motionIndex < 0 || ++frameCount >= framesPerMotion) {
                    motionIndex++;
                    frameCount = 0;
                    if (motionIndex < motions.length) {
                        index = motionIndex;
                    } else {
                        state = State.READY;
                        over = true;
                    }
                }
            } else {
                return;
            }
        }
        l.onStatusUpdate(picture ? FaceState.NORMAL : FaceState.MISSED, FaceDistance.NORMAL);
        if (aligned) {
            l.onAligned();
        } else if (index >= 0) {
            l.onMotionSet(index, motions[index]);
        } else if (over) {
            List<byte[]> images = new ArrayList<>();
            images.add(ImageUtil.getJpegData(ImageUtil.nv21ToGreyBitmap(data, previewSize.getWidth(), previewSize.getHeight())));
            l.onDetectOver(ResultCode.OK, UUID.randomUUID().toString(), images);
        }
    }

    public static synchronized void cancel() {
        listener = null;
        state = State.NONE;
    }
}
