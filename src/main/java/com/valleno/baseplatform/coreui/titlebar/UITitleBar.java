/*
 * Builds a title bar from three text views: a left one, a right one and a centered title. Their
 * text, colors, backgrounds and the title size come from the uiTitleBar styled attributes. The
 * constructor reads every attribute and recycles the array, then creates each view and adds it
 * with its own layout rules. The public setters only forward text, a color or click listeners to
 * those views, which exist from construction on.
 */
package com.valleno.baseplatform.coreui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.textview.UITextView;

public class UITitleBar extends RelativeLayout {
    private int mTitleCenterColor;
    private float mTitleCenterSize;
    private String mTitleLeftText;
    private Drawable mTitleLeftBackGround;
    private int mTitleLeftTextColor;
    private String mTitleRightText;
    private Drawable mTitleRightBackGround;
    private int mTitleRightTextColor;
    private String mTitleCenterText;
    private UITextView mCenterTV;
    private UITextView mRightTV;
    private UITextView mLeftTV;
    private RelativeLayout.LayoutParams leftParams;
    private RelativeLayout.LayoutParams rightParams;
    private RelativeLayout.LayoutParams centerParams;

    public UITitleBar(Context context) {

        this(context, null);
    }

    public UITitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UITitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.uiTitleBar);
        // An unset attribute gives null text, a null background or color 0. Color 0 is fully
        // transparent, so text whose color attribute is left out does not show.
        mTitleCenterText = a.getString(R.styleable.uiTitleBar_titleText);
        mTitleCenterColor = a.getColor(R.styleable.uiTitleBar_titleColor, 0);
        // The default is 12sp converted to pixels for the current display, e.g. 24 px at a scaled
        // density of 2. A size set in XML also comes back in pixels.
        mTitleCenterSize = a.getDimension(R.styleable.uiTitleBar_titleSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                        getResources().getDisplayMetrics()));
        mTitleLeftText = a.getString(R.styleable.uiTitleBar_leftText);
        mTitleLeftBackGround = a.getDrawable(R.styleable.uiTitleBar_leftTextBackground);
        mTitleLeftTextColor = a.getColor(R.styleable.uiTitleBar_leftTextColor, 0);
        mTitleRightText = a.getString(R.styleable.uiTitleBar_rightText);
        mTitleRightBackGround = a.getDrawable(R.styleable.uiTitleBar_rightTextBackground);
        mTitleRightTextColor = a.getColor(R.styleable.uiTitleBar_rightTextColor, 0);
        // Recycled only after the last attribute read; from here on the values live in the fields.
        a.recycle();
        mLeftTV = new UITextView(context);
        mLeftTV.setText(mTitleLeftText);
        mLeftTV.setTextColor(mTitleLeftTextColor);
       mLeftTV.setBackgroundDrawable(mTitleLeftBackGround);
        leftParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 16 is in raw pixels, not dp, so the visible gap changes with screen density.
        leftParams.leftMargin=16;
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mLeftTV, leftParams);

        mRightTV = new UITextView(context);
        mRightTV.setText(mTitleRightText);
        mRightTV.setTextColor(mTitleRightTextColor);
        mRightTV.setBackgroundDrawable(mTitleRightBackGround);
        rightParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Same raw 16-pixel margin as the left view, on the right edge.
        rightParams.rightMargin=16;
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mRightTV, rightParams);


        mCenterTV = new UITextView(context);
        mCenterTV.setText(mTitleCenterText);
        mCenterTV.setTextColor(mTitleCenterColor);
        // The size is passed with an explicit pixel unit, since getDimension returned pixels.
        mCenterTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleCenterSize);
        centerParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The center view is added last, so where it overlaps the side views it is drawn above
        // them.
        addView(mCenterTV, centerParams);

    }


    /**
     * Changes only the title color; the side views keep the colors read from attributes.
     */
    public void  setTitleCenterColor(int color){
        mCenterTV.setTextColor(color);
    }
    /**
     * 设置LeftText
     */
    public void setLeftText(String str) {
      mLeftTV.setText(str);
    }

    /**
     * 设置中间的Text
     */
    public void setCenterText(String str) {
        mCenterTV.setText(str);
    }

    /**
     * 设置右边Text
     */
    public void setRightText(String str) {
        mRightTV.setText(str);
    }

    /**
     * 设置左边UITextView点击事件
     */
    public void setLeftOnClickListener(OnClickListener onClickListener) {
        mLeftTV.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边UITextView点击事件
     */
    public void setRightOnClickListener(OnClickListener onClickListener) {
        mRightTV.setOnClickListener(onClickListener);
    }


}
