/*
 * Converts a response body into a Bitmap, failing when the bytes are not a decodable image.
 */
package com.valleno.baseplatform.core.network.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/**
 * 以图片返回回应
 */
public abstract class BitmapCallback extends AbsCallback<Bitmap> {

    @Override
    public Bitmap convertResponse(Response response) throws Exception {
        // The whole body is read into memory before decoding.
        byte[] bytes = response.body().bytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray returns null for undecodable data; throwing makes that a conversion
        // failure instead of a null result.
        if (bitmap == null) {
            throw new IllegalStateException("not an image");
        }
        return bitmap;
    }
}
