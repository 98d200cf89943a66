/*
 * A popup that shows the sign-in layout at its content size over a translucent black background.
 * It takes focus and accepts outside touches, so a tap outside or the back key closes it.
 * showPopupWindow toggles it: one call shows it centered, and the next dismisses it.
 */
package com.valleno.accountmanager.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valleno.accountmanager.R;

public class pop extends PopupWindow {
    public pop(Activity context) {

        //获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        //把popup_window_signin的布局文件解析出来
        View contentView = inflater.inflate(R.layout.popup_window_signin, null);

        // 获取屏幕的高宽
        int height = context.getWindowManager().getDefaultDisplay().getHeight();
        int width = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // With focus and outside touch both on, the popup closes on a tap outside it or on the
        // back key.
        this.setOutsideTouchable(true);
        //刷新状态
        this.update();
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#66000000"));

        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * 显示popupWindow，已显示时则关闭
     */
    public void showPopupWindow(View parent) {
        // Gravity.CENTER with zero offsets centers the popup in the window that holds the parent
        // view; the parent is used only to find that window.
        if (!this.isShowing()) {
            // 居中显示popupwindow
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
