package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.silkbag.SilkBagEntity;

import java.util.List;

/**
 * 锦囊介绍回调
 */

public interface SilkBagIntroObserver {

    void onGetSilkBagIntroSuccess(List<SilkBagEntity> list);

    void onGetSilkBagIntroFailed(String errMsg);

    /**
     * Two subscription booleans, the button text and a callBackId arrive together.
     */
    void onGetSilkBagIntroSubBtnMsgAndAction(boolean isSubscribe, boolean sub, String subButtonMsg, String callBackId);

}
