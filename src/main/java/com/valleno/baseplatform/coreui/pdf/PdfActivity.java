/*
 * Shows a PDF attachment in a screen with a toolbar and a state layout that starts in the loading
 * state. initData reads a title and a URL from the router parameters and asks the PdfAffixLogic
 * singleton to fetch the file. Because this activity is registered as that logic's observer, the
 * answer comes back through onGetPdfAffixPdfSuccess or onGetPdfAffixPdfFailed. On success the
 * state layout switches to content and PDFView loads the file. PDFView then reports page changes
 * back here, and those keep pageNumber and the title in step.
 */
package com.valleno.baseplatform.coreui.pdf;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.mvc.controller.PdfAffixLogic;
import com.valleno.baseplatform.mvc.observer.PdfAffixObserver;

import java.io.File;

/**
 * pdf 阅读界面
 */
public class PdfActivity extends BaseAppActivity implements OnPageChangeListener,
        OnLoadCompleteListener, PdfAffixObserver {

    /**
     * Zero-based page last reported by PDFView. It is passed as defaultPage whenever a file is
     * loaded, so a later load opens at this page.
     */
    private Integer pageNumber = 0;

    private PDFView mPDFView;
    private String mUrl;
    private String mTitle;

    /**
     * When true, initData neither reads router parameters nor starts a fetch, so this class leaves
     * mTitle and mUrl unset.
     */
    protected boolean isChild;
    private Bundle bundle;

    private View mContentLayout;

    @Override
    public void addObserver() {
        super.addObserver();
        // This registration is what routes the fetch result to the two callbacks below;
        // removeObserver undoes it.
        PdfAffixLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        PdfAffixLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public void initView() {
        super.initView();
        // Inflated with the state layout as parent for its layout params but not attached.
        // setContentView then attaches it, and loading stays shown until a fetch succeeds.
        mContentLayout = inflater.inflate(R.layout.activity_pdf_view, mStateLayout, false);
        mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);

        mPDFView = (PDFView) findViewById(R.id.pdfView);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
        mUIToolBar.setBackGroudColor(R.color.white);
        mUIToolBar.setTitleTextColor(Color.BLACK);
    }

    @Override
    public void initData() {
        super.initData();

        if (!isChild) {
            mTitle = mRouterParamEntity.getData();
            mUrl = mRouterParamEntity.getDefaultParam();
            mUIToolBar.setTitle(mTitle);
            PdfAffixLogic.getInstance().fetchPdfAffixData(mUrl, mTitle);
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // PDFView pages are zero-based, so page 0 of 12 with title "Guide" gives "Guide 1 / 12".
        setTitle(String.format("%s %s / %s", mTitle, page + 1, pageCount));
    }

    @Override
    public void onGetPdfAffixPdfSuccess(File file) {

        showContentView();

        // The fetched file's path is turned into a Uri because PDFView is loaded with fromUri.
        Uri uri = FileUtils.getUriByPath(file.getAbsolutePath());

        mPDFView.fromUri(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    @Override
    public void onGetPdfAffixPdfFailed(String errorMsg) {
        smartIdentifyError();
    }
}
