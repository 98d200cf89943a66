/*
 * Fetches an announcement by its NoticeID extra and shows it either as a web page or as a PDF.
 * initData requests the detail from GongGaoDetailLogic. The result arrives through notifyData,
 * which builds the web fragment with the detail serialised as data for the page's script. The PDF
 * viewer is used only when the type isn't "txt" and the address contains ".pdf".
 */
package com.jalrovel.activity;

import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.common.nniu.coreui.activity.BaseWebPdfActivity;
import com.valleno.common.nniu.coreui.fragment.CommonWebFragment;
import com.valleno.common.nniu.coreui.fragment.PdfFragment;
import com.jalrovel.model.sz.GongGaoDetail;
import com.jalrovel.mvc.controller.GongGaoDetailLogic;
import com.jalrovel.mvc.observer.GongGaoDetailObserver;

public class GongGaoDetailActivity extends BaseWebPdfActivity implements GongGaoDetailObserver {

    private int mNoticeID;

    @Override
    public void addObserver() {
        super.addObserver();
        StatusBarUtil.StatusBarLightMode(this);
        GongGaoDetailLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        GongGaoDetailLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra yields 0, which is still requested.
        mNoticeID = getIntent().getIntExtra("NoticeID", 0);

        GongGaoDetailLogic.getInstance().getGongGaoDetail(mNoticeID);
    }

    @Override
    public void notifyData(GongGaoDetail gongGaoDetail) {
        showContentView();

        // The web fragment always opens the same fixed page; what differs per announcement is the
        // serialised detail handed to its script.
        mCommonWebFragment = (CommonWebFragment) new CommonWebFragment().setmUrl("http://web.example/active/mobile_news/notice/notice.html")
                .setToolbarIsHidden(true)
                .setmNativeDataToJS(ParseJackson.parseObjectToLightString(gongGaoDetail))
                .setmTitle("公告详情");
        if (gongGaoDetail.getSzAcsyType().equals("txt")) {
            showWebView();
        }else {
            // The test is case-sensitive, so an address ending in ".PDF" falls through to the web
            // view.
            if (gongGaoDetail.getSzWebtake().contains(".pdf")) {
                mPdfFragment = new PdfFragment().setToolbarTitle("公告详情").setUrl(gongGaoDetail.getSzWebtake());

                showPdfView();
            } else {
                showWebView();
            }
        }
    }

}
