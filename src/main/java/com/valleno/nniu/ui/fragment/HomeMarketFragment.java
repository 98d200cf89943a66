/*
 * Fragment that only supplies the home market layout and returns 0 as its loading content view id.
 */
package com.valleno.nniu.ui.fragment;

import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.nniu.R;

public class HomeMarketFragment extends BaseFragment{

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home_market;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }
}
