/*
 * Listener for banner data fetches: success hands over the whole ImageSwitcherResultEntity,
 * failure only a message string.
 */
package com.valleno.common.nniu.core.mvc.observer;

import com.valleno.domain.dto.ImageSwitcherResultEntity;

/**
 * 获取首页广告的观察者接口
 */

public interface ImageSwitcherObserver {

    void onFetchBannerDataSuccess(ImageSwitcherResultEntity resultEntity);

    void onFetchBannerDataFailed(String msg);
}
