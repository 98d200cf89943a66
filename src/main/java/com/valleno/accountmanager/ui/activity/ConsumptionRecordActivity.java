/*
 * Shows consumption records as a web page inside a UIWebView, wrapped in a state layout that
 * starts in the loading state. initData sets up the toolbar, shows the network error view when
 * offline, and asks SignInLogic whether the user is signed in. If so, the page URL is loaded with
 * the cached access token as a query parameter; otherwise the sign-in screen opens for a result,
 * and onActivityResult reruns initData on success. The web client and mPageLoadFailed decide
 * between the error view and the content view, and the reload listener clears the flag and
 * reloads.
 */
package com.valleno.accountmanager.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.webview.browse.JsWeb.CustomWebViewClient;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.util.Map;

/**
 *
 * 消费记录界面
 */
public class ConsumptionRecordActivity extends BaseActivity {
    private UIWebView mUIWebView;
    private View mStateView;
    private View mStateTV;
    /**
     * Set by onPageError and cleared only by the reload listener, so once a load has failed,
     * onPageFinished keeps the error view up until the user reloads.
     */
    private boolean mPageLoadFailed;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // The page layout is inflated into the state layout without attaching, and the screen
        // stays in the loading state until a page finishes or fails.
        mStateLayout.setContentView(inflater.inflate(R.layout.activity_consumption_record,mStateLayout,false)).initWithState(StateLayout.STATE_LOADING);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIWebView= (UIWebView)findViewById(R.id.ui_webview);
        mStateView=findViewById(R.id.state_layout);
        mStateTV=findViewById(R.id.state_tv);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setTitle("消费记录");
        // There is no return here, so when offline the sign-in check and the page load still run
        // after the error view and the toast.
        if(!NetworkUtils.isConnected(mContext)){
            showNetworkErrorView();
            ToastUtils.showShortToast(mContext,getString(com.valleno.baseplatform.R.string.network_not_connect));
        }

        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                // When no token is cached, getAccessTokenFromCache returns an empty string and the
                // URL ends in access_token= with no value.
                mUIWebView.loadUrl("https://web.app.example/order/consumption.html?access_token="+getAccessTokenFromCache());

            }

            @Override
            public void onNotSignIn() {
                // When not signed in, hand off to the sign-in screen for a result. The page is not
                // loaded here but in onActivityResult, once the sign-in succeeded.
                URLRouter.jumpSignInActivityForResult(ConsumptionRecordActivity.this, null);
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIWebView.setWebViewClient(new CustomWebViewClient(mUIWebView.getWebView(),mUIWebView){

            @Override
            public String onPageError(final String url) {
                mPageLoadFailed = true;
                showNetworkErrorView();
                return null;
            }

            @NonNull
            @Override
            public Map<String, String> onPageHeaders(String url) {
                return null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view ,url );
                // A finished load without an error switches back to the content view.
                if (!mPageLoadFailed) {
                    showContentView();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from a successful sign-in, the sign-in check runs again and loads the page.
        if (requestCode == URLRouter.SIGN_IN_REQUEST_CODE && data != null && data.getBooleanExtra("is_sign_in_success_key", false)) {
            // Rerunning initData also repeats the toolbar setup and the connectivity check before
            // the page loads.
            initData();
        }
    }

    /**
     * 从缓存中读取access token
     * @return token
     */
    private String getAccessTokenFromCache() {
        // Starts empty, so the result stays an empty string when SignInLogic holds no token
        // entity.
        String result="";
        TokenEntity tokenEntity = SignInLogic.getInstance().getTokenEntity();
        if(tokenEntity!=null){
            result = tokenEntity.getAccess_token();
            // Only a fixed marker is logged, not the token value.
            Logging.d(BaseTAG,"----------------getAccessTokenFromCache  tokenEntity.getAccess_token()-------------------");

        }
        return result;
    }


    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first lets onPageFinished of the new load switch back to the
                // content view.
                mPageLoadFailed = false;
                mUIWebView.reLoad();
            }
        };
    }
}
