/*
 * Renders a follow toggle whose icon, background and label reflect item.isFollow, and routes taps
 * through a sign-in check. A signed-in tap records an analytics event keyed on the current follow
 * state, then asks LiangHuaJinGuDetailLogic to start the attention request for item.id. A
 * signed-out tap opens the sign-in screen for a result instead.
 */
package com.sz.strategy.ui.adapter.viewbinder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.sz.strategy.R;
import com.sz.strategy.domain.AttentionData;
import com.sz.strategy.mvc.logic.LiangHuaJinGuDetailLogic;

public class AttentionViewBinder extends ItemViewBinder<AttentionData> {
    @Override
    public void bindViewHolder(final BoxViewHolder helper, final AttentionData item, int position) {
        super.bindViewHolder(helper, item, position);
        // Both branches set the icon, layout background, text decoration, label and text color, so
        // a recycled view never keeps the other state's look.
        if (item.isFollow) {
            helper.setImageResource(R.id.follow_iv, R.drawable.ic_followed)
                  .setBackgroundColor(R.id.attention_layout, Color.WHITE);

            UITextView followTV = (UITextView) helper.getView(R.id.follow_tv);
            followTV.setUnderlineThruText();
            followTV.setText("取消关注");
            followTV.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            helper.setImageResource(R.id.follow_iv, R.drawable.strategy_attention)
                  .setBackgroundRes(R.id.attention_layout, R.drawable.app_corner_gradient_bg);
            UITextView followTV = (UITextView) helper.getView(R.id.follow_tv);
            followTV.setCancelSetting();
            followTV.setText("我要关注");
            followTV.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        helper.setOnClickListener(R.id.attention_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in is checked at tap time rather than at bind time, so a login that happens
                // while the list is visible counts on the next tap.
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // Both branches send the same request with the same id; only the analytics
                        // key differs, chosen by the isFollow value seen at tap time.
                        if(item.isFollow){
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHJG_Detail_QXGZ_Click,null,false);
                            LiangHuaJinGuDetailLogic.getInstance().fireAttentionStart(item.id);
                        }else{
                            BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHJG_Detail_WYGZ_Click,null,false);
                            LiangHuaJinGuDetailLogic.getInstance().fireAttentionStart(item.id);
                        }

                    }

                    @Override
                    public void onNotSignIn() {
                        // Casting mContext to Activity requires an Activity-backed adapter; any
                        // other context throws ClassCastException here.
                        SignInLogic.getInstance().gotoSignInActivityForResult((Activity)mContext);
                    }
                });
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_attention;
    }
}
