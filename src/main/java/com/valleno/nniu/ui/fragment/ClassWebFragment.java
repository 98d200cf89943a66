/*
 * Web fragment that reloads its web view each time it is paused.
 */
package com.valleno.nniu.ui.fragment;

import com.valleno.baseplatform.coreui.fragment.WebFragment;

public class ClassWebFragment extends WebFragment {

    @Override
    public void onPause() {
        super.onPause();
        mUIWebView.reLoad();
    }
}
