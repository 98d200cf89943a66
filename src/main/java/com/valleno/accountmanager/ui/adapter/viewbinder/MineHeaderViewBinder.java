/*
 * Fills the header row of the mine page in one of two states, chosen by SignInLogic.checkIfSignIn.
 * When signed in, it shows the avatar URL, name, coin count and zunxiang badge from the
 * MineHeaderData item, and links to the profile and coin pages. When signed out, it shows the
 * default avatar, hides those views and turns the header into a sign-in link. The state is chosen
 * again on every bind, so rebinding after sign-in or sign-out switches it.
 */
package com.valleno.accountmanager.ui.adapter.viewbinder;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.accountmanager.R;
import com.valleno.accountmanager.modal.MineHeaderData;
import com.valleno.accountmanager.ui.activity.PersonInfoActivity;
import com.valleno.accountmanager.ui.activity.SignInActivity;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;

public class MineHeaderViewBinder extends ItemViewBinder<MineHeaderData> {

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final MineHeaderData item, int position) {
        super.bindViewHolder(helper, item, position);
        Log.e("asderqwe2", "请求接口是否有尊享:bindViewHolder");
        // Both branches set the visibility of all four toggled views and the header's click
        // listener explicitly, so a recycled holder never keeps the other state's settings.
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {//已经登录
                Logging.e("asderqwe", "item:" + item.toString());
                Log.e("asderqwe2", "请求接口是否有尊享:" + item.isZunXiang);
                // The coin text is built around the count: userNiuCoinCount 12 gives "我的牛币：12 个".
                // isZunXiang drives the badge visibility directly.
                helper.setImageUrl(R.id.mine_user_avatar_iv, item.userAvatarUrl)
                        .setVisible(R.id.is_zunxiang, item.isZunXiang)
                        .setVisible(R.id.mine_user_name_tv, true)
                        .setVisible(R.id.niu_coin_layout, true)
                        .setVisible(R.id.goto_sign_tv, false)
                        .setText(R.id.mine_user_name_tv, item.userName)
                        .setText(R.id.my_niu_coin_count_tv, "我的牛币：" + item.userNiuCoinCount + " 个")
                        .setOnClickListener(R.id.goto_user_info_page_layout, new View.OnClickListener() {//个人信息、用户信息
                            @Override
                            public void onClick(View v) {
                                UIHelper.startActivity((Activity) mContext, PersonInfoActivity.class);
                            }
                        })
                        .setOnClickListener(R.id.niu_coin_layout, new View.OnClickListener() {//我的牛币
                            @Override
                            public void onClick(View v) {
                                UIHelper.gotoWebActivityAndHideToolbar((Activity) mContext, "牛币", VallenoCommonApiConstants.CATTLE_CURRENCY + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache(), true);
                            }
                        });
            }

            @Override
            public void onNotSignIn() {//未登录
                Logging.e("asder", "onNotSignIn");
                // The avatar falls back to the bundled default drawable; name and coin text keep
                // whatever was last set but are hidden.
                helper.setImageDrawable(R.id.mine_user_avatar_iv, mContext.getResources().getDrawable(R.drawable.user_avatar_default))
                        .setVisible(R.id.mine_user_name_tv, false)
                        .setVisible(R.id.niu_coin_layout, false)
                        .setVisible(R.id.goto_sign_tv, true)
                        .setVisible(R.id.is_zunxiang, false)
                        .setOnClickListener(R.id.goto_user_info_page_layout, new View.OnClickListener() {//登录
                            @Override
                            public void onClick(View v) {
                                //登录与注册
                                BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_DLZC_Click, null, false);
                                // Opens SignInActivity with a plain UIHelper.startActivity rather
                                // than SignInLogic's for-result helper used elsewhere.
                                UIHelper.startActivity((Activity) mContext, SignInActivity.class);
                            }
                        });
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        // Layout used for the header row.
        return R.layout.item_mine_header;
    }
}
