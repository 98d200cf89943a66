/*
 * Binds one row of the mine page's list. Each MineRowData supplies an icon, a label and an id, and
 * the single row click handler dispatches on that id to one of seven actions. Each action first
 * logs a buried-point click event. Invite, order and security centre gate on SignInLogic's
 * callback form, real-name auth and risk assessment gate on its boolean form, and agreements and
 * settings open without a sign-in check. Real-name auth and risk assessment fetch FSP parameters
 * through FspLogic and hand them to FspHelper.startFps. A row id matching none of the seven
 * constants produces no action.
 */
package com.valleno.accountmanager.ui.adapter.viewbinder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.accountmanager.R;
import com.valleno.accountmanager.modal.MineRowData;
import com.valleno.accountmanager.ui.activity.AboutAgreementActivity;
import com.valleno.accountmanager.ui.activity.MineOrderActivity;
import com.valleno.accountmanager.ui.activity.SaveCenterAcitivity;
import com.valleno.accountmanager.ui.activity.SettingActivity;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;

import okhttp3.Call;
import okhttp3.Response;

import sdk.ml.fsp.enterfps.FspHelper;

public class MineRowViewBinder extends ItemViewBinder<MineRowData> {


    @Override
    public void bindViewHolder(BoxViewHolder helper, final MineRowData item, int position) {
        super.bindViewHolder(helper, item, position);

        // Icon, label and click listener are all set on every bind, so a recycled row view takes
        // on the current item's values and dispatch.
        helper.setImageResource(R.id.flag_iv, item.iconResId)
                .setText(R.id.flag_tv, item.name)
                .setOnClickListener(R.id.row_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatch is an if/else-if chain on item.id, so at most one branch runs
                        // per click.
                        if (item.id == MineRowData.INVITE_FRIENDS_ID) {//邀请好友
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_YQHY_Click, null, false);
                            SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                                @Override
                                public void onSignIn() {//已经登录
                                    // The invite page opens with the access token as a query
                                    // parameter and the toolbar hidden.
                                    UIHelper.gotoWebActivityAndHideToolbar((Activity) mContext, "邀请好友", VallenoCommonApiConstants.CATTLE_CURRENCY_INIVTE + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache(), true);
                                }

                                @Override
                                public void onNotSignIn() {//未登录
                                    SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
                                }
                            });
                        } else if (item.id == MineRowData.MY_ORDER_ID) {//我的订单
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_WDDD_Click, null, false);
                            myOrderLogic();
                        } else if (item.id == MineRowData.NAME_AUTH_ID) {//实名认证
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_SMRZ_Click, null, false);
                            // checkIfSignIn(null) is used as a plain boolean here. The &&
                            // short-circuits, so getUserInfo is only read for a signed-in user,
                            // and the flow starts only when is_auth is not 1.
                            if (SignInLogic.getInstance().checkIfSignIn(null)
                                    && !(SignInLogic.getInstance().getUserInfo().getIs_auth() == 1)) {
                                FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                                    @Override
                                    public void onGetFspParamsListner(String sign, int timestamp, String uiid, String access_key) {
                                        //请求会员信息，结果不处理
                                        NetworkEngine.get(VallenoCommonApiConstants.API_JINFU_MEMBER_INFO + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {

                                                    }
                                                });

                                        // The final int 1 is what separates this call from the
                                        // risk-assessment call, which passes 2. Here the
                                        // member-info GET is issued only after the FSP parameters
                                        // arrive.
                                        FspHelper.startFps(mContext, sign, access_key, uiid,
                                                String.valueOf(timestamp), 1);
                                    }

                                    @Override
                                    public void onErro(final String code) {
                                        // A failed parameter fetch shows its error code as a
                                        // toast, and the FSP flow is not started.
                                        ToastUtils.showToastByTime(mContext, code);
                                    }
                                });
                            } else {
                                // The else covers two cases and re-checks sign-in to tell them
                                // apart. Not signed in gives "请先登录"; signed in with is_auth equal
                                // to 1 gives "已实名".
                                ToastUtils.showToastByTime(mContext, !SignInLogic.getInstance().checkIfSignIn(null) ? "请先登录" : "已实名");
                            }
                        } else if (item.id == MineRowData.RISK_ID) {//风险测评
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_FXCP_Click, null, false);
                            // Risk assessment requires sign-in only, with no is_auth check, so a
                            // verified user still reaches the FSP flow.
                            if (SignInLogic.getInstance().checkIfSignIn(null)) {
                                FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                                    @Override
                                    public void onGetFspParamsListner(String sign, int timestamp, String uiid, String access_key) {
                                        FspHelper.startFps(mContext, sign, access_key, uiid,
                                                String.valueOf(timestamp), 2);
                                    }

                                    @Override
                                    public void onErro(final String code) {
                                        ToastUtils.showToastByTime(mContext, code);
                                    }
                                });
                            } else {
                                ToastUtils.showToastByTime(mContext, !SignInLogic.getInstance().checkIfSignIn(null) ? "请先登录" : "您已经实名认证过了");
                            }

                        } else if (item.id == MineRowData.SAVE_CENTER_ID) {//安全中心
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_AQZX_Click, null, false);
                            saveCenterLogic();
                        } else if (item.id == MineRowData.PROTOCOL_ID) {//相关协议
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_XGXY_Click, null, false);
                            // The agreements page opens without a sign-in check.
                            UIHelper.startActivity((Activity) mContext, AboutAgreementActivity.class);
                        } else if (item.id == MineRowData.SYS_SETTING_ID) {//系统设置
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_XTSZ_Click, null, false);
                            sysSettingLogic();
                        }
                    }
                });
    }


    /**
     * 我的订单
     */
    private void myOrderLogic() {
        // The order page opens only for a signed-in user; otherwise sign-in opens for result.
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {//已经登录
                UIHelper.startActivity((Activity) mContext, MineOrderActivity.class);

            }

            @Override
            public void onNotSignIn() {//未登录
                Intent intent = new Intent(mContext, MineOrderActivity.class);
                // This branch does not open the order page after sign-in itself.
                SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
            }
        });
    }


    /**
     * 系统设置
     */
    private void sysSettingLogic() {
        // Settings open without a sign-in check.
        UIHelper.startActivity((Activity) mContext, SettingActivity.class);
    }


    /**
     * 安全中心
     */
    private void saveCenterLogic() {
        // The security centre uses the same sign-in gate as the order page.
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {//已经登录
                UIHelper.startActivity((Activity) mContext, SaveCenterAcitivity.class);

            }

            @Override
            public void onNotSignIn() {//未登录
                Intent intent = new Intent(mContext, SaveCenterAcitivity.class);
                SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
            }
        });
    }


    @Override
    public int getItemViewLayoutId() {
        // Layout used for every MineRowData row.
        return R.layout.item_mine_row;
    }
}
