/*
 * A CommonWebFragment that sizes its web view to full width and content height and sends every
 * link it would follow to a separate web activity.
 */
package com.jalrovel.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.coreui.fragment.CommonWebFragment;

public class F10FragmentNew extends CommonWebFragment {

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIWebView.setWebViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        super.webShouldOverrideUrlLoading(view, url);

        // Hands the url to gotoWebActivity with an empty title and returns true, so the embedded
        // view never navigates itself; the super result is ignored.
        UIHelper.gotoWebActivity(mContext, "", url);
        return true;
    }
}
