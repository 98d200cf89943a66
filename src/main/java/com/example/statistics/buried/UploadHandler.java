/*
 * Bound to the main looper, so the upload call runs on the main thread whichever thread posts the
 * message. Any other what value does nothing.
 */
package com.example.statistics.buried;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程接收定时线程的消息（1001），上传本地缓存的埋点数据
 */
public class UploadHandler extends Handler {

    public UploadHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1001) {
            BuriedPointUtils.upLoadBuriedList();
        }
    }
}
