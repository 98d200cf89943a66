/*
 * A CommonWebFragment whose only change is to size the inherited mUIWebView to full width and
 * content height once the base view setup has run.
 */
package com.jalrovel.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.valleno.common.nniu.coreui.fragment.CommonWebFragment;

public class CaiWuFragmentNew extends CommonWebFragment {

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mUIWebView.setWebViewLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void initData() {
        super.initData();

    }

}
