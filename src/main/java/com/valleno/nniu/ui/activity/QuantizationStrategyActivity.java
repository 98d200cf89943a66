/*
 * Builds the quantization strategy list screen: initView finds the views, starts a four-image
 * banner and creates an empty list and adapter, and initData sets the titles, fills the list with
 * 30 generated rows and binds it through a linear layout manager. The activity also registers with
 * QuantizationStrategyLogic in addObserver and unregisters in removeObserver.
 */
package com.valleno.nniu.ui.activity;

import com.valleno.baseplatform.coreui.banner.FrescoImageLoader;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.QuantizationStrategData;
import com.valleno.nniu.mvc.controller.QuantizationStrategyLogic;
import com.valleno.nniu.mvc.observer.QuantizationStrategyObserver;
import com.valleno.nniu.ui.adapter.QuantizationStrategAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：量化策略
 */
public class QuantizationStrategyActivity extends BaseActivity implements QuantizationStrategyObserver {
    private UIRecyclerLayout mUIRecyclerLayout;
    private QuantizationStrategAdapter mQuantizationStrategAdapter;
    /**
     * Created in initView and filled in initData, so initView must run first or the loop in
     * initData has no list to add to.
     */
    private List<QuantizationStrategData> mDataList;
    private Banner mBanner;
    private UITextView uiTextView;

    @Override
    public void addObserver() {
        super.addObserver();
        QuantizationStrategyLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        QuantizationStrategyLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_quantization_strategy;
    }

    @Override
    public void initView() {
        super.initView();

        mUIToolBar = (UItoolBar) findViewById(R.id.qs_toolbar);
        uiTextView = (UITextView) findViewById(R.id.uiTextView);
        mDataList = new ArrayList<>();
        mUIRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.quantization_uirecycle);
        mQuantizationStrategAdapter = new QuantizationStrategAdapter();
        mBanner = (Banner) findViewById(R.id.banner);
        // Banner style, loader and image list are all set before start(), which the banner needs
        // called last.
        mBanner.updateBannerStyle(1);
        // Images are fetched through Fresco via FrescoImageLoader.
        mBanner.setImageLoader(new FrescoImageLoader());
        List<String> urlList = new ArrayList<>();
        urlList.add("http://img.zcool.cn/community/01996b57a7f6020000018c1bedef97.jpg");
        urlList.add("http://img.zcool.cn/community/01b72057a7e0790000018c1bf4fce0.png");
        urlList.add("http://img.zcool.cn/community/01fca557a7f5f90000012e7e9feea8.jpg");
        urlList.add("http://img.zcool.cn/community/01700557a7f42f0000018c1bd6eb23.jpg");
        mBanner.setImages(urlList);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void initData() {
        super.initData();

        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setTitle("量化策略");
        uiTextView.setText("量化策略");

        // Each generated row has the same rate and count and a name built from the index plus a
        // trailing "1"; for i = 3 the name ends in "31".
        for (int i = 0; i < 30; i++) {
            mDataList.add(new QuantizationStrategData("72.10%","高融资买入策略" + i + "1","12567"));
        }
        // The layout manager is set before the adapter, and refresh then hands the filled list to
        // the adapter for display.
        mUIRecyclerLayout.setLayoutManager(new UILinearLayoutManager(this));
        mUIRecyclerLayout.setAdapter(mQuantizationStrategAdapter);
        mQuantizationStrategAdapter.refresh(mDataList);
    }

    @Override
    public void onQuantizationStrategyDataSuccess(QuantizationStrategData result, boolean isPullToRefresh, boolean hasMore) {

    }

    @Override
    public void onQuantizationStrategyDataFailed(String errorMsg) {

    }
}
