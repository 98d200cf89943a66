/*
 * Callback pair for an ad fetch: a result entity on success, an error message on failure.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.ad.AdResultEntity;

public interface AdObserver {
    /**
     * 拉取广告成功，显示广告
     */
    void onGetAdSuccess(AdResultEntity adResultEntity);

    /**
     * 拉取广告失败
     */
    void onGetAdFailed(String errMsg);





}
