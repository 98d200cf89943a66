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
     * Whether the button can be pressed, whether the user is signed in, the button text and the
     * run-days text arrive together.
     */
    void onGetSilkBagIntroSubBtnMsgAndAction(boolean isClickable, boolean isSignIn, String subBtnText, String runDaysValues);

}
