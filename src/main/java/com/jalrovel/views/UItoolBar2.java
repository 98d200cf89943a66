/*
 * Builds a toolbar whose content is an inflated bar with a title and left and right text buttons,
 * with Toolbar's content insets and the system window insets set to zero. LetToolBar attributes
 * can supply button icons and texts when the view is constructed. The views are inflated once, by
 * whichever of the constructor or setTitle reaches initView first. An icon or text on the left
 * button attaches a handler that finishes the Activity found by unwrapping the context, but only
 * while no listener has been stored through setLeftButtonOnClickLinster.
 */
package com.jalrovel.views;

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
import android.view.ViewParent;
import android.view.WindowInsets;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;

public class UItoolBar2 extends Toolbar {
	private UITextView mTextTitle;
	private UITextView mLeftButton;
	private UITextView mRightButton;
	/**
	 * Any non-null value stops leftDefualtListener from attaching its finish handler; a null value
	 * lets later left icon or text calls attach it again.
	 */
	private OnClickListener mLeftOnClickListener;
	private View mView;
	private LayoutInflater mInflater;
	/**
	 * Holds the constructor's context until leftDefualtListener finds an Activity behind it, and
	 * then holds that Activity.
	 */
	private Context mContext;
	private ViewParent self;
	public UItoolBar2(Context context) {
		this(context, null);
	}

	public UItoolBar2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public UItoolBar2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		// Must come before the attributes are read, because each setter used there does nothing
		// while its button is still null.
		initView();
		// self is set before the attribute block runs.
		self = this;
		// 父类Toolbar会有16DP的padding  去掉这个padding
		setContentInsetsRelative(0, 0); 
		if(attrs != null){
			// Recycled after the last attribute lookup; it is not read again after that.
			TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.LetToolBar, defStyleAttr, 0);
			
