/*
 * Shows a service-center list whose rows come from ServiceCenterLogic. The activity registers
 * itself as an observer, then in initData sets up the toolbar and calls fetchServiceCenter. The
 * rows come back through onFetchServiceCenterSuccess, which loads them into the UIBox and
 * refreshes it. Row taps are received, but no id has an action.
 */
package com.valleno.accountmanager.ui.activity;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.ServiceCenterLogic;
import com.valleno.accountmanager.mvc.observer.ServiceCenterObserver;
import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;

import java.util.List;

/**
 * 服务中心
 *
 */
public class ServiceCenterActivity extends BaseActivity implements ServiceCenterObserver {


    private UIBox mUIBox;

    @Override
    public void addObserver() {
        super.addObserver();
        ServiceCenterLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ServiceCenterLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    public void initView() {
        super.initView();
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIBox = (UIBox) findViewById(R.id.ui_box);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
                R.drawable.toolbar_left));
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setTitle("服务中心");

        // The rows are requested once from initData and come back through
        // onFetchServiceCenterSuccess on this registered observer; nothing is requested again on
        // resume.
        ServiceCenterLogic.getInstance().fetchServiceCenter();
    }


    @Override
    public void onFetchServiceCenterSuccess(List<GroupDescriptor> listdescriptors) {
        mUIBox.initializeData(listdescriptors, new OnRowChangedListener() {
            @Override
            public void onRowChanged(int Id) {

                // Every id falls to the default branch, so tapping a row does nothing.
                switch (Id) {
                    default:
                        break;
                }
            }

            @Override
            public void onRowChanged(int Id, String type) {

            }
        });
        // Redraws the box after the rows and listener are installed.
        mUIBox.notifyDataChanged();

    }
}
