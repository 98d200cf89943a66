/*
 * Delivers one AdvisorEntity with reset and more-data flags, or an info string on failure.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.domain.dto.AdvisorEntity;

public interface MyExclusiveAdvisorObserver {
    void onGetExclusiveAdvisorInfoSuccess(AdvisorEntity advisors, boolean isResetReq, boolean
            hasloadMoreData);
    void onGetExclusiveAdvisorInfoFailed(String info);
}
