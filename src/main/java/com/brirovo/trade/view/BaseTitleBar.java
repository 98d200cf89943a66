/*
 * Title bar base layout that wires up three views from an already inflated layout: a back button,
 * an optional right-side button and a title text view. Subclasses must call initView after
 * inflating, because none of the constructors do, and every setter uses fields that stay null
 * until then. By default the left button calls onBackPressed on the Activity found by unwrapping
 * the context. The right-side button's visibility sets the left button's right margin to either 0
 * or the normal title width dimension.
 */
package com.brirovo.trade.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirovo.trade.R;
import com.brirovo.trade.util.ResourceUtil;
import com.brirovo.trade.util.StringUtil;

/**
 * 功能：标题栏统一处理UI
 */

public abstract class BaseTitleBar extends LinearLayout {
    private ImageButton leftButton;
    private ImageButton rightMoreButton;
    private TextView titleView;
    /**
     * Right margin in pixels given to the left button while the right-side button is not GONE; it
     * is read from resources in initView and is 0 before that.
     */
    private int normalTitleWidth = 0;

    public BaseTitleBar(Context context) {
        super(context);
    }

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The views with these ids must already exist: otherwise findViewById returns null and the
     * following calls throw NullPointerException. The back listener captures the context passed
     * here, not the view's own context.
     */
    protected void initView(final Context context, AttributeSet attrs) {
        normalTitleWidth = ResourceUtil.getDimenPixelSize(context, R.dimen.brirovo_demo_title_width_normal);
        //左侧图片
        leftButton = (ImageButton) findViewById(R.id.titlebar_ibtn_left);
        rightMoreButton = (ImageButton) findViewById(R.id.brirovo_demo_titlebar_ibtn_right_more);

        // Default back action; setLeftLis replaces it entirely.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(context);
                if (activity != null) {
                    activity.onBackPressed();
                }

            }
        });

        titleView = (TextView) findViewById(R.id.titlebar_tv_title);
        // set common text size;
        int size = ResourceUtil.getXmlDef(context,R.dimen.kwlopen_titlebar_title_textsize);
        // TextView.setTextSize(float) treats the number as scaled pixels, so the value from
        // ResourceUtil.getXmlDef is applied in sp.
        titleView.setTextSize(size);
        //获取自定义参数
        if (attrs != null && attrs.getAttributeCount() > 0) {
            String title_text = null;
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KwlTitleBar);
            if (typedArray != null) {
                int count = typedArray.getIndexCount();
                for (int i = 0; i < count; i++) {
                    int attr = typedArray.getIndex(i);
                    if (attr == R.styleable.KwlTitleBar_kwl_title_text) {
                        title_text = typedArray.getString(attr);
                    }
                }
                // The string has already been read out, so recycling here does not affect the
                // title. A null or empty title leaves the layout's own text unchanged.
                typedArray.recycle();
                // 直接替换文本
                if (!StringUtil.isEmpty(title_text)) titleView.setText(title_text);
            }
        }
    }

    // 使用 android方法获取activity
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Wrapper contexts hold the Activity as their base, so the chain is walked down until an
        // Activity or a non-wrapper context is reached. A non-wrapper yields null, and the back
        // click then does nothing.
        if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext()); //递归调用
        }
        return null;
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleText(int resid) {
        titleView.setText(resid);
    }

    /**
     * 设置标题颜色
     */
    public void setTitleTextColor(int color){
        titleView.setTextColor(color);
    }

    public String getTitleText() {
        // TextView keeps empty text rather than null, so an unset title returns an empty string.
        return titleView.getText().toString();
    }

    public void setLeftVisibility(int visibility) {
        // GONE is turned into INVISIBLE so the hidden button still takes up its width. For
        // example, passing View.GONE hides the button but keeps its space.
        if (visibility != View.VISIBLE) {
            visibility = View.INVISIBLE;
        }
        leftButton.setVisibility(visibility);
    }

    public void setLeftImg(int resourceId) {
        leftButton.setImageResource(resourceId);
    }

    public void setLeftLis(OnClickListener lis) {
        leftButton.setOnClickListener(lis);
    }

    public void setRightMoreVisibility(int visibility) {
        rightMoreButton.setVisibility(visibility);
        // GONE drops the left margin to 0 because the right side no longer takes space. VISIBLE or
        // INVISIBLE restore normalTitleWidth.
        if (visibility == GONE) {
            ((LinearLayout.LayoutParams) leftButton.getLayoutParams()).rightMargin = 0;
            setLeftMarginRight(0);
        } else {
            setLeftMarginRight(normalTitleWidth);
        }
    }

    public void setRightMoreLis(OnClickListener lis) {
        rightMoreButton.setOnClickListener(lis);
        // Setting a listener also shows the button and restores the margin, so callers need no
        // separate visibility call.
        rightMoreButton.setVisibility(VISIBLE);
        setLeftMarginRight(normalTitleWidth);
    }

    private void setLeftMarginRight(int width) {
        ((LinearLayout.LayoutParams) leftButton.getLayoutParams()).rightMargin = width;
        // Setting the same params object again requests a new layout; changing only the margin
        // field would not be applied right away.
        leftButton.setLayoutParams(leftButton.getLayoutParams());
    }
    public TextView getTitleView(){
        return titleView;
    }

    public void setBack(boolean isShow) {
        // Only ever hides the left button; passing true leaves its current visibility as it is.
        if (!isShow) {
            leftButton.setVisibility(View.INVISIBLE);
        }

    }
}
