/*
 * Empty fragment that supplies 0 as its content layout id and adds nothing else.
 */
package com.valleno.nniu.ui.fragment;

import com.valleno.common.nniu.coreui.fragment.BaseFragment;

public class AdvisorDetailAskFragment extends BaseFragment {
    @Override
    public int getContentViewLayoutId() {
        return 0;
    }
}
