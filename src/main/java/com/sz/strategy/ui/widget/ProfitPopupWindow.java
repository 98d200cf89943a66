/*
 * Shows a wrap-content popup of four range buttons (full, year, month, week), inflated from a
 * layout and scaled by SupportMultiScreensHelper. The constructor finds the buttons, and
 * setOnItemClickListener then wires each button to its matching callback. The popup is focusable
 * and outside-touchable and has a transparent background drawable, so a tap outside it can close
 * it.
 */
package com.sz.strategy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleno.baseplatform.coreui.popupwindow.impl.RelativePopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.sz.strategy.R;

public class ProfitPopupWindow extends RelativePopupWindow {
    private OnItemClickListener mOnItemClickListener;
    private UITextView mFullBtn, mYearBtn, mMonthBtn, mWeekBtn;

    public ProfitPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.profit_popup_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //是否可获取焦点
        setFocusable(true);
        //点击外部是否可关闭
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //初始化
        mFullBtn = (UITextView) contentView.findViewById(R.id.full_btn);
        mYearBtn = (UITextView) contentView.findViewById(R.id.year_btn);
        mMonthBtn = (UITextView) contentView.findViewById(R.id.month_btn);
        mWeekBtn = (UITextView) contentView.findViewById(R.id.week_btn);
        // Scaling runs after the buttons are found and applies to the whole inflated tree.
        SupportMultiScreensHelper.scale(contentView);
    }

    /**
     * item点击回调
     */
    public interface OnItemClickListener {
        void onClickFull();

        void onClickYear();

        void onClickMonth();

        void onClickWeek();
    }

    /**
     * 设置item点击回调方法
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Click handlers are attached only here, so the buttons do nothing until a listener is
        // set. Each handler reads the stored field when clicked, so a later call changes the
        // target for all four buttons.
        this.mOnItemClickListener = onItemClickListener;
        mFullBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickFull();
            }
        });

        mYearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickYear();
            }
        });

        mMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickMonth();
            }
        });
        mWeekBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClickWeek();
            }
        });
    }
}
