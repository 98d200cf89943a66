/*
 * Lets the user add a note to a fixed promotional description and share both to Sina Weibo through
 * ShareSDKUtils. initView binds the toolbar, edit box, counter and send button; initData sets the
 * toolbar text and shows the starting allowance. initEvents adds a watcher that updates the
 * remaining-character counter and trims input past the limit, plus a send handler that builds the
 * share data and starts the Weibo share. The activity passes mContext, cast to ShareCallback, as
 * the share listener, and each of the three callbacks shows a toast and closes the screen.
 */
package ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.sharesdk.framework.Platform;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.button.UIButton;
import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.share.R;

import help.ShareSDKUtils;

import java.util.HashMap;

public class SinaShareActivity extends BaseAppActivity implements ShareSDKUtils.ShareCallback {
    private String mdesc = "盘中全程直播，名家现场解盘，投资赚钱更容易！";
    private UIEditText sina_share_tv;
    private UIButton sina_share_send;//分享到新浪的按钮
    private String mecontent;
    private UITextView sina_share_num;//字数限制提示控件
    /**
     * Characters the user may type, since mdesc is prepended when sending: 120 minus the
     * 22-character description gives 98. This relies on mdesc being declared above, because field
     * initializers run in declaration order.
     */
    final int num = 120 - mdesc.length() ;//编辑框的可输入的剩余字数


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_sina_share;
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar= (UItoolBar) findViewById(R.id.toolbar);
        sina_share_send= (UIButton) findViewById(R.id.share_sina_send);
        sina_share_tv= (UIEditText) findViewById(R.id.sina_share_tv);
        sina_share_num= (UITextView) findViewById(R.id.sina_share_num);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setLeftButtonText("取消");
        mUIToolBar.setRightButtonText("发送");
        mUIToolBar.setBackgroundResource(R.drawable.titlebar_bottom_line_bg);
        mUIToolBar.setLeftButtonTextColor(Color.BLACK);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setTitle("转发到微博");
        mecontent=sina_share_tv.getText().toString();
        // The counter starts at the full allowance, for example 98.
        sina_share_num.setText(num+"");
    }
    @Override
    public void initEvents() {
        super.initEvents();
        //给输入控键添加监听事件
        sina_share_tv.addTextChangedListener(new TextWatcher() {
            // currentText is set in onTextChanged, so afterTextChanged can read the length of the
            // latest text.
            private CharSequence currentText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText=s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining allowance: after 10 typed characters, 98 - 10 = 88 is shown.
                int number = num - s.length();
                Logging.i("----------MyLogging","mecontent====="+mecontent.toString());
                sina_share_num.setText("" + number);
                selectionStart = sina_share_tv.getSelectionStart();
                selectionEnd = sina_share_tv.getSelectionEnd();
                // 超出字数限制时删除刚输入的字符
                if(currentText.length()>num){
                    s.delete(selectionStart-1, selectionEnd);
                    sina_share_tv.setSelection(selectionEnd);
                }

            }
        });
        //设置发送按钮的点击事件
        sina_share_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logging.i("----------MyLogging","点击发送按钮");
                mecontent=sina_share_tv.getText().toString();
                // The shared text is mdesc followed by the user's text, which is why num subtracts
                // the length of mdesc.
                ShareSDKUtils.getInstance().initShareData("样例频道-盘中全程直播，炒股看盘不孤单", mdesc+mecontent,
                        "http://images.example/app_share.png", "https://download.example/app/",
                        "样例财经", "https://download.example/app/", "https://download.example/app/")
                        .setShareCallback((ShareSDKUtils.ShareCallback) mContext)
                        .shareSina(mContext);
                // The screen closes right after the share starts, without waiting for a callback.
                SinaShareActivity.this.finish();
            }
        });

    }

    /**
     * Each share outcome shows its own toast and then finishes the activity.
     */
    @Override
    public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showToastByTime(mContext,"分享成功");
        finish();
    }

    @Override
    public void shareError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showToastByTime(mContext,"分享失败，请重试");
        finish();
    }

    @Override
    public void shareCancel(Platform platform, int i) {
        ToastUtils.showToastByTime(mContext,"分享取消");
        finish();
    }
}
