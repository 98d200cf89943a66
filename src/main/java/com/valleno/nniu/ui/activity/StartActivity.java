/*
 * Launch activity that only shows its layout, returning 0 for the loading-content layout id.
 */
package com.valleno.nniu.ui.activity;

import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;

public class StartActivity extends BaseActivity {
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }
}
