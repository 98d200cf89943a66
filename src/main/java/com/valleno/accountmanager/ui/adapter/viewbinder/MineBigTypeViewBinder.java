/*
 * Wires click handlers onto four entries of one BigTypeData row of the mine page, without reading
 * anything from the item itself. Each handler records a buried-point click event, then opens a
 * router page, a web page or the FspHelper flow, or shows a dial dialog. Three of the four entries
 * sit behind SignInLogic.checkIfSignIn, whose onNotSignIn branch sends the user to the sign-in
 * activity for result. Web pages, the sign-in screen and the dialog all take the inherited
 * mContext cast to Activity, so the binder must be bound with an Activity context or the cast
 * throws ClassCastException.
 */
package com.valleno.accountmanager.ui.adapter.viewbinder;

import android.app.Activity;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.PhoneUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.LeftIconDialogPopUpWindow;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.mvc.controller.ContactServiceLogic;
import com.valleno.domain.dto.user.UserEntity;
import com.sz.strategy.domain.BigTypeData;

import okhttp3.Call;
import okhttp3.Response;

import sdk.ml.fsp.enterfps.FspHelper;

/**
 * Item binder for BigTypeData rows that supplies the item_mine_big_type layout through
 * getItemViewLayoutId and does all navigation from the base class's mContext.
 */
public class MineBigTypeViewBinder extends ItemViewBinder<BigTypeData> {


