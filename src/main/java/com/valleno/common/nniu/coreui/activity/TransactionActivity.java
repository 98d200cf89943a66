/*
 * Activity that only hosts TransactionFragment inside the container of the activity_transaction
 * layout.
 */
package com.valleno.common.nniu.coreui.activity;

import com.valleno.common.nniu.R;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.common.nniu.coreui.fragment.TransactionFragment;

/**
 * 交易界面（ihayner://transaction_activity）：承载交易页 TransactionFragment
 */
public class TransactionActivity extends BaseActivity {

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    public void initView() {
        super.initView();
        // replace leaves exactly one fragment in the container even if this runs again.
        // commitAllowingStateLoss lets the commit proceed after state is saved, and that commit
        // may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new TransactionFragment()).commitAllowingStateLoss();
    }
}
