/*
 * Shows a PDF file fetched through PdfAffixLogic. initView puts the PDF layout into the state
 * layout in the loading state and hides the toolbar unless setShowToolbar(true) was called before.
 * initData, unless isChild is set, sets the title and asks PdfAffixLogic to fetch mUrl. On success
 * the observer callback loads the file into the PDFView at pageNumber; on failure it shows an
 * error view. So the setters must be called before initView and initData read them.
 */
package com.valleno.common.nniu.coreui.fragment;

import android.net.Uri;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.mvc.controller.PdfAffixLogic;
import com.valleno.baseplatform.mvc.observer.PdfAffixObserver;

import java.io.File;

/**
 * 主要用来展示Pdf文件
 * 另外可以传递当前页的展示
 */

public class PdfFragment extends BaseFragment implements OnPageChangeListener, OnLoadCompleteListener, PdfAffixObserver {

    /**
     * 标题可以传递进入
     */
    private String mTitle;
    /**
     * 对应的PDF文件的url
     */
    private String mUrl;
    /**
     * 页码的显示
     */
    private Integer pageNumber = 0;

    /**
     * 对应展示的内容布局
     */
    private View mContentLayout;
    /**
     * 用来展示 PDF文件
     */
    private PDFView mPDFView;
    /**
     * 是否为子项布局 当前界面可以直接显示Pdf  不重新加在Pdf
     */
    protected boolean isChild;

    /**
     * 将要显示的工具条
     */
    private boolean isShowToolbar;

    /**
     * 设置是否显示Toolbar
     *
     * @param showToolbar
     */
    public void setShowToolbar(boolean showToolbar) {
        isShowToolbar = showToolbar;
    }

    /**
     * 添加观察者
     */
    public void addObserver() {
        super.addObserver();
        // This registration is what delivers the onGetPdfAffixPdf callbacks below.
        PdfAffixLogic.getInstance().addObserver(this);
    }

    /**
     * 释放当前的观察者
     */
    public void removeObserver() {
        super.removeObserver();
        PdfAffixLogic.getInstance().removeObserver(this);
    }

    /**
     * @param title 标题的设置
     */
    public PdfFragment setToolbarTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 设置Pdf文件的url
     *
     * @param url
     */
    public PdfFragment setUrl(String url) {
        mUrl = url;
        return this;
    }

    /**
     * 是否开启多状态的布局
     *
     * @return
     */
    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Inflated against mStateLayout without attaching; setContentView attaches it, and the PDF
        // view is looked up from the root afterwards.
        mContentLayout = inflater.inflate(R.layout.activity_pdf_view, mStateLayout, false);
        mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);
        mPDFView = (PDFView) view.findViewById(R.id.pdfView);
        mUIToolBar = (UItoolBar) view.findViewById(R.id.toolbar);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        if (!isShowToolbar) {
            mUIToolBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // With isChild set, neither the title nor the fetch happens here.
        if (!isChild) {
            mUIToolBar.setTitle(mTitle);
            PdfAffixLogic.getInstance().fetchPdfAffixData(mUrl, mTitle);
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // pageNumber is kept so a later load reopens the same page. The title shows it one-based:
        // page 0 of 12 reads "Title 1 / 12".
        pageNumber = page;
        setTitle(String.format("%s %s / %s", mTitle, page + 1, pageCount));
    }


    @Override
    public void onGetPdfAffixPdfSuccess(File file) {
        showContentView();
        Uri uri = FileUtils.getUriByPath(file.getAbsolutePath());
        // Opens at pageNumber, with this fragment as both page-change and load listener, and with
        // annotations rendered.
        mPDFView.fromUri(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .load();
    }

    @Override
    public void onGetPdfAffixPdfFailed(String errorMsg) {
        // The error message is not used; smartIdentifyError picks the error view.
        smartIdentifyError();
    }
}
