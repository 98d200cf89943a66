/*
 * A Toolbar that inflates its own header layout, with a centred title and text buttons on the left
 * and right, and drives those views instead of the standard toolbar title. The constructor
 * inflates the header, then applies any icons and texts given through the LetToolBar attributes,
 * then scales the header. Every setter that changes the left button's icon or text also installs a
 * default click action that finishes the host Activity, unless a caller has already supplied a
 * left listener. mContext is shared state: the search for an Activity unwraps it in place, and the
 * dp-to-px conversions later use that unwrapped context.
 */
package com.jalrovel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * 头部工具栏
 */
public class UItoolBarQuotation2 extends Toolbar {

    /**
     * The root of the inflated header; while it is null, initView still has to inflate and add the
     * layout.
     */
    private View mView;

    // 实际标题
    private UITextView mTextTitle;

    //左边按钮
    private UITextView mLeftButton;
    //右边按钮
    private UITextView mRightButton;
    private Context mContext;
    /**
     * Recorded so that leftDefualtListener can tell that a caller chose a left action and leave it
     * alone.
     */
    private View.OnClickListener mLeftOnClickListener;

    private ViewParent self;
    private LayoutInflater mInflater;

    public UItoolBarQuotation2(Context context) {
        this(context, null);
    }

    public UItoolBarQuotation2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UItoolBarQuotation2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Runs before the attributes are read, because the icon and text setters below do nothing
        // while the buttons are null.
        initView();
        self = this;
        // Sets the start and end content insets to 10 px so the header reaches close to both
        // edges.
        setContentInsetsRelative(10, 10);

        if (attrs != null) {
            // Left icon, right icon, left text and right text are each applied only when the
            // attribute is present, so a missing one leaves that button as the layout defines it.
            final TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs,
                    R.styleable.LetToolBar, defStyleAttr, 0);

            //设置左按钮的icon
            Drawable DefaultLeftButtonIcon = a.getDrawable(R.styleable.LetToolBar_leftButtonIcon);
            if (DefaultLeftButtonIcon != null) {
                setDefaultLeftButtonIcon(DefaultLeftButtonIcon);
            }
            //设置右按钮
            Drawable rightButtonIcon = a.getDrawable(R.styleable.LetToolBar_rightButtonIcon);
            if (rightButtonIcon != null) {
                setRightButtonIcon(rightButtonIcon);
            }
            //设置左按钮的文字内容
            String leftButtonText = a.getString(R.styleable.LetToolBar_leftButtonText);
            if (leftButtonText != null) {
                setLeftButtonText(leftButtonText);
            }
            String rightText = a.getString(R.styleable.LetToolBar_rightButtonText);
            if (rightText != null) {
                setRightButtonText(rightText);
            }

