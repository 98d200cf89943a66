/*
 * Shows a HongBao popup with a bitmap image and a close button. Both taps send a statistics event
 * and dismiss the popup, and a tap on the image then also calls HongBaoLogic.gotoTargetPage with
 * the popup's data. Every dismiss first notifies the optional listener, then has HongBaoLogic
 * clear its image, and only then closes the window. The popup scales in from its centre over 800
 * ms, animating the red_bag_layout view that initShowAnimator stores in mAnimaView.
 */
package com.valleno.nniu.ui.widget;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.HongBaoResultEntity;
import com.valleno.nniu.mvc.controller.HongBaoLogic;

public class HongBaoPopupWindow extends BasePopupWindow {
    private View mRedBagView;
    private View mCloseIV;
    private Activity mContext;
    private HongBaoResultEntity.HongBaoData mHongBaoData;
    private UIImageView mUIImageView;
    private OnDismissListener mOnDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void dismiss() {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        HongBaoLogic.getInstance().clearHongBaoImage(mContext);
        super.dismiss();
    }

    /**
     * The Activity is kept for clearing the image on dismiss and for navigation, and the data is
     * kept for the image tap's target.
     */
    public HongBaoPopupWindow(final Activity context, Bitmap bitmap, HongBaoResultEntity.HongBaoData hongBaoData) {
        super(context);
        mContext = context;
        mHongBaoData = hongBaoData;
        mCloseIV = findViewById(R.id.close_iv);
        mUIImageView = (UIImageView) findViewById(R.id.hongbao_bg_iv);
        //加载bitmap
        mUIImageView.setImageBitmap(bitmap);
        //关闭
        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //红包关闭按钮统计
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_TCGB_Click, null, false);
                dismiss();
            }
        });
        //红包跳转
        mUIImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //红包按钮点击统计
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_TC_Click, null, false);
                // Dismissing first clears the image and closes the popup; the target data lives in
                // the field, so navigation still receives it afterwards.
                dismiss();
                HongBaoLogic.getInstance().gotoTargetPage(context, mHongBaoData);

            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        // Scales from 0 to 1 on both axes around the view's centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(800);
        return scaleAnimation;
    }

    @Override
    protected Animator initShowAnimator() {
        // Stores red_bag_layout in mAnimaView and returns no Animator; initAnimView returns
        // whatever was stored here, which is null until this method runs.
        mRedBagView = findViewById(R.id.red_bag_layout);
        mAnimaView = mRedBagView;
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.hongbao_popupwindow);
    }

    @Override
    public View initAnimView() {
        return mAnimaView;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
