/*
 * Keeps a list of image byte arrays and a string id in static fields so separate screens can pass
 * them along. Null images and empty ids are ignored, so each value stays until it is replaced; the
 * images are also dropped by releaseImageData.
 */
package sdk.ml.fsp.ui.view.Liveness;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存activity之间使用的变量的静态类
 */

public final class MotionLivenessImageHolder {

    private static List<byte[]> mImageData = null;

    public static List<byte[]> getImageData()
    {
        return mImageData;
    }

    public static void setImageData(List<byte[]> imageData)
    {
        if (imageData != null)
        {
            // Copies only the outer list, so later changes to the caller's list do not show here,
            // but the byte arrays themselves are shared.
            mImageData = new ArrayList<>(imageData);
        }
    }

    private MotionLivenessImageHolder()
    {
    }

    public static void releaseImageData()
    {
        mImageData = null;
    }

    public static String getProtobufId() {
        return mProtobufId;
    }

    public static void setProtobufId(String protobufId) {
        if (!TextUtils.isEmpty(protobufId)){
            mProtobufId = protobufId;
        }
    }

    private static String mProtobufId = "";

}
