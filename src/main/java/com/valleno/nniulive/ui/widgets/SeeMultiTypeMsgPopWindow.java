/*
 * Shows a small popup for choosing which messages to view: all of them, the teacher's, or the
 * user's own. The current choice is marked. The constructor inflates and scales the layout and
 * sets up the window. It then paints the indicator icons from msgType and wires the three rows to
 * the listener. Each row click calls its listener method first and then dismisses the popup, so
 * the caller gets the choice before the window closes.
 */
package com.valleno.nniulive.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.valleno.baseplatform.coreui.popupwindow.impl.RelativePopupWindow;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.nniulive.R;

/**
 * 只看选项
 */
public class SeeMultiTypeMsgPopWindow extends RelativePopupWindow {

    /**
     * Null is allowed. With no listener the rows get no click handlers, and the popup closes only
     * through an outside touch.
     */
    private OnItemClickListener mOnItemClickListener;

    public SeeMultiTypeMsgPopWindow(Context context, int msgType, OnItemClickListener onItemClickListener) {
        super(context);
        mOnItemClickListener = onItemClickListener;
        View rootView = LayoutInflater.from(context).inflate(R.layout.see_multi_type_msg, null);
        SupportMultiScreensHelper.scale(rootView);
        setContentView(rootView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focusable also set, a touch outside the window closes it instead of reaching the
        // views below.
        this.setOutsideTouchable(true);
        // 透明背景
        this.setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= 21) {
            // Style 0 turns off the show and dismiss animation. Below API 21 the default animation
            // is kept.
            this.setAnimationStyle(0);
        }
        View mSeeAllView = rootView.findViewById(R.id.see_all_msg_layout);// 查看全部
        ImageView mSeeAllIV = rootView.findViewById(R.id.see_all_msg_iv);
        View mSeeTeacherView = rootView.findViewById(R.id.see_teacher_msg_layout);// 查看老师
        ImageView mSeeTeacherIV = rootView.findViewById(R.id.see_teacher_msg_iv);
        View mSeeMeView = rootView.findViewById(R.id.see_me_msg_layout);// 查看自己
        ImageView mSeeMeIV = rootView.findViewById(R.id.see_me_msg_iv);
        // 设置默认选中
        setDefaultSelected(msgType, mSeeAllIV, mSeeTeacherIV, mSeeMeIV);
        setClickListener(mSeeAllView, mSeeTeacherView, mSeeMeView);
    }

    private void setClickListener(View mSeeAllView, View mSeeTeacherView, View mSeeMeView) {
        if (mOnItemClickListener != null) {
            mSeeAllView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mOnItemClickListener.onClickAll();
                    dismiss();
                }
            });
            mSeeTeacherView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mOnItemClickListener.onClickTeacher();
                    dismiss();
                }
            });
            mSeeMeView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    mOnItemClickListener.onClickMe();
                    dismiss();
                }
            });
        }
    }

    /**
     * Exactly one icon turns green for msgType 0, 1 or 2. For example, 1 turns the teacher icon
     * green and the other two grey. Any other value leaves all three icons as the layout draws
     * them.
     */
    private void setDefaultSelected(int msgType, ImageView mSeeAllIV, ImageView mSeeTeacherIV, ImageView mSeeMeIV) {
        if (msgType == 0) {
            mSeeAllIV.setImageResource(R.drawable.greenlight);
            mSeeTeacherIV.setImageResource(R.drawable.greylight);
            mSeeMeIV.setImageResource(R.drawable.greylight);
        } else if (msgType == 1) {
            mSeeAllIV.setImageResource(R.drawable.greylight);
            mSeeTeacherIV.setImageResource(R.drawable.greenlight);
            mSeeMeIV.setImageResource(R.drawable.greylight);
        } else if (msgType == 2) {
            mSeeAllIV.setImageResource(R.drawable.greylight);
            mSeeTeacherIV.setImageResource(R.drawable.greylight);
            mSeeMeIV.setImageResource(R.drawable.greenlight);
        }
    }

    /**
     * Methods are called on the UI thread from the row click handlers, just before the popup is
     * dismissed.
     */
    public interface OnItemClickListener {

        void onClickAll();

        void onClickTeacher();

        void onClickMe();
    }
}
