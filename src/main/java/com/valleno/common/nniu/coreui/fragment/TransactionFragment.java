/*
 * Shows the trade page at API_TRADE_URL with the cached access token and "version=2.2.0" as query
 * parameters. The URL is rebuilt in initData, in onResume and on each "refresh" broadcast, so
 * every load uses the token cached at that moment. The receiver is registered in initView and
 * unregistered in onDestroy. Turning off the login dialog means a resume without sign-in only
 * clears the reload flag.
 */
package com.valleno.common.nniu.coreui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;

public class TransactionFragment extends CommonWebFragment {

    private RefreshRecevier refreshRecevier;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        refreshRecevier = new RefreshRecevier();
        IntentFilter intentFilter = new IntentFilter("refresh");
        // Registered on mContext; onDestroy unregisters it before calling super, and the null
        // check there stops a second unregister.
        mContext.registerReceiver(refreshRecevier,intentFilter);
        mUIWebView.setHaveToolBarLayout(true);
        mUIToolBar.setLeftButtonVisibility(false);
        mUIToolBar.setBackgroundColor(Color.WHITE);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        // Leaves the hidden left button with a listener that does nothing.
        mUIToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setIsCleanHistory(true);
    }

    @Override
    public void initData() {
        // mUrl is built before super.initData runs; with token "abc" it reads API_TRADE_URL +
        // "?access_token=abc&version=2.2.0".
        mUrl = VallenoCommonApiConstants.API_TRADE_URL + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()+"&version=2.2.0";
        setShowDialog(false);
        super.initData();
        // the trade page's calls (bindAccount, opAccount, trade) go to the interactions initView added,
        // which CommonWebFragment.setUrl hid behind CommonWebJsLogic
        mUIWebView.addJavascriptInterface(mUIWebView, "haina");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The URL is refreshed on every resume, but the page is loaded only when isRefresh was
        // set; the flag is then cleared.
        mUrl = VallenoCommonApiConstants.API_TRADE_URL + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()+"&version=2.2.0";

        if (isRefresh) {
            isRefresh = false;
            Log.e("TagTrade","resume:" + VallenoCommonApiConstants.API_TRADE_URL);
            mUIWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The title is given a click listener that does nothing.
        mUIToolBar.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onDestroy() {
        if (refreshRecevier != null) {
            mContext.unregisterReceiver(refreshRecevier);
            refreshRecevier = null;
        }
        super.onDestroy();
    }

    class RefreshRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with action "refresh" reloads the trade page with the current cached
            // token.
            mUrl = VallenoCommonApiConstants.API_TRADE_URL + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()+"&version=2.2.0";
            Log.e("TagTrade","goback:" + mUIWebView.canGoBack());
            mUIWebView.loadUrl(mUrl);
        }
    }
}
