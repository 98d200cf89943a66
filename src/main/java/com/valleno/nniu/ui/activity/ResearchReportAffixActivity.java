/*
 * Displays a research report PDF: initData reads the title and URL from the Intent extras, asks
 * ResearchReportAffixLogic for the file, and the success callback loads that file into PDFView
 * with this activity as page-change and load listener. Page changes update the window title with a
 * one-based page counter and remember the zero-based page as the default for any later load.
 */
package com.valleno.nniu.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.ResearchReportAffixLogic;
import com.valleno.nniu.mvc.observer.ResearchReportAffixObserver;

import java.io.File;

/**
 * @描述：pdf文件显示
 */
public class ResearchReportAffixActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, ResearchReportAffixObserver {
    private PDFView mPDFView;
    private String mTitle;
    private String mUrl;
    private Bundle bundle;

    @Override
    public void addObserver() {
        super.addObserver();
        ResearchReportAffixLogic.getInstance().addObserver(this);

    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ResearchReportAffixLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_research_report_affix;
    }

    @Override
    public void initView() {
        super.initView();

        mPDFView = (PDFView) findViewById(R.id.pdfView);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
    }

    @Override
    public void initData() {
        super.initData();
        // Requires the launching Intent to carry extras holding the title and URL keys read next.
        bundle = getIntent().getExtras();
        mTitle = bundle.getString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY);
        mUrl = bundle.getString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY);

        // The download result comes back through onGetReportAffixPdfSuccess or
        // onGetReportAffixPdfFailed.
        ResearchReportAffixLogic.getInstance().fetchReportAffixData(mUrl, mTitle);

        mUIToolBar.setTitle(mTitle);

    }

    @Override
    public void initEvents() {
        super.initEvents();

    }

    /**
     * Zero-based page last shown; starts at 0 so the first load opens on the first page.
     */
    private Integer pageNumber = 0;

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // PDFView pages are zero-based, so page 2 of 10 shows the title followed by "3 / 10".
        setTitle(String.format("%s %s / %s", mTitle, page + 1, pageCount));
    }

    @Override
    public void onGetReportAffixPdfSuccess(File file) {

        // The downloaded file's absolute path is converted to a Uri because PDFView is fed from a
        // Uri here.
        Uri uri = FileUtils.getUriByPath(file.getAbsolutePath());
        mPDFView.fromUri(uri)
                .defaultPage(pageNumber) //默认显示第几页
                .onPageChange(this) //监听页码改变
                .enableAnnotationRendering(true)//在View绘制时绘制注释
                .onLoad(this)  //pdf完全加载完时回调
                .scrollHandle(new DefaultScrollHandle(this)) //滑块
                .load();


    }

    @Override
    public void onGetReportAffixPdfFailed(String errorMsg) {
        // A failed download only shows a long toast; the PDF view stays empty.
        ToastUtils.showLongToast(mContext, errorMsg);
    }
}
