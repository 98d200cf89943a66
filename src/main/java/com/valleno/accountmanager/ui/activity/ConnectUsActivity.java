/*
 * Shows two lines of contact text, a customer-service line and a complaint line, each ending in
 * the phone number from R.string.phone_number drawn in orange and made tappable. initView binds
 * the two text views and sets up the toolbar. initData then builds one SpannableStringBuilder per
 * line and covers the number with a colour span and a ClickableSpan. Tapping the number opens a
 * LeftIconDialogPopUpWindow: its left button only dismisses it, and its right button dials the
 * number through PhoneUtils and then dismisses. initData reads the views bound in initView, so it
 * relies on initView having run first.
 */
package com.valleno.accountmanager.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.util.PhoneUtils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.LeftIconDialogPopUpWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class ConnectUsActivity extends BaseActivity {
    UITextView mCustomerService;
    UITextView mComplain;

    @Override
    public void addObserver() {
        super.addObserver();
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_connect_us;
    }

    @Override
    public void initView() {
        super.initView();
        mCustomerService=(UITextView)findViewById(R.id.connect_us_customer_service);
        mComplain=(UITextView)findViewById(R.id.connect_us_customer_complain);

        mUIToolBar =(UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setTitle("联系我们");
    }

    @Override
    public void initData() {
        super.initData();
        // One colour span instance is attached to both texts, so both numbers are drawn in
        // #FFFF7B00.
        final ForegroundColorSpan colorSpan=new ForegroundColorSpan( Color.parseColor("#FFFF7B00"));

        ClickableSpan customerCliclSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A new dialog is built on every tap, and mContext is cast to Activity for its
                // constructor.
                final LeftIconDialogPopUpWindow dialogPopupWindow=new LeftIconDialogPopUpWindow((Activity)mContext);
                dialogPopupWindow.content(getResources().getString(R.string.phone_number));
                dialogPopupWindow.setLeftRightClickListener(new OnLeftRightClickListener(){
                    @Override
                    public void onLeftClick() {
                        dialogPopupWindow.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        PhoneUtils.dial(mContext,getResources().getString(R.string.phone_number));
                        dialogPopupWindow.dismiss();
                    }
                });
                dialogPopupWindow.showPopupWindow();
            }
        };
        SpannableStringBuilder spannableString=new SpannableStringBuilder();
        // The prefix is four characters plus three spaces, seven characters in all, so the number
        // starts at index 7.
        spannableString.append("客服热线   "+getResources().getString(R.string.phone_number));
        // Indices 6 to 19 cover the last space of the prefix and the twelve characters after it,
        // so the number is expected to be twelve characters long; setSpan throws
        // IndexOutOfBoundsException if the whole text is shorter than 19 characters.
        spannableString.setSpan(colorSpan,6,19,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(customerCliclSpan,6,19,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mCustomerService.setText( spannableString );
        // Without LinkMovementMethod the text view would not route taps to the ClickableSpan.
        mCustomerService.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan complainClicSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final LeftIconDialogPopUpWindow dialogPopupWindow=new LeftIconDialogPopUpWindow((Activity)mContext);
                // This is the same dialog as the customer-service one with a title added, and both
                // dial the same resource number.
                dialogPopupWindow.title("投诉电话").content(getResources().getString(R.string.phone_number)).setLeftRightClickListener(new OnLeftRightClickListener(){
                    @Override
                    public void onLeftClick() {
                        dialogPopupWindow.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        PhoneUtils.dial(mContext,getResources().getString(R.string.phone_number));
                        dialogPopupWindow.dismiss();
                    }
                });
                dialogPopupWindow.showPopupWindow();
            }
        };
        SpannableStringBuilder spannableString1=new SpannableStringBuilder();
        spannableString1.append("投诉电话   "+getResources().getString(R.string.phone_number));
        // The range 6 to 19 fits here too, because this prefix is also four characters followed by
        // three spaces.
        spannableString1.setSpan(colorSpan,6,19,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString1.setSpan(complainClicSpan,6,19,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mComplain.setText( spannableString1 );
        mComplain.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
