/*
 * EditText whose right compound drawable acts as a button: a tap on it toggles password masking,
 * clears the text or forwards a click, depending on RightIconClickType. onTouchEvent hit-tests
 * ACTION_UP against the right drawable area and dispatches on that type. The clear type uses a
 * TextWatcher to show a clear icon only while text exists. Focus changes show or hide the drawable
 * kept by init. Only the three-argument constructor calls init, so focus handling and the
 * initially hidden icon come only from that path.
 */
package com.valleno.baseplatform.coreui.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * 自定义密码输入EditText，有显示和隐藏密码功能
 */
public class RightIconEditText extends UIEditText implements View.OnFocusChangeListener{
    public static final int PASSWORD_HIDDEN_SHOW_TYPE=0x1;
    public static final int CONTENT_CLEAR_TYPE=0x2;
    public static final int RIGHT_PICTRUE_TYPE=0x3;
    /**
     * Defaults to password toggling; set it before setRightIcon, because icon sizing depends on
     * the current type.
     */
    private int RightIconClickType=PASSWORD_HIDDEN_SHOW_TYPE;
    private boolean hasFoucs;
    private Drawable mClearDrawable;
    /**
     * true means the last tap applied PasswordTransformationMethod, so the text is masked; each
     * password-mode tap flips it.
     */
    private boolean mState = true;
    //监听右侧图片的点击事件
    private View.OnClickListener mRigthIconOnClickListener;


    public RightIconEditText(Context context) {
        super(context);
    }

    public RightIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RightIconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setRigthIconOnClickListener(View.OnClickListener rigthIconOnClickListener) {
        mRigthIconOnClickListener = rigthIconOnClickListener;
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
    }

    /**
     * true removes mClearTextWatcher and false adds it; the watcher is created by
     * setRightIconClickType(CONTENT_CLEAR_TYPE), so call that first.
     */
    public void isAwalsShowDeleteIcon(Boolean hide){
        if (hide)
            removeTextChangedListener(mClearTextWatcher);
        else
            addTextChangedListener(mClearTextWatcher);
    }
    TextWatcher mClearTextWatcher ;

    public int getRightIconClickType() {
        return RightIconClickType;
    }

    /**
     * Selecting CONTENT_CLEAR_TYPE builds a new watcher but does not attach it;
     * isAwalsShowDeleteIcon(false) does that.
     */
    public void setRightIconClickType(int rightIconClickType) {
        RightIconClickType = rightIconClickType;
        if(RightIconClickType==CONTENT_CLEAR_TYPE)
            mClearTextWatcher=new RightTextClearWatch();
    }

    public void setRightIcon(Drawable drawable){

        if(RightIconClickType==RIGHT_PICTRUE_TYPE) {
            // The picture type gets a fixed box of 73 by 28 dp.
            drawable.setBounds(0, 0, DensityUtil.dpToPx(getResources(),73), DensityUtil.dpToPx(getResources(),28));
            setCompoundDrawables(null, null, drawable, null);
        }else if(RightIconClickType==PASSWORD_HIDDEN_SHOW_TYPE){
            int width1 = com.valleno.imageloader.helper.utils.DensityUtil.getDisplayWidth(getContext());
            int height1 = com.valleno.imageloader.helper.utils.DensityUtil.getDisplayHeight(getContext());
            // Wider screens are clamped to 1080 px, so the icon stops growing past that width.
            if (width1 > 1080)
                width1 = 1080;
            if (height1 > 1920)
                height1 = 1920;
            Logging.e("asddsa","width1:" + width1);
            Logging.e("asddsa","height1:" + height1);
            // Width in dp is width1*73/1080/3 in integer math: 1080 px gives 24 dp, and 720 px
            // gives 52560/1080=48, then 16 dp. Height keeps the drawable's intrinsic aspect ratio.
            drawable.setBounds(0, 0, DensityUtil.dpToPx(getResources(), width1*73/1080/3), DensityUtil.dpToPx(getResources(), width1*73/1080/3)*drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth());
            setCompoundDrawables(null, null, drawable, null);
        }else
            setCompoundDrawablesWithIntrinsicBounds (null, null, drawable, null);
    }

    /**
     * 初始化，获取删除置的图片资源
     */
    private void init() {
        // Index 2 is the right slot: a right drawable from XML is reused, otherwise show_pwd_eye
        // is loaded and given its intrinsic size.
        mClearDrawable = getCompoundDrawables()[2];
        if(mClearDrawable==null)
            mClearDrawable=getResources().getDrawable(R.drawable.show_pwd_eye);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        // Starts hidden; onFocusChange shows it once the field is focused and holds text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        SupportMultiScreensHelper.scale(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only ACTION_UP with a right drawable present counts as a tap; the event still
            // reaches super, so normal editing continues.
            if (getCompoundDrawables()[2] != null) {
                // The hit strip runs from width minus total right padding (drawable, compound
                // padding and view padding) to width minus the view's own right padding, so it
                // covers the drawable and its compound padding.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    switch (RightIconClickType) {
                        case PASSWORD_HIDDEN_SHOW_TYPE://切换显示
                            // While masked, a tap shows plain text and calls
                            // showDrawable.show(false); the next tap masks the text again and
                            // calls show(true).
                            if (mState) {
                                mState = false;
                                this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                                if (showDrawable != null)
                                    showDrawable.show(false);
                            } else {
                                mState = true;
                                this.setTransformationMethod(PasswordTransformationMethod.getInstance());
                                if (showDrawable != null)
                                    showDrawable.show(true);
                            }
                            break;
                        case CONTENT_CLEAR_TYPE://删除内容
                            this.setText("");
                            break;
                        case RIGHT_PICTRUE_TYPE://右侧图片的点击事件
                            if (mRigthIconOnClickListener != null)
                                mRigthIconOnClickListener.onClick(null);
                            break;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            // Regaining focus shows the icon only if the text is non-empty.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置右侧删除图标是否显示
     */
    protected void setClearIconVisible(boolean visible) {
        // Keeps the left, top and bottom drawables and swaps only the right one.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 根据有无内容，决定是否显示删除图标(没有不显示，有显示)
     */
    public class RightTextClearWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // While text exists the clear_text icon is shown. When the text is empty,
            // setRightIcon(null) takes the intrinsic-bounds branch and sets all four compound
            // drawables to null.
            if (s.length() > 0) {
                if(RightIconClickType==CONTENT_CLEAR_TYPE)
                    setRightIcon(getResources().getDrawable(R.drawable.clear_text));
            } else {
                if(RightIconClickType==CONTENT_CLEAR_TYPE)
                    setRightIcon(null);
            }
        }
    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    public static Animation shakeAnimation(int counts) {
        // Moves between -10 and +10 px horizontally: CycleInterpolator(counts) repeats the sine
        // swing counts times in 1000 ms, so 5 gives five cycles of 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    ShowDrawable showDrawable;

    public void setShowDrawable(ShowDrawable showDrawable1) {
        showDrawable = showDrawable1;
    }

    /**
     * Receives false when the text becomes visible and true when it is masked again.
     */
    public static interface ShowDrawable {
        void show(boolean show);
    }
}
