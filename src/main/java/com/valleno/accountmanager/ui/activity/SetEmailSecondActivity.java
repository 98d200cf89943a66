/*
 * Screen that only supplies its layout, activity_set_email_second, to BaseActivity and adds no
 * behavior of its own.
 */
package com.valleno.accountmanager.ui.activity;

import com.valleno.accountmanager.R;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class SetEmailSecondActivity extends BaseActivity {

	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_set_email_second;
	}

}
