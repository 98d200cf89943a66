/*
 * Base for list screens built on a UIBox inside a state layout, with a pay bar and up to three
 * titles above the list. initView binds the views and then calls the subclass's initWithState.
 * initEvents wires the pay bar: a tap checks sign-in and then shows a pay popup built from
 * mPayEntity. After a load, subclasses call one of the onRefreshComplete overloads, which wait 300
 * ms and then choose the content, empty or error view from the list's item count.
 */
package com.valleno.common.nniu.coreui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.widget.UIBox;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.popupwindow.impl.PayPopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public abstract class BoxActivity extends BaseActivity {
    protected BoxAdapter mBoxAdapter;
    protected UIBox mUIBox;
    protected View mDivideLineView;
    protected View mTitleLayout;
    protected View mPayLayout;
    protected UITextView mPayDaysTV;
    protected UITextView mPayBtn;
    protected UITextView mTitle1TV;
    protected UITextView mTitle2TV;
    protected UITextView mTitle3TV;
    /**
     * Must be set by the subclass before the pay bar is tapped; while it is null, a tap by a
     * signed-in user does nothing.
     */
    protected PayPopupWindow.PayEntity mPayEntity;
    /**
     * Created on the first tap and then reused, so a later reassignment of mPayEntity is not
     * passed to an existing popup.
     */
    private PayPopupWindow mPayPopupWindow;
    /**
     * Set to true once the user is sent to the pay screen; this class never resets it.
     */
    protected boolean isGotoPay = false;
    /**
     * Built in initEvents, so it exists before any tap can create the popup that receives it.
     */
    private PayPopupWindow.Callback mPayCallback ;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.title_status_layout;
    }

    @Override
    public final boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        View rootView = inflater.inflate(R.layout.activity_box, mStateLayout, false);
        mUIBox = (UIBox) rootView.findViewById(R.id.ui_box);
        mStateLayout.setContentView(rootView);
        mTitleLayout = findViewById(R.id.title_layout);
        mPayLayout = findViewById(R.id.pay_layout);
        mPayDaysTV = (UITextView) findViewById(R.id.pay_days_tv);
        mPayBtn=  (UITextView) findViewById(R.id.pay_btn);
        mTitle1TV = (UITextView) findViewById(R.id.title1_tv);
        mTitle2TV = (UITextView) findViewById(R.id.title2_tv);
        mTitle3TV = (UITextView) findViewById(R.id.title3_tv);
        mDivideLineView = findViewById(R.id.divide_line_view);
        mUIToolBar = (UItoolBar) findViewById(R.id.status_toolbar);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back_icon));

        // Called last, so the subclass's initWithState can use every view bound above.
        initWithState();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    protected void showToolbarBottomLine(int visibility){
        mDivideLineView.setVisibility(visibility);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mPayCallback = new PayPopupWindow.Callback() {
            @Override
            public void onOkClick(String productId, int productType, int num, int timeType) {
                Bundle bundle = new Bundle();
                bundle.putString("pay_product_id_key", productId);
                bundle.putInt("pay_product_type_key", productType);
                bundle.putInt("pay_skip_num_key", num);
                bundle.putInt("pay_skip_time_type_key", timeType);
                // The bundle carries the product id, type, count and time type chosen in the popup
                // to the pay screen opened by the router; the popup is closed and isGotoPay is set
                // only after the screen is started.
                UIHelper.startAcitivtyByRouter((Activity) mContext, "ihayner://pay:10009", bundle);
                mPayPopupWindow.dismiss();
                isGotoPay = true ;
            }

            @Override
            public void onCancelClick() {
                mPayPopupWindow.dismiss();
            }
        };

        mPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        if (mPayEntity != null) {
                            if (mPayPopupWindow == null) {
                                mPayPopupWindow = new PayPopupWindow((Activity) mContext, mPayEntity, mPayCallback);
                            }
                            mPayPopupWindow.showPopupWindow();
                        }
                    }

                    @Override
                    public void onNotSignIn() {
                        // The popup is not shown here, so after signing in the user has to tap the
                        // pay bar again.
                        SignInLogic.getInstance().gotoSignInActivityForResult((Activity) mContext);
                    }
                });
            }
        });
    }

    protected abstract void initWithState();

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter = mUIBox.getBoxAdapter();
    }

    /**
     * After 300 ms the list's adapter is counted: zero items leads to smartIdentifyError, any
     * items to the content view. The refresh indicator is stopped in both cases.
     */
    protected void onRefreshComplete() {
        mUIBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mUIBox.getRecyclerView().getAdapter().getItemCount() == 0) {
                    smartIdentifyError();
                } else {
                    showContentView();
                }
                mUIBox.onRefreshComplete();
            }
        }, 300);
    }

    protected void onRefreshComplete(final String errorMsg) {
        mUIBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mUIBox.getRecyclerView().getAdapter().getItemCount() == 0) {
                    // Only the exact message "没有数据" selects the empty view; any other message with
                    // an empty list goes to error detection.
                    if (TextUtils.equals(errorMsg,"没有数据")) {
                        showEmptyView();
                    } else {
                        smartIdentifyError();
                    }
                } else {
                    // The list still has items, so the content stays visible and the failure is
                    // only toasted. The two known exception texts are replaced by their friendlier
                    // resource strings, and any other message is shown as it is.
                    showContentView();
                    if(TextUtils.equals(mContext.getResources().getString(R.string.network_connection_timeout_exception) ,errorMsg)) {
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.network_connection_timeout));
                    } else if(TextUtils.equals(mContext.getResources().getString(R.string.network_connection_failed_exception), errorMsg)){
                        ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.network_connection_failed));
                    } else {
                        ToastUtils.showShortToast(mContext, errorMsg);
                    }
                }
                mUIBox.onRefreshComplete();
            }
        }, 300);
    }

    @Override
    public View.OnClickListener onReloadListener() {
        // Reload shows the loading view and starts the UIBox refresh.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                mUIBox.setRefreshing();
            }
        };
    }
}
