/*
 * Builds an app toolbar that routes its title through one inflated layout instead of the stock
 * Toolbar title. That layout holds a centered title, a left button, a right button and a second
 * right button. The constructor inflates it, zeroes the content insets, then applies optional
 * icons and text from the LetToolBar attributes. The icon setters and the right text setter make
 * their button visible as they fill it. The left-button setters also install a default listener
 * that finishes the host Activity unless a caller listener has been recorded. System window insets
 * are zeroed, and setChenJin switches the bar between two fixed heights, moving its children down
 * by a top margin in the taller one.
 */
package com.valleno.baseplatform.coreui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

public class UItoolBar extends Toolbar {
    /**
     * Starts as the constructor's context. leftDefualtListener may replace it with the Activity it
     * wraps, and the dp conversions use whatever it holds at that time.
     */
    private Context mContext;
    /**
     * Root of the inflated selft_tool_bar layout; it is non-null once initView has run and the
     * child views have been looked up.
     */
    private View mView;
    public UITextView mTextTitle;
    private LayoutInflater mInflater;
    private UITextView mRightButton;
    private UITextView mLeftButton;
    private UITextView mRightButton2;
    private ViewParent self;
    /**
     * Set only by setLeftButtonOnClickLinster. While it is null, the left icon and text setters
     * install the default finish listener.
     */
    private View.OnClickListener mLeftOnClickListener;

    public UItoolBar(Context context) {
        this(context, null);
    }

    public UItoolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UItoolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        // self is set before the attribute setters run.
        self = this;
        // Zero start and end content insets so the inflated layout, added at full width, can reach
        // both edges of the bar.
        setContentInsetsRelative(0, 0);
        // Without attributes, as in code-only construction, no icon or text is applied and the
        // buttons keep their state from the layout.
        if(attrs!=null){
            TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs,R.styleable.LetToolBar,defStyleAttr,0);

            Drawable leftButtonIcon = a.getDrawable(R.styleable.LetToolBar_leftButtonIcon);
            // Each attribute is applied only when present, so a missing one never reaches a setter
            // that would show the button or install the default listener.
            if(leftButtonIcon!=null)
            setDefaultLeftButtonIcon(leftButtonIcon);

            Drawable rightButtonIcon = a.getDrawable(R.styleable.LetToolBar_rightButtonIcon);
            if(rightButtonIcon!=null)
                setRightButtonIcon(rightButtonIcon);

            String leftButtonText = a.getString(R.styleable.LetToolBar_leftButtonText);
            if(leftButtonText!=null)
                setLeftButtonText(leftButtonText);

            String rightButtonText = a.getString(R.styleable.LetToolBar_rightButtonText);
            if(rightButtonText!=null)
                setRightButtonText(rightButtonText);

