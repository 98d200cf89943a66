/*
 * Callbacks for paged follow lists. On success the list comes with flags telling whether the
 * request reset the list and whether more data remains.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.domain.dto.follow.FollowRowsEntity;

import java.util.List;

public interface FollowListObserver {
    void onGetFollowListDataSuccess(List<FollowRowsEntity> totalList, boolean isResetReq, boolean
            hasloadMoreData);

    void onGetFollowListDataFailed(String info);
}
