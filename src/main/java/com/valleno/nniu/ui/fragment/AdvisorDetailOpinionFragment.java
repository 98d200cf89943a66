/*
 * Fragment with no behavior of its own; it only returns the silk bag intro layout as content.
 */
package com.valleno.nniu.ui.fragment;

import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.nniu.R;

/**
 * 类说明：投资顾问观点
 */
public class AdvisorDetailOpinionFragment extends BaseFragment{
    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_silk_bag_intro;
    }

}
