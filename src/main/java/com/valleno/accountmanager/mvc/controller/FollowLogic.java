/*
 * Follows or unfollows a member through POST requests. After a successful response, it updates the
 * follow_ids list on the cached user held by SignInLogic and notifies the FollowObservers.
 * isFollow answers from that cached list and records each answer in the static sFollowHashMap.
 * Follow state is therefore only as current as the last follow or unfollow made through this
 * class, or the last user info stored in SignInLogic. Observers are called directly on whatever
 * thread runs the callback, not through a ForeTask.
 */
package com.valleno.accountmanager.mvc.controller;

import android.text.TextUtils;

import com.valleno.accountmanager.mvc.observer.FollowObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.user.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关注
 */
public class FollowLogic extends BaseLogic<FollowObserver> {

    /**
     * Sends the target id with type=0 and the cached token. The response body is never inspected,
     * so any call that reaches onSuccess counts as a server-side success.
     */
    public void follow(final String member_guid) {
        String url = VallenoCommonApiConstants.API_MEMBER_FOLLOW_BY_MEMBER_GUID + "?id=" + member_guid + "&type=0&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        NetworkEngine.post(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // The local list can only be updated when a user is cached. Without one, the
                // follow is reported as failed even though the request succeeded.
                UserEntity userEntity = SignInLogic.getInstance().getUserInfo();

                if (userEntity != null) {

                    List<String> follow_ids = userEntity.getFollow_ids();

                    // A missing list is replaced by a new list that holds only this member.
                    if (follow_ids == null) {
                        follow_ids = new ArrayList<>();
                        follow_ids.add(member_guid);
                    } else {
                        // checkedCount counts the entries before the first match, so it equals the
                        // size only when the guid is absent. With [a, b]: following b breaks at
                        // i=1 and gives 1, so nothing is added; following c gives 2 and c is
                        // appended. This prevents duplicates.
                        int checkedCount = 0;
                        for (int i = 0; i < follow_ids.size(); i++) {
                            if (member_guid.equals(follow_ids.get(i))) {
                                break;
                            }
                            checkedCount++;
                        }
                        if (checkedCount == follow_ids.size()) {
                            follow_ids.add(member_guid);
                        }

                    }

                    // Writing the list back through setUserInfo is what lets a later isFollow call
                    // see the change.
                    userEntity.setFollow_ids(follow_ids);
                    SignInLogic.getInstance().setUserInfo(userEntity);

                    fireFollowSuccess();

                } else {
                    fireFollowFailed("关注失败");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network failures always produce the fixed message "关注失败".
                fireFollowFailed("关注失败");
            }
        });
    }

    /**
     * Mirrors follow, but removes the member from the cached follow_ids and reports success
     * without checking the response.
     */
    public void unfollow(final String member_guid) {
        String url = VallenoCommonApiConstants.API_MEMBER_UNFOLLOW_BY_MEMBER_GUID + "?id=" + member_guid + "&type=0&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        NetworkEngine.post(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                UserEntity userEntity = SignInLogic.getInstance().getUserInfo();

                List<String> follow_ids = userEntity.getFollow_ids();

                if (follow_ids != null) {
                    // The loop only confirms that the guid is present. List.remove(Object) then
                    // deletes its first equal element, so exactly one occurrence is removed.
                    for (int i = 0; i < follow_ids.size(); i++) {
                        if (member_guid.equals(follow_ids.get(i))) {
                            follow_ids.remove(member_guid);
                            break;
                        }
                    }
                }


                // The list is stored back even when it was null or did not contain the member.
                // Either way, the unfollow is reported as a success.
                userEntity.setFollow_ids(follow_ids);
                SignInLogic.getInstance().setUserInfo(userEntity);
                fireUnFollowSuccess();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireUnFollowFailed("取消关注失败");
            }
        });
    }

    /**
     * Static map shared by every FollowLogic instance. It holds the latest isFollow answer for
     * each member guid and is written only by isFollow.
     */
    public static final HashMap<String, Boolean> sFollowHashMap = new HashMap<>();

    /**
     * 是否关注的逻辑
     *
     * @param member_guid 对方的id
     * @return true, 已关注， 否则，未关注
     */
    public boolean isFollow(String member_guid) {
        /*如果未登录则为未关注状态*/
        UserEntity userInfo = SignInLogic.getInstance().getUserInfo();
        // Without a signed-in user, the member is treated and recorded as not followed.
        if (userInfo == null) {
            sFollowHashMap.put(member_guid, false);
            return false;
        }

        List<String> pFollowIds = userInfo.getFollow_ids();
        // A null or empty follow list means no member can be followed, so the answer is false.
        if (pFollowIds == null || pFollowIds.size() <= 0) {
            sFollowHashMap.put(member_guid, false);
            return false;
        }

        /*登录态已经过期也未关注*/
        UserEntity userEntity = SignInLogic.getInstance().getUserInfo();
        // An empty _id on the cached user makes the answer false even when the list contains the
        // guid.
        if (TextUtils.isEmpty(userEntity.get_id())) {
            sFollowHashMap.put(member_guid, false);
            return false;
        }

        // Linear scan with exact string equality against each stored id.
        for (int i = 0; i < pFollowIds.size(); i++) {
            if (pFollowIds.get(i).equals(member_guid)) {
                sFollowHashMap.put(member_guid, true);
                return true;
            }
        }

        // Reached only when no stored id matches; false is still recorded so the map reflects this
        // latest check.
        sFollowHashMap.put(member_guid, false);
        return false;
    }


    private void fireFollowSuccess() {
        for (FollowObserver observer : getObservers()) {
            observer.onFollowSuccess();
        }
    }

    private void fireFollowFailed(String errorMsg) {
        for (FollowObserver observer : getObservers()) {
            observer.onFollowFailed(errorMsg);
        }
    }

    private void fireUnFollowSuccess() {
        for (FollowObserver observer : getObservers()) {
            observer.onUnFollowSuccess();
        }
    }

    private void fireUnFollowFailed(String errorMsg) {
        for (FollowObserver observer : getObservers()) {
            observer.onUnFollowFailed(errorMsg);
        }
    }

}
