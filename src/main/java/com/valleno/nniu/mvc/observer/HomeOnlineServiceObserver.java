/*
 * Three success-failure pairs cover fetching the session inventory, creating a session, and an
 * advisor invitation; each failure passes an error message.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.onlineservice.AdvisorInviteResultEntity;
import com.valleno.domain.dto.onlineservice.SessionResultEntity;
import com.valleno.domain.dto.onlineservice.request.SessionListResultList;

public interface HomeOnlineServiceObserver {

    void onFetchSessionInventorySuccess(SessionListResultList entity);

    void onFetchSessionInventoryFailed(String errMsg);

    void onCreateSessionFailed(String errMsg);

    /**
     * Success returns the created session's result entity.
     */
    void onCreateSessionSuccess(SessionResultEntity entity);

    void onAdvisorInviteSuccess(AdvisorInviteResultEntity entity);

    void onAdvisorInviteFailed(String errMsg);

}
