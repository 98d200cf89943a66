/*
 * Delivers a Bitmap with its HongBao data, or a failure signal carrying no message.
 */
package com.valleno.nniu.mvc.observer;

import android.graphics.Bitmap;

import com.valleno.nniu.domain.HongBaoResultEntity;

public interface HongBaoObserver {

    void onShowHongBao(Bitmap bitmap, HongBaoResultEntity.HongBaoData data);

    void onShowHongBaoFailed();
}