            // Recycled only after every attribute has been read.
            a.recycle();
        }
        // Scales again after the setters above changed text and drawables on the inflated views.
        SupportMultiScreensHelper.scale(mView);

    }

    /**
     * Inflates only while mView is null, and setTitle calls it too. Whichever call runs first
     * builds the views, and the other returns without inflating a second copy.
     */
    private void initView() {
        if (mView == null) {
            mInflater = LayoutInflater.from(getContext());
            // With a null parent, the root's own layout attributes are dropped; lp below supplies
            // its params.
            mView = mInflater.inflate(R.layout.selft_tool_bar, null);
            mTextTitle = (UITextView) mView.findViewById(R.id.toolbar_title);
            mLeftButton = (UITextView) mView.findViewById(R.id.toolbar_leftbutton);
            mRightButton = (UITextView) mView.findViewById(R.id.toolbar_rightbutton);
            mRightButton2 = (UITextView) mView.findViewById(R.id.toolbar_rightbutton2);
            SupportMultiScreensHelper.scale(mView);
            // Full width, wrapped height, centered vertically in the Toolbar.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            addView(mView, lp);

            // Default gradient background; setBackGroudColor or any later background call replaces
            // it.
            setBackgroundResource(R.drawable.shape_pay_gradient_bg);
        }
    }

    /**
     * initView runs first so the title view exists even if this is reached before the constructor
     * body has inflated it. Setting a title also shows again a title hidden with hideTitleView.
     */
    @Override
    public void setTitle(CharSequence title) {
        // No super call: the stock Toolbar would add its own title view beside the custom one.
        initView();
        if (mTextTitle != null) {
            mTextTitle.setText(title);
            showTitleView();
        }
    }

    /**
     * The custom title view holds the title, so getTitle() (which a support action bar reads)
     * stays in step with setTitle.
     */
    @Override
    public CharSequence getTitle() {
        return mTextTitle != null ? mTextTitle.getText() : null;
    }

    public void showDivideLine(){
    }

    /**
     * The color goes through super to the stock title handling as well as to the custom title
     * view.
     */
    @Override
    public void setTitleTextColor(@ColorInt int color) {
        super.setTitleTextColor(color);
        if (mTextTitle != null) {
            mTextTitle.setTextColor(color);
        }
    }

    /**
     * GONE, so the hidden title takes no space.
     */
    public void hideTitleView() {
        if (mTextTitle != null) mTextTitle.setVisibility(GONE);
    }

    public void showTitleView() {
        if (mTextTitle != null) mTextTitle.setVisibility(View.VISIBLE);
    }

    public void setRightButtonIcon(Drawable drawable) {
        if (mRightButton != null) {
            mRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    public void setRightButtonIcon2(Drawable drawable) {
        if (mRightButton2 != null) {
            mRightButton2.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mRightButton2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setCompoundDrawables, unlike the intrinsic-bounds call used for the right icons, draws only
     * within bounds set beforehand. So a non-null icon is sized here to 11.5 by 19.1 dp converted
     * to pixels. A null drawable clears the left icon, but the button is still shown and the
     * default listener is still installed.
     */
    public void setDefaultLeftButtonIcon(Drawable drawable) {
        if (mLeftButton != null) {
            if(drawable!=null){
                drawable.setBounds(0,0, DensityUtil.dip2px(mContext,11.5f),DensityUtil.dip2px(mContext,19.1f));
            }
            mLeftButton.setCompoundDrawables(drawable, null, null, null);
            mLeftButton.setVisibility(View.VISIBLE);
            leftDefualtListener();
        }
    }

    /**
     * Works like setDefaultLeftButtonIcon with caller-given width and height in dp. The drawable
     * must be non-null, because setBounds is called on it directly.
     */
    public void setLeftIcon(Drawable drawable,float width,float height){
        if (mLeftButton != null) {
            drawable.setBounds(0,0, DensityUtil.dip2px(mContext,width),DensityUtil.dip2px(mContext,height));
            mLeftButton.setCompoundDrawables(drawable, null, null, null);
            mLeftButton.setVisibility(View.VISIBLE);
            leftDefualtListener();
        }
    }
    /**
     * Sizes the icon in dp and places it at the end of the right button; the drawable must be
     * non-null.
     */
    public void setRightIcon(Drawable drawable,float width,float height){
        if (mRightButton != null) {
            drawable.setBounds(0,0, DensityUtil.dip2px(mContext,width),DensityUtil.dip2px(mContext,height));
            mRightButton.setCompoundDrawables( null, null,drawable, null);
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the left button keeps its layout space.
     */
    public void setLeftButtonVisibility(boolean isVisibility){
        if(isVisibility){
            mLeftButton.setVisibility(View.VISIBLE);
        }else{
            mLeftButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightIcon2(Drawable drawable,float width,float height){
        if (mRightButton2 != null) {
            drawable.setBounds(0,0, DensityUtil.dip2px(mContext,width),DensityUtil.dip2px(mContext,height));
            mRightButton2.setCompoundDrawables( null, null,drawable, null);
            mRightButton2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE, unlike setRightButtonVisibility(false), so neither right button keeps any space.
     */
    public void clearRightButton() {
        if(mRightButton2!=null)
            mRightButton2.setVisibility(GONE);
        if(mRightButton!=null)
            mRightButton.setVisibility(GONE);
    }

    public void setRightButtonVisibility(boolean isVisibility){
        if(isVisibility){
            mRightButton.setVisibility(View.VISIBLE);
        }else{
            mRightButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightButtonOnClickLinster(OnClickListener linster) {
        mRightButton.setOnClickListener(linster);
    }

    public void setRightButtonOnClickLinster2(OnClickListener linster) {
        mRightButton2.setOnClickListener(linster);
    }

    /**
     * Recording the listener stops later left icon or text setters from installing the default
     * finish listener. Passing null clears it, so the next such setter installs the default again.
     */
    public void setLeftButtonOnClickLinster(OnClickListener linster) {
        this.mLeftOnClickListener=linster;
        mLeftButton.setOnClickListener(linster);
    }

    public void setTitleOnClickListener(OnClickListener onclickListener){
        mTextTitle.setOnClickListener(onclickListener);
    }

    /**
     * A trailing space is appended, e.g. "Save" shows as "Save ". A null argument shows "null ".
     */
    public void setRightButtonText(CharSequence charSequence) {
        if (mRightButton != null) {
            mRightButton.setText(charSequence+" ");
            mRightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * trim removes the appended space, so "Save " reads back as "Save". It also strips any
     * whitespace the caller put at either end.
     */
    public String getRightButtonText(){
        if(mRightButton!=null){
         return mRightButton.getText().toString().trim();
        }else {
            return  null;
        }
    }

    public void setRightButtonTextBgColor(int bgColor) {
        if (mRightButton != null) {
            mRightButton.setBackgroundColor(bgColor);
        }
    }

    public void setRightButtonTextColor(@ColorInt int color) {

        if (mRightButton != null) {
           mRightButton.setTextColor(color);
        }
    }

    /**
     * callOnClick runs only the right button's attached listener, without the click sound or
     * accessibility event that performClick adds.
     */
    public void rightBtnIsClick(boolean IsClick) {

        mRightButton.callOnClick();
    }

    /**
     * A leading space is prepended, e.g. "Back" shows as " Back", and null shows " null". This
     * setter does not change visibility; it then installs the default listener.
     */
    public void setLeftButtonText(CharSequence charSequence) {
        if (mLeftButton != null) {
            mLeftButton.setText(" "+charSequence);
            leftDefualtListener();
        }
    }
    /**
     * If mContext is not an Activity, this unwraps it until it is one, and keeps that context for
     * later calls.
     */
    private void leftDefualtListener() {
        // The counter only feeds the log line written for each unwrap step.
        int i=0;
        // Unwraps until an Activity is found or the context is no longer a ContextWrapper. In that
        // second case no default listener is set.
        while(!(mContext instanceof Activity) && mContext instanceof ContextWrapper){
            mContext= ((ContextWrapper) mContext).getBaseContext();
            Logging.i("toolbar",i+"递归次数");
            i++;
        }
        // Whichever order the caller uses, its own listener ends up in place. Set first, it blocks
        // this default; set later, it replaces it.
        if(mLeftButton!=null&&mLeftOnClickListener==null&&mContext instanceof Activity)
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) mContext).finish();
                }
            });
    }

    public void setLeftButtonTextColor(@ColorInt int color) {
        if (mLeftButton != null) {
            mLeftButton.setTextColor(color);
        }
    }

    /**
     * The size is taken as raw pixels, not sp.
     */
    public void setTitleTextSize(int pxsize) {
        if (mTextTitle != null) {
            mTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxsize);
        }
    }

    public void setRightButtonTextSize(int pxsize) {
        if (mRightButton != null) {
            mRightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, pxsize);
        }
    }

    public void setRightButtonBackground(int shapeid) {
        if (mRightButton != null) {
            mRightButton.setBackgroundResource(shapeid);
        }
    }
    /**
     * 设置背景图，需要给出具体的shape或者背景图
     *
     * @param id
     */
    public void setBackGroudColor(int id) {
        super.setBackgroundResource(id);
    }

    /**
     * Final, so subclasses cannot bring the insets back. On API 20 and above, the system window
     * insets are replaced with zeros before the default handling, so the bar adds no padding for
     * them. Older versions get the insets back unchanged.
     */
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // 清除系统窗口边距
        return (Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.KITKAT_WATCH) ? super.onApplyWindowInsets(insets.replaceSystemWindowInsets
                (0, 0, 0, 0)): insets;
    }

    /**
     * The title and both buttons take margin layout params from their RelativeLayout parent in
     * selft_tool_bar. The toolbar must already have layout params.
     */
    public void setChenJin(boolean b){
        // The height grows from 133 to 183 pixels, and the title and the left and right buttons
        // each get a top margin of 50. This leaves a 50-pixel band at the top free of content.
        if(b){
            ViewGroup.LayoutParams thisParams = getLayoutParams();
            thisParams.height=133+50;
            setLayoutParams(thisParams);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTextTitle.getLayoutParams();
            params.topMargin=50;
            mTextTitle.setLayoutParams(params);
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) mRightButton.getLayoutParams();
            params2.topMargin=50;
            mRightButton.setLayoutParams(params2);
            ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) mLeftButton.getLayoutParams();
            params3.topMargin=50;
            mLeftButton.setLayoutParams(params3);
        }else{
            // Restores the 133-pixel height and zero top margins, undoing the other branch.
            ViewGroup.LayoutParams thisParams = getLayoutParams();
            thisParams.height=133;
            setLayoutParams(thisParams);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTextTitle.getLayoutParams();
            params.topMargin=0;
            mTextTitle.setLayoutParams(params);
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) mRightButton.getLayoutParams();
            params2.topMargin=0;
            mRightButton.setLayoutParams(params2);
            ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) mLeftButton.getLayoutParams();
            params3.topMargin=0;
            mLeftButton.setLayoutParams(params3);
        }
        // The whole toolbar is scaled after the new pixel sizes are set.
        SupportMultiScreensHelper.scale(this);
    }
}
