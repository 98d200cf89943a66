/*
 * Fragment with no behavior beyond its layout, which is the same one AdvisorDetialAskFragment
 * returns.
 */
package com.valleno.nniu.ui.fragment;

import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.nniu.R;

/**
 * 类说明：投资顾问量化
 */
public class AdviosrDetailQuantizationFragment extends BaseFragment {
    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_advisor_detial_ask;
    }
}