			Drawable leftIcon = a.getDrawable(R.styleable.LetToolBar_leftButtonIcon);
			if(leftIcon!=null){
				setDefaultLeftButtonIcon(leftIcon);
			}
			Drawable rightIcon = a.getDrawable(R.styleable.LetToolBar_rightButtonIcon); 
			if(rightIcon!=null){
				setRightButtonIcon(rightIcon); 
			}
			String leftText = a.getString(R.styleable.LetToolBar_leftButtonText);
			if(leftText!=null){
				setLeftButtonText(leftText);
			}
			String rightText = a.getString(R.styleable.LetToolBar_rightButtonText);
			if(rightText!=null){
				setRightButtonText(rightText);
			}
			a.recycle();
		}
        SupportMultiScreensHelper.scale(mView);
	}

	private void initView() {
		// Repeat calls do nothing, so the bar is inflated once even though setTitle and the
		// constructor both call this.
		if (mView == null) {
			mInflater = LayoutInflater.from(getContext());
			// No parent is given here; the layout params are passed to addView below.
			mView = mInflater.inflate(R.layout.layout_tool_bar, null);
			mTextTitle = (UITextView) mView.findViewById(R.id.toolbar_title);
			mLeftButton = (UITextView) mView.findViewById(R.id.toolbar_leftbutton);
			mRightButton = (UITextView) mView.findViewById(R.id.toolbar_rightbutton);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL);
			addView(mView, lp);
			
			setBackgroundResource(R.drawable.common_title_bar_bottom_line_bg);
		}

	}

	/**
	 * 设置标题
	 */
	@Override
	public void setTitle(CharSequence title) {
		initView();
		if (mTextTitle != null) {
			mTextTitle.setText(title);
			// Any new title is shown, even one previously hidden with hideTitleView.
			showTitleView();
		}
	}

	@Override
	public void setTitleTextColor(@ColorInt int color) {
		super.setTitleTextColor(color);
		if(mTextTitle != null){
		mTextTitle.setTextColor(color);
		}
	}
    /**
     * 隐藏标题
     */
    public void hideTitleView() {
    	if (mTextTitle != null) {
			// The title is removed from the layout, while the right button is hidden with
			// INVISIBLE and keeps its space.
			mTextTitle.setVisibility(GONE);
		}
    }
    /**
     * 显示标题
     */
    public void showTitleView() {
    	if (mTextTitle != null) {
			mTextTitle.setVisibility(VISIBLE);
		}
    }

	/**
	 * 右Button样式
	 */
	public void setRightButtonIcon(Drawable icon) {
		if (mRightButton != null) {
	      // Takes the icon's intrinsic size, unlike setRightIcon, which sizes it in dp.
	      mRightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
	      mRightButton.setVisibility(VISIBLE);
	      
		}
		
	}

	/**
	 * 左button默认样式
	 */
	public void setDefaultLeftButtonIcon(Drawable icon) {
		if (mLeftButton != null) {
			if(icon!=null){
				// Bounds are set first because setCompoundDrawables draws by them: 11.5 by 19.1
				// dp. A null icon removes the left drawable.
				icon.setBounds(0, 0, DensityUtil.dip2px(mContext, 11.5f),
	        		  DensityUtil.dip2px(mContext, 19.1f));
			}
			 mLeftButton.setCompoundDrawables(icon, null, null, null);
			 mLeftButton.setVisibility(VISIBLE);
		      leftDefualtListener();
		}
		
	}
	/**
	 * 左Button样式
	 * @param width dp
	 * @param height dp
	 */
	public void setLeftIcon(Drawable icon,float width,float height) {
      if(mLeftButton != null){
    	  // icon is dereferenced before any check, so callers must pass a non-null drawable.
    	  icon.setBounds(0, 0, DensityUtil.dip2px(mContext, width),
        		  DensityUtil.dip2px(mContext, height));
    	  mLeftButton.setCompoundDrawables(icon, null, null, null);
    	  mLeftButton.setVisibility(VISIBLE);
    	  leftDefualtListener();
      }
	}
	/**
	 * 右button样式
	 * @param width dp
	 * @param height dp
	 */
	public void setRightIcon(Drawable icon,float width,float height) {
		if (mRightButton != null) {
			icon.setBounds(0, 0, DensityUtil.dip2px(mContext, width),
	        		  DensityUtil.dip2px(mContext, height));
		      mRightButton.setCompoundDrawables( null,  null, icon, null);
		      mRightButton.setVisibility(VISIBLE);
			}
		
	}
	
	/**
	 * 右Buttton显示隐藏
	 * 
	 * @param flag true显示，false隐藏
	 */
	public void setRightButtonVisibility(boolean flag) {
		if (flag) {
			mRightButton.setVisibility(View.VISIBLE);
		} else {
			// The button keeps its space, so neighbouring views stay where they are.
			mRightButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 右Button监听
	 */
	public void setRightButtonOnClickLinster(OnClickListener linster) {
		mRightButton.setOnClickListener(linster);
	}

	/**
	 * 左Button监听
	 */
	public void setLeftButtonOnClickLinster(OnClickListener linster) {
		// Remembered so that later left icon or text calls leave this listener in place.
		mLeftOnClickListener = linster;
		mLeftButton.setOnClickListener(linster);
	}
	/**
	 * 右button字体
	 */
	public void setRightButtonText(CharSequence right) {
		if (mRightButton != null) {
		// The trailing space added here is trimmed by getRightButtonText.
		mRightButton.setText(right+" ");
		}
	}
	/**
	 * 获得右button字体
	 */
	public String getRightButtonText() {
		if (mRightButton != null) {
			return mRightButton.getText().toString().trim();
			}
			return null;
	}
	/**
	 * 右button背景色
	 */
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
	/**
	 *  手动模拟点击右button
	 * @param IsClick 未使用
	 */
	public void rightBtnIsClick(boolean IsClick) {
		// Invokes the right button's current listener directly, with no touch event.
		mRightButton.callOnClick();
	}
	/**
	 * 设置左Button文本
	 */
	public void setLeftButtonText(CharSequence left) {
		 if(mLeftButton != null){
			 mLeftButton.setText(" "+left);
			 leftDefualtListener();
		 }
		
	}
/**
 * 未设置左button监听时，默认点击关闭所在Activity
 */
	 private void leftDefualtListener() {
		 // Unwraps the context until it is an Activity. That Activity stays in mContext for
		 // later calls.
		 int i=0;
		 Context ctx = mContext;
		 // A ContextThemeWrapper around an Activity takes one step; a context that is neither an
		 // Activity nor a wrapper leaves the loop at once.
		 while(!(ctx instanceof Activity) && ctx instanceof ContextWrapper){
			 ctx = ((ContextWrapper) ctx).getBaseContext();
		       Logging.i("toolbar", (i++) + "递归次数");
		 }
		 if(ctx instanceof Activity){
			 mContext = ctx;
		 }
	      // A new handler replaces the previous one on each qualifying call, and it reads mContext
	      // only when the button is clicked.
	      if(mLeftButton != null && mLeftOnClickListener == null && mContext instanceof Activity){
				  mLeftButton.setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					((Activity)mContext).finish();
    				}
    			});
	    		 
	      }
	}

public void setLeftButtonTextColor(int color) {
	if (mLeftButton != null) {
		mLeftButton.setTextColor(color);	
	}
}
public void setRightButtonTextSize(int px) {
	if (mRightButton != null) {
		// The value is applied in raw pixels rather than scaled pixels.
		mRightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);	
	}
}
public void setRightButtonBackground(int shapeid) {
	if (mRightButton != null) {
		mRightButton.setBackgroundResource(shapeid);	
	}
}

public void setBackGroudColor(int id) {
	// The argument is a drawable resource id, and it replaces the bottom-line background from
	// initView.
	super.setBackgroundResource(id);
}

/**
 * 忽略系统窗口边距
 */
@Override
public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
    // From this API level, the parent class receives zero system window insets; earlier versions
    // get the insets back unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        return super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(0,
                        0,
                        0, 0));
    } else {
        return insets;
    }
}
}
