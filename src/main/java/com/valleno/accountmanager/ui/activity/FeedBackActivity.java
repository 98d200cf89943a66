/*
 * Lets the user type feedback and an unchecked phone number and submit them through FeedBackLogic.
 * The activity registers itself as FeedBackObserver in addObserver and unregisters in
 * removeObserver. The toolbar's right button validates the text, shows the loading indicator and
 * calls OnSendFeedBack. The result comes back through OnCommitSuccess, which hides the loading
 * indicator, shows the message in a dialog and closes the keyboard.
 */
package com.valleno.accountmanager.ui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.FeedBackLogic;
import com.valleno.accountmanager.mvc.observer.FeedBackObserver;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.InfoPopupWindow;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

/**
 * @desc 意见反馈
 */

public class FeedBackActivity extends BaseActivity implements FeedBackObserver {
    EditText mFeedBackContent;
    EditText mFeedBackPhone;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        FeedBackLogic.getInstance().removeObserver(this);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        FeedBackLogic.getInstance().addObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        mFeedBackContent = (EditText) findViewById(R.id.feed_back_content);
        mFeedBackPhone = (EditText) findViewById(R.id.feed_back_phone);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setRightButtonText("提交");
        mUIToolBar.setTitle("意见反馈");

        SpannableString spannableString = new SpannableString("请在此输入您的问题或建议, 您也可以直接拨打客服电话" + getResources().getString(R.string.phone_number) + "向我们反馈问题!");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF784E"));
        // The hint prefix up to 电话 is 26 characters long, so indices 26 to 38 colour the first
        // twelve characters of the phone number; SpannableString.setSpan throws
        // IndexOutOfBoundsException if the whole hint is shorter than 38 characters.
        spannableString.setSpan(colorSpan, 26, 38, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mFeedBackContent.setHint(spannableString);

    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and zero-length text, so whitespace-only
                // input passes this check.
                if (TextUtils.isEmpty(mFeedBackContent.getText())) {
                    ToastUtils.showToastByTime(mContext, "内容不能为空！");
                    return;
                }
                // The limit counts Java chars: 201 characters are rejected and exactly 200 are
                // accepted.
                if (mFeedBackContent.getText().length() > 200) {
                    ToastUtils.showToastByTime(mContext, "内容不能超过200字！");
                    return;
                }

                showLoading();
                // The phone text is sent as typed, even when it is empty.
                FeedBackLogic.getInstance().OnSendFeedBack(mFeedBackContent.getText().toString(), mFeedBackPhone.getText().toString());
            }
        });

    }

    @Override
    public void OnCommitSuccess(final String msg) {
        hideLoading();

        final InfoPopupWindow inforDialog = new InfoPopupWindow(this);
        inforDialog.okBtn("确认").title("提示信息").content(msg).setContentCenter(true);
        inforDialog.setOnOkClickListener(new OnOKClickListener() {
            @Override
            public void onOkClick() {
                inforDialog.dismiss();
                // Only the exact message 提交成功 closes the screen after the dialog; any other
                // message leaves the form open with its text. Putting the constant first makes a
                // null msg compare as false.
                if ("提交成功".equals(msg))
                    finish();
            }
        });
        inforDialog.showPopupWindow();

        // The keyboard is closed from whichever field has focus, and from the content field
        // otherwise.
        if (mFeedBackPhone.isFocused()) {
            KeyBoardUtil.closeKeybord(mFeedBackPhone, this);
        } else {
            KeyBoardUtil.closeKeybord(mFeedBackContent, this);
        }
    }
}
