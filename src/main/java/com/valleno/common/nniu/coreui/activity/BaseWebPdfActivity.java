/*
 * Shows an announcement either as a web page or as a PDF, in one fragment container under a titled
 * toolbar, inside a state layout that opens in the loading state. A subclass assigns
 * mCommonWebFragment or mPdfFragment and then calls showWebView or showPdfView, which swaps that
 * fragment into the container. A back press is first offered to the web fragment while it is
 * visible.
 */
package com.valleno.common.nniu.coreui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.common.nniu.coreui.fragment.CommonWebFragment;
import com.valleno.common.nniu.coreui.fragment.PdfFragment;

/**
 *公告详情activity
 */

public class BaseWebPdfActivity extends BaseActivity{
    protected UItoolBar mStatusToolbar;
    protected CommonWebFragment mCommonWebFragment;
    protected PdfFragment mPdfFragment;
    private FragmentManager mFragmentManager=getSupportFragmentManager();
    protected FrameLayout mFragmentContainer;




    @Override
    public int getContentViewLayoutId() {
        return R.layout.title_status_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // The state layout is passed only to get layout parameters; attachToRoot is false because
        // setContentView on the next line adds the view itself.
        mFragmentContainer= (FrameLayout) inflater.inflate(R.layout.activity_base_web_pdf,mStateLayout,false);
        // Nothing in this class leaves the loading state, so a subclass must switch state once its
        // content is ready.
        mStateLayout.setContentView(mFragmentContainer).initWithState(StateLayout.STATE_LOADING);
        mStatusToolbar= (UItoolBar) findViewById(R.id.status_toolbar);
        mStatusToolbar.setTitle("公告详情");
        mStatusToolbar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    /**
     * replace removes whichever fragment is in the container, so the web and PDF views never
     * stack; mCommonWebFragment must be assigned before this call.
     */
    protected void  showWebView(){
        FragmentTransaction fragmentTransaction= mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_layout,mCommonWebFragment,"CommonWebFragment");
        fragmentTransaction.commit();
    }


    /**
     * Same swap as showWebView; mPdfFragment must be assigned first.
     */
    protected void  showPdfView(){
        FragmentTransaction fragmentTransaction= mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container_layout,mPdfFragment,"PdfFragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // the web page goes back in its history first; the screen closes only when it has none
        if (mCommonWebFragment!=null && mCommonWebFragment.isVisible() && mCommonWebFragment.onBackPressed())
            return;
        super.onBackPressed();

    }
}
