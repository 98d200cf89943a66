/*
 * Delivers one AdvisorEntity on success, or an error message on failure.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.AdvisorEntity;

public interface AdvisorInfoObserver {

    void onGetAdvisorInfoSuccess(AdvisorEntity advisor);

    void onGetAdvisorInfoFailed(String errMsg);

}
