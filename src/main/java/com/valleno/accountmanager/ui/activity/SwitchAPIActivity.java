/*
 * Lets a developer pick which server environment the app uses, with seven switches meant to be
 * mutually exclusive. The chosen type is stored as an int under "API_SWITCH_KEY" through the cache
 * helper: initData reads it to set the switches, each switch's listener writes a new value through
 * switchButton, and switchButton then schedules a refresh that re-derives every switch from the
 * stored value. Turning off the checked switch re-saves its own type, and the refresh turns it
 * back on. As each toast says, the new environment only applies after a restart. A separate button
 * opens a web test page.
 */
package com.valleno.accountmanager.ui.activity;

import android.view.View;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.togglebutton.SwitchButton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.coreui.base.BaseActivity;

public class SwitchAPIActivity extends BaseActivity {
    /**
     * One switch per environment type; after switchButton's delayed refresh, only the switch
     * matching the stored type is checked.
     */
    SwitchButton mOnline, mTest1, mTest2, mDevelop1, mDevelop2, mHotfix, mOther;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_switch_api;
    }

    @Override
    public void initView() {
        super.initView();
        // mUIToolBar is inherited; it must be set here because initData titles it and switchButton
        // posts its refresh on it.
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mOnline = (SwitchButton) findViewById(R.id.setting_online_button);
        mTest1 = (SwitchButton) findViewById(R.id.setting_test1_button);
        mTest2 = (SwitchButton) findViewById(R.id.setting_test2_button);
        mDevelop1 = (SwitchButton) findViewById(R.id.setting_develop1_button);
        mDevelop2 = (SwitchButton) findViewById(R.id.setting_develop2_button);
        mHotfix = (SwitchButton) findViewById(R.id.setting_hotfix_button);
        mOther = (SwitchButton) findViewById(R.id.setting_qita_button);
        // Opens a fixed hybrid test page through UIHelper, whatever environment is stored.
        findViewById(R.id.web_test_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.gotoWebActivity(mContext, "Web测试页面", "https://mobile-test.example/hybridtest");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setTitle("环境切换页面");

        // A switch starts checked only when the stored int equals its constant; a stored value
        // equal to none of the seven leaves every switch off.
        mOnline.setChecked(CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY")==VallenoCommonApiConstants.API_ONLINE_TYPE);
        mTest1.setChecked(CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY")==VallenoCommonApiConstants.API_TEST1_TYPE);
        mTest2.setChecked(CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY")==VallenoCommonApiConstants.API_TEST2_TYPE);
        mDevelop1.setChecked(CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY")==VallenoCommonApiConstants.API_DEVELOP1_TYPE);
        mDevelop2.setChecked(CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY")==VallenoCommonApiConstants.API_DEVELOP2_TYPE);
        mHotfix.setChecked(CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY")==VallenoCommonApiConstants.API_HOTFIX_TYPE);
        mOther.setChecked(CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY")==VallenoCommonApiConstants.API_OTHER_TYPE);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // All seven listeners follow this pattern: checking a switch saves its type, and if the
        // change left every switch off, the same type is saved again. Example: Test1 is on and the
        // user turns it off, so isAllClose is true, switchButton(API_TEST1_TYPE) runs, and Test1
        // is checked again after 500 ms.
        mOnline.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    switchButton(VallenoCommonApiConstants.API_ONLINE_TYPE);
                }

                if(isAllClose()){
                    switchButton(VallenoCommonApiConstants.API_ONLINE_TYPE);
                }
            }
        });
        // Same two steps as mOnline, for the test-1 type.
        mTest1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    switchButton(VallenoCommonApiConstants.API_TEST1_TYPE);
                }

                if(isAllClose()){
                    switchButton(VallenoCommonApiConstants.API_TEST1_TYPE);
                }
            }
        });

        mTest2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    switchButton(VallenoCommonApiConstants.API_TEST2_TYPE);
                }

                if(isAllClose()){
                    switchButton(VallenoCommonApiConstants.API_TEST2_TYPE);
                }
            }
        });
        // Develop1 follows the same check-or-all-off rule with API_DEVELOP1_TYPE.
        mDevelop1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    switchButton(VallenoCommonApiConstants.API_DEVELOP1_TYPE);
                }

                if(isAllClose()){
                    switchButton(VallenoCommonApiConstants.API_DEVELOP1_TYPE);
                }
            }
        });
        mDevelop2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    switchButton(VallenoCommonApiConstants.API_DEVELOP2_TYPE);
                }

                if(isAllClose()){
                    switchButton(VallenoCommonApiConstants.API_DEVELOP2_TYPE);
                }
            }
        });
        mHotfix.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    switchButton(VallenoCommonApiConstants.API_HOTFIX_TYPE);
                }

                if(isAllClose()){
                    switchButton(VallenoCommonApiConstants.API_HOTFIX_TYPE);
                }
            }
        });
        // Last of the seven listeners; API_OTHER_TYPE follows the same rule.
        mOther.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    switchButton(VallenoCommonApiConstants.API_OTHER_TYPE);
                }

                if(isAllClose()){
                    switchButton(VallenoCommonApiConstants.API_OTHER_TYPE);
                }
            }
        });
    }

    /**
     * Shows a restart toast naming the environment and stores switchType under "API_SWITCH_KEY". A
     * type matching none of the seven constants shows nothing and stores nothing, but the refresh
     * below still runs and redraws the switches from the earlier stored value.
     */
    private void switchButton(int switchType) {

        if (switchType == VallenoCommonApiConstants.API_ONLINE_TYPE) {
            ToastUtils.showToastByTime(this, "切换到正式环境！请重启应用");
            CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("API_SWITCH_KEY", switchType);
        } else if (switchType == VallenoCommonApiConstants.API_TEST1_TYPE) {
            ToastUtils.showToastByTime(this, "切换到测试环境1！请重启应用");
            CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("API_SWITCH_KEY", switchType);
        } else if (switchType == VallenoCommonApiConstants.API_TEST2_TYPE) {
            ToastUtils.showToastByTime(this, "切换到测试环境2！请重启应用");
            CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("API_SWITCH_KEY", switchType);
        } else if (switchType == VallenoCommonApiConstants.API_DEVELOP1_TYPE) {
            ToastUtils.showToastByTime(this, "切换到开发环境1！请重启应用");
            CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("API_SWITCH_KEY", switchType);
        } else if (switchType == VallenoCommonApiConstants.API_DEVELOP2_TYPE) {
            ToastUtils.showToastByTime(this, "切换到开发环境2！请重启应用");
            CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("API_SWITCH_KEY", switchType);
        } else if (switchType == VallenoCommonApiConstants.API_HOTFIX_TYPE) {
            ToastUtils.showToastByTime(this, "切换到热修复环境！请重启应用");
            CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("API_SWITCH_KEY", switchType);
        } else if (switchType == VallenoCommonApiConstants.API_OTHER_TYPE) {
            ToastUtils.showToastByTime(this, "切换到其他临时环境！请重启应用");
            CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("API_SWITCH_KEY", switchType);
        }

        // 稍后按保存的环境刷新所有开关，保证只有一个处于选中状态
        mUIToolBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads back the stored value instead of using switchType, so an unknown type
                // leaves the earlier choice on screen. The 500 ms post means this runs after the
                // listener that triggered it has returned.
                int switch_type = CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY");
                mOnline.setChecked(switch_type==VallenoCommonApiConstants.API_ONLINE_TYPE);
                mTest1.setChecked(switch_type==VallenoCommonApiConstants.API_TEST1_TYPE);
                mTest2.setChecked(switch_type==VallenoCommonApiConstants.API_TEST2_TYPE);
                mDevelop1.setChecked(switch_type==VallenoCommonApiConstants.API_DEVELOP1_TYPE);
                mDevelop2.setChecked(switch_type==VallenoCommonApiConstants.API_DEVELOP2_TYPE);
                mHotfix.setChecked(switch_type==VallenoCommonApiConstants.API_HOTFIX_TYPE);
                mOther.setChecked(switch_type==VallenoCommonApiConstants.API_OTHER_TYPE);
            }
        }, 500);



    }

    private boolean isAllClose(){
        // True only when none of the seven switches is checked; listeners call it after a change
        // to detect that the user unchecked the active one.
        return !(mOnline.isChecked()||mTest1.isChecked()||mTest2.isChecked()||mDevelop2.isChecked()||mDevelop1.isChecked()||mHotfix.isChecked()||mOther.isChecked());
    }
}
