/*
 * Fragment with no behavior of its own; it only supplies its content layout id to the base class.
 */
package com.valleno.nniu.ui.fragment;

import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.nniu.R;

/**
 * 类说明：投资顾问的提问模块
 */
public class AdvisorDetialAskFragment extends BaseFragment {
    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_advisor_detial_ask;
    }
}
