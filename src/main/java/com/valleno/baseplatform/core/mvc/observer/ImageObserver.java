/*
 * Receives a decoded Bitmap on success, or text describing the failure.
 */
package com.valleno.baseplatform.core.mvc.observer;

import android.graphics.Bitmap;

/**
 * 网络图片获取结果
 */
public interface ImageObserver {

    void onGetImageSuccess(Bitmap bitmap);

    void onGetImageFailed(String failedInfo);
}