    @Override
    public void bindViewHolder(final BoxViewHolder helper, final BigTypeData item, int position) {
        super.bindViewHolder(helper, item, position);
        // setOnClickListener returns the holder, so the four registrations chain off one
        // expression, and they are set again on every bind.
        helper.setOnClickListener(R.id.my_concen_layout, new View.OnClickListener() {//我的关注
            @Override
            public void onClick(View v) {
                //我关注的点击
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_WDGZ_Click, null, false);
                myConcernLogic();
            }
        }).setOnClickListener(R.id.my_xunxiang_layout, new View.OnClickListener() {//我的寻享（私人尊享）
            @Override
            public void onClick(View v) {
                //我的寻享的点击
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_SRZX_Click, null, false);
                // Only signed-in users get past this point; onNotSignIn sends everyone else to
                // sign-in instead.
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // userEntity is final so that the anonymous FSP listener below can still
                        // read it when its asynchronous callback fires.
                        final UserEntity userEntity = SignInLogic.getInstance().getUserInfo();

                        // Picks one of three targets from the cached user. A null or empty luxury
                        // product id opens the private-customisation home page. A product id with
                        // is_luxury_auth other than 1 starts the FspHelper flow for that product.
                        // is_luxury_auth equal to 1 opens the member page. For example, id "7"
                        // with is_luxury_auth 0 takes the FspHelper path and passes "7" as the
                        // product argument.
                        if (userEntity.getLuxury_product_id() == null || userEntity.getLuxury_product_id().equals("")) {
                            //1，一个尊享都没开通，直接跳转到尊享首页
                            UIHelper.gotoWebActivity((Activity) mContext, "私人定制首页", VallenoCommonApiConstants.PRIVATEENJOYMENTHOME + SignInLogic.getInstance().getAccessTokenFromCache());
                            Logging.e("MineBigTypeViewBinder", "首页url:" + VallenoCommonApiConstants.PRIVATEENJOYMENTHOME);
                        } else {
                            //2，至少开通了一个尊享
                            if (SignInLogic.getInstance().getUserInfo().getIs_luxury_auth() != 1) {//未实名认证

                                //请求会员信息，结果不处理
                                NetworkEngine.get(VallenoCommonApiConstants.API_JINFU_MEMBER_INFO + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String s, Call call, Response response) {

                                            }
                                        });
                                // Nothing here waits for the member-info reply before fetching the
                                // FSP parameters, so the two requests run independently of each
                                // other.
                                FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                                    @Override
                                    public void onGetFspParamsListner(String sign, int timestamp, String uiid, String access_key) {
                                        // Timestamp and product id become strings through + ""; on
                                        // this path the product id has already been checked as
                                        // non-null and non-empty.
                                        FspHelper.startFps(mContext, sign, access_key, uiid,
                                                timestamp + "", userEntity.getLuxury_product_id() + "", "54");
                                    }

                                    @Override
                                    public void onErro(final String code) {
                                        // A failed parameter fetch shows its error code as a
                                        // toast, and the FSP flow is not started.
                                        ToastUtils.showToastByTime(mContext, code);
                                    }
                                });
                            } else {//已是私人尊享会员

                                // As on the home-page branch, the access token is appended
                                // straight onto the constant rather than through an
                                // "?access_token=" query like the member-info request.
                                UIHelper.gotoWebActivity((Activity) mContext, "私人尊享", VallenoCommonApiConstants.PRIVATEENJOYMENT + SignInLogic.getInstance().getAccessTokenFromCache(), false,
                                        R.drawable.bar_bg3x, 1);
                                Logging.e("MineBigTypeViewBinder  ", "详情url:" + VallenoCommonApiConstants.PRIVATEENJOYMENT);
                            }
                        }

                    }

                    @Override
                    public void onNotSignIn() {
                        // Sign-in opens for result on the current Activity; this branch does not
                        // repeat the original click itself.
                        SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
                    }
                });
            }
        }).setOnClickListener(R.id.my_strategy_layout, new View.OnClickListener() {//我的特权(我的策略)
            @Override
            public void onClick(View v) {
                //我的特权(我的策略)的点击
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_WDTQ_Click, null, false);
                myClazzLogic();
            }
        }).setOnClickListener(R.id.my_advisor_layout, new View.OnClickListener() {//我的投顾
            @Override
            public void onClick(View v) {
                //我的投顾的点击
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_ZNTG_Click, null, false);
                linkServiceLogic();
            }
        });

    }


    /**
     * 联系客服
     */
    private void linkServiceLogic() {
        // The dialog is held in a final local so both button callbacks can dismiss the same
        // instance.
        final LeftIconDialogPopUpWindow dialogPopupWindow = new LeftIconDialogPopUpWindow((Activity) mContext);
        // The default telephone is read again in onRightClick at dial time, not reused from this
        // call.
        dialogPopupWindow.content(ContactServiceLogic.getInstance().getDefaultTelephone());
        dialogPopupWindow.setLeftRightClickListener(new OnLeftRightClickListener() {
            @Override
            public void onLeftClick() {
                dialogPopupWindow.dismiss();
            }

            @Override
            public void onRightClick() {
                // The right button dials and then dismisses; the left button only dismisses.
                PhoneUtils.dial(mContext, ContactServiceLogic.getInstance().getDefaultTelephone());
                dialogPopupWindow.dismiss();
            }
        });
        // The dialog is shown only after its content and listener are in place.
        dialogPopupWindow.showPopupWindow();
    }


    /**
     * 我的投顾
     */
    private void myAdvisorLogic() {
        URLRouter.from(mContext).jump("ihayner://robot_activity:10300");

    }


    /**
     * 我的策略
     */
    private void myStrategyLogic() {

        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                RouterParamEntity paramEntity = new RouterParamEntity();
                paramEntity.setDefaultParam("我的策略");
                paramEntity.setData("我的策略");
                URLRouter.from(mContext).jump("ihayner://myprivilegesactivity:10202" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));
            }

            @Override
            public void onNotSignIn() {
                SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
            }
        });
    }


    /**
     * 我的课堂
     */
    private void myClazzLogic() {
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {

                // Default param and data both carry the same label; the entity is serialised by
                // ParseJackson and concatenated as-is into the param query of the privileges
                // route.
                RouterParamEntity paramEntity = new RouterParamEntity();
                paramEntity.setDefaultParam("我的课堂");
                paramEntity.setData("我的课堂");
                URLRouter.from(mContext).jump("ihayner://myprivilegesactivity:10202" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));

            }

            @Override
            public void onNotSignIn() {
                SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
            }
        });
    }


    /**
     * 我的关注
     */
    private void myConcernLogic() {
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {

                // Same pattern as the class entry, but the label goes to the concern route instead
                // of the privileges route.
                RouterParamEntity paramEntity = new RouterParamEntity();
                paramEntity.setDefaultParam("我的关注");
                paramEntity.setData("我的关注");
                URLRouter.from(mContext).jump("ihayner://myconcernactivity:10201" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));

            }

            @Override
            public void onNotSignIn() {
                SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
            }
        });
    }


    @Override
    public int getItemViewLayoutId() {
        // Layout used for every BigTypeData row bound here.
        return R.layout.item_mine_big_type;
    }
}
