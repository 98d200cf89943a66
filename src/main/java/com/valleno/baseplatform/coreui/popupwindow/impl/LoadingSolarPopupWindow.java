/*
 * Full-screen loading popup that fades its loading layout in over 300ms. With no click-to-dismiss
 * view, it closes only through code or the back key.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;

/**
 * 加载中弹窗：屏幕中央一个转圈，点击背景不关闭，返回键关闭
 */
public class LoadingSolarPopupWindow extends BasePopupWindow {

    public LoadingSolarPopupWindow(Activity context) {
        super(context);
        setBackGroudClickDisMiss(false);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popupwindow_loading_solar);
    }

    @Override
    public View initAnimView() {
        // Called by the base constructor after the layout has been inflated and attached, so the
        // lookup finds the view.
        return findViewById(R.id.loading_layout);
    }
}
