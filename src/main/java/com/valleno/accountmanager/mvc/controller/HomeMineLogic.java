/*
 * Builds the list shown on the "mine" home tab and sends it to the HomeMineObservers, then
 * refreshes its header once fresh user info arrives. fetchMineInfo registers with GetUserInfoLogic
 * and starts a user-info request. It fills dataList with a header built from the cached user, a
 * BigTypeData entry and seven menu rows, and notifies observers at once. A later success callback
 * rebuilds the header at index 0 and notifies observers again with the same list. Either callback
 * then unregisters this instance.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.modal.MineHeaderData;
import com.valleno.accountmanager.modal.MineRowData;
import com.valleno.accountmanager.mvc.observer.HomeMineObserver;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.GetUserInfoObserver;
import com.valleno.domain.dto.user.UserEntity;
import com.sz.strategy.domain.BigTypeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 我 的 逻辑
 */
public class HomeMineLogic extends BaseLogic<HomeMineObserver> implements GetUserInfoObserver {

    /**
     * Returns the instance kept by Singlton; dataList lives on it and is shared between
     * fetchMineInfo and the user-info callbacks.
     */
    public static HomeMineLogic getInstance() {
        return Singlton.getInstance(HomeMineLogic.class);
    }


    /**
     * Index 0 always holds the MineHeaderData, which is the slot onGetUserInfoSuccess overwrites.
     * The list is replaced with a fresh one on each fetchMineInfo call.
     */
    List<Object> dataList;

    public void fetchMineInfo() {
        // Registration comes before the request so the result callback reaches this instance.
        GetUserInfoLogic.getInstance().addObserver(this);
        dataList = new ArrayList<>();
        GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());

        // 先用缓存的个人信息填充，拉取成功后再刷新头部
        final UserEntity userEntity = SignInLogic.getInstance().getUserInfo();

        Logging.e("asderqwe", "userEntity 1:" + userEntity.toString());
        Logging.e("asderqwe", "userEntity 1:是不是 " + (userEntity.getLuxury_product_id() != null && !userEntity.getLuxury_product_id().equals("")));
        // The premium flag (UserIsZunXiang) is true only when luxury_product_id is non-null and
        // not the empty string. The header is inserted at index 0.
        dataList.add(0, new MineHeaderData()
                .setUserAvatarUrl(userEntity.getAvatar())
                .setUserName(userEntity.getName())
                .setUserNiuCoinCount(userEntity.getNiuBi())
                .setUserIsZunXiang(userEntity.getLuxury_product_id() != null && !userEntity.getLuxury_product_id().equals("")));

        Logging.e("asderqwe", "userEntity 1:是不是2 " + dataList.get(0).toString());

        // Placed at index 1, between the header and the menu rows.
        dataList.add(new BigTypeData());


        // Each row pairs an icon resource, a label and an id constant from MineRowData, in this
        // fixed order.
        dataList.add(new MineRowData().setIconResId(R.drawable.mine_invite).setName("邀请好友").setId(MineRowData.INVITE_FRIENDS_ID));
        dataList.add(new MineRowData().setIconResId(R.drawable.mine_orders).setName("我的订单").setId(MineRowData.MY_ORDER_ID));
        dataList.add(new MineRowData().setIconResId(R.drawable.mine_kyc).setName("实名认证").setId(MineRowData.NAME_AUTH_ID));
        dataList.add(new MineRowData().setIconResId(R.drawable.mine_risk).setName("风险测评").setId(MineRowData.RISK_ID));
        dataList.add(new MineRowData().setIconResId(R.drawable.mine_safe).setName("安全中心").setId(MineRowData.SAVE_CENTER_ID));
        dataList.add(new MineRowData().setIconResId(R.drawable.mine_protocol).setName("相关协议").setId(MineRowData.PROTOCOL_ID));
        dataList.add(new MineRowData().setIconResId(R.drawable.mine_setting).setName("系统设置").setId(MineRowData.SYS_SETTING_ID));

        // The first notification carries the cached header; a second one follows only if the
        // user-info request succeeds.
        fireFetchMineInfoSuccess(dataList);
    }

    private void fireFetchMineInfoSuccess(List<Object> data) {
        for (HomeMineObserver observer : getObservers()) {
            observer.onFetchMineInfoSuccess(data);
        }
    }

    /**
     * The msg argument is ignored. The refreshed user is read back from SignInLogic, and the
     * header is rebuilt with the same rules as in fetchMineInfo.
     */
    @Override
    public void onGetUserInfoSuccess(String msg) {
        final UserEntity userEntity = SignInLogic.getInstance().getUserInfo();

        Logging.e("asder", "userEntity  2:" + userEntity.toString());
        dataList.set(0, new MineHeaderData()
                .setUserAvatarUrl(userEntity.getAvatar())
                .setUserName(userEntity.getName())
                .setUserNiuCoinCount(userEntity.getNiuBi())
                .setUserIsZunXiang(userEntity.getLuxury_product_id() != null && !userEntity.getLuxury_product_id().equals("")));

        // Observers receive the same list object again, now with the replaced header. The observer
        // is removed only after this notification.
        fireFetchMineInfoSuccess(dataList);
        GetUserInfoLogic.getInstance().removeObserver(this);
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        // On failure, observers keep the header built from cached data, and this instance stops
        // listening.
        GetUserInfoLogic.getInstance().removeObserver(this);
    }
}