            a.recycle();
        }
        // Applied last, so the scaling sees the header after the attribute icons and texts are
        // set.
        SupportMultiScreensHelper.scale(mView);
    }

    private void initView() {
        //防止第二次加载layout
        if (mView == null) {
            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(com.jalrovel.hq.R.layout.stockheader, null);
            mTextTitle = (UITextView) mView.findViewById(R.id.toolbar_title);
            mLeftButton = (UITextView) mView.findViewById(R.id.toolbar_leftbutton);
            mRightButton = (UITextView) mView.findViewById(R.id.toolbar_rightbutton);
            final LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL);
            // The header is inflated without a parent, so its layout params come from here: full
            // width, content height, centred horizontally.
            addView(mView, lp);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is drawn by the custom title view, not by the Toolbar's own title, and setting
        // it also makes that view visible.
        initView();

        if (mTextTitle != null) {
            mTextTitle.setText(title);
            showTitleView();
        }
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        // The Toolbar's own title colour is set too, so both titles match if the standard one is
        // ever shown.
        super.setTitleTextColor(color);
        if (mTextTitle != null) {
            mTextTitle.setTextColor(color);
        }
    }

    /**
     * 隐藏实际的title view ,能使用的区域大一点
     */
    public void hideTitleView() {
        if (mTextTitle != null) {
            mTextTitle.setVisibility(View.GONE);
        }
    }

    public void showTitleView() {
        if (mTextTitle != null) {
            mTextTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置右按钮icon
     *
     * @param icon
     */
    public void setRightButtonIcon(Drawable icon) {
        if (mRightButton != null) {
            // Uses the drawable's intrinsic size, whereas the left-icon setters fix the bounds
            // themselves.
            mRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    icon, null);
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置左按钮 默认的icon
     *
     * @param icon
     */
    public void setDefaultLeftButtonIcon(Drawable icon) {

        if (mLeftButton != null) {
            if (icon != null) {
                // setCompoundDrawables draws nothing unless the icon already has bounds, so a
                // fixed 11.5 × 19.1 dp box is set here. A null icon removes the left drawable but
                // still shows the button.
                icon.setBounds(0, 0, DensityUtil.dip2px(mContext, 11.5f),
                        DensityUtil.dip2px(mContext, 19.1f));
            }
            mLeftButton.setCompoundDrawables(icon, null, null, null);
            mLeftButton.setVisibility(View.VISIBLE);

            //判断 当前是不是在activity 中进行设置，且没有任何点击事件，则给它添加一个返回事件
            leftDefualtListener();
        }
    }

    public void setLeftIcon(Drawable icon,float width,float hight){
        if (mLeftButton != null) {
                // The icon must not be null, because its bounds are set before any check.
                icon.setBounds(0, 0, DensityUtil.dip2px(mContext, width),
                        DensityUtil.dip2px(mContext, hight));
            mLeftButton.setCompoundDrawables(icon, null, null, null);
            mLeftButton.setVisibility(View.VISIBLE);
            //判断 当前是不是在activity 中进行设置，且没有任何点击事件，则给它添加一个返回事件
            leftDefualtListener();
        }
    }

    public void setRightIcon(Drawable icon,float width,float hight){
        if (mRightButton != null) {
            icon.setBounds(0, 0, DensityUtil.dip2px(mContext, width),
                    DensityUtil.dip2px(mContext, hight));
            mRightButton.setCompoundDrawables(null, null,icon,null);
            mRightButton.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 设置右按钮点击监听
     */
    public void setRightButtonOnClickLinster(View.OnClickListener linster) {
        mRightButton.setOnClickListener(linster);
    }

    public void setLeftButtonOnClickLinster(View.OnClickListener linster) {
        // Storing the listener stops later icon or text setters from replacing it with the
        // finish() action. This call also replaces any finish() action that was installed earlier.
        mLeftOnClickListener = linster;
        mLeftButton.setOnClickListener(linster);

    }

    /**
     * 设置右按钮文字
     *
     * @param right 右按钮文字
     */
    public void setRightButtonText(CharSequence right) {
        if (mRightButton != null) {
            // A trailing space is added to the text; getRightButtonText trims it away again, so
            // "Edit" is stored as "Edit " and read back as "Edit".
            mRightButton.setText(right + " ");
        }
    }

    public String getRightButtonText() {

        return mRightButton != null ? mRightButton.getText().toString().trim() : null;
    }

    public void setRightButtonTextBgColor(int color) {
        if (mRightButton != null) {
            mRightButton.setBackgroundColor(color);
        }
    }

    public void setRightButtonTextColor(@ColorInt int color) {
        if (mRightButton != null) {
            mRightButton.setTextColor(color);
        }
    }

    public void rightBtnIsClick(boolean IsClick) {
        // Fires the right button's click listener directly through callOnClick, without a touch
        // event.
        mRightButton.callOnClick();
    }

    /**
     * 设置左按钮文字
     *
     * @param left 左按钮文字
     */
    public void setLeftButtonText(CharSequence left) {
        if (mLeftButton != null) {
            // A leading space is added to separate the text from the left icon.
            mLeftButton.setText(" " + left);
            leftDefualtListener();
        }
    }

    /**
     * 判断 当前是不是在activity 中进行设置，且没有任何点击事件，则给它添加一个返回事件
     */
    private void leftDefualtListener() {
        //ToolBar嵌套,遍历这个View的父类是否是Activity
        int i = 0;
        // Unwraps the context until it is an Activity. It overwrites mContext as it goes, so
        // later dip2px calls and the finish() target use that context.
        while (!(mContext instanceof Activity) && mContext instanceof ContextWrapper) {
            mContext = ((ContextWrapper) mContext).getBaseContext();
            Logging.i("toolbar", i++ + "递归次数");
        }
        // The finish() action is installed only when no caller listener was set and the unwrapped
        // context is an Activity; otherwise the button keeps whatever listener it had.
        if (mLeftButton != null && mLeftOnClickListener == null && mContext instanceof Activity) {
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            });
        }
    }

    public void setLeftButtonTextColor(int color) {
        if (mLeftButton != null) {
            mLeftButton.setTextColor(color);
        }
    }

    public void setRightButtonBackground(int shapeid) {
        if (mRightButton != null) {
            mRightButton.setBackgroundResource(shapeid);
        }
    }

    /**
     * 如果为true 则将左侧按钮隐藏
     *
     * @param b
     */
    public void setLeftButtonHide(boolean b) {
        if (b) {
            if (mLeftButton != null) {
                // INVISIBLE keeps the button's space in the layout, so the title does not shift;
                // making it non-clickable stops taps on the empty area.
                mLeftButton.setVisibility(View.INVISIBLE);
                mLeftButton.setClickable(false);
            }
        } else {
            if (mLeftButton != null) {
                mLeftButton.setVisibility(View.VISIBLE);
                mLeftButton.setClickable(true);
            }
        }
    }
}
