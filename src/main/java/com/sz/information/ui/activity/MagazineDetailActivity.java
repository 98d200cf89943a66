/*
 * Shows a magazine issue as a PDF page and lets the user share it. initData reads a MagazineBean
 * from the intent extra "InfoDetailKey", sets the toolbar title and asks the MagazineDetailLogic
 * singleton for the detail by id. The answer comes back through the observer callbacks: on success
 * the entity is stored, the share icon appears, and the attachment list and title go to
 * PdfAffixLogic for the PDF base class to load. share reads the stored entity, so it does nothing
 * until a successful fetch has arrived.
 */
package com.sz.information.ui.activity;

import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.pdf.PdfActivity;
import com.valleno.baseplatform.mvc.controller.PdfAffixLogic;
import com.valleno.domain.dto.MagazineBean;
import com.sz.information.R;
import com.sz.information.domain.InfoDetailData;
import com.sz.information.domain.InfoDetailResultEntity;
import com.sz.information.mvc.controller.MagazineDetailLogic;
import com.sz.information.mvc.observer.MagazineDetailObserver;

import help.ShareSDKUtils;

import java.util.HashMap;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

/**
 * 杂志详情页
 */
public class MagazineDetailActivity extends PdfActivity implements MagazineDetailObserver {

    /**
     * Magazine passed in through the intent; when it or its data is null there is no id, so the
     * error view is shown instead of fetching.
     */
    private MagazineBean mMagazine;
    /**
     * Detail from the last successful fetch; it stays null until onFetchMagazineDetailSuccess and
     * gates share.
     */
    InfoDetailResultEntity mInfoDetailResultEntity;
    @Override
    public void addObserver() {
        super.addObserver();
        // Registering with the singleton routes the fetch callbacks to this screen; removeObserver
        // undoes it so the singleton stops calling back here.
        MagazineDetailLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        MagazineDetailLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initData() {
        // Marks the page as a child page before the base class's initData runs.
        isChild = true;    //作为子页面
        mMagazine = (MagazineBean) getIntent().getSerializableExtra("InfoDetailKey");
        if (mMagazine != null && mMagazine.getData() != null) {
            mUIToolBar.setTitle(mMagazine.getData().getTitle());
            // The fetch result arrives later in onFetchMagazineDetailSuccess or
            // onFetchMagazineDetailFailed.
            MagazineDetailLogic.getInstance().fetchMagazineDetail(mMagazine.getData().get_id());
        } else {
            showErrorView();
        }
        super.initData();
        // The title is set again after super.initData, with a fixed label as the fallback when no
        // magazine was passed.
        if (mMagazine != null && mMagazine.getData() != null) {
            mUIToolBar.setTitle(mMagazine.getData().getTitle());
        } else {
            mUIToolBar.setTitle("示例期刊");
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The right toolbar button triggers share; its icon is only set once the detail arrives.
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry repeats the same id-based fetch as initData; with no magazine it goes
                // straight back to the error view.
                showLoadingView(); 
                if (mMagazine != null && mMagazine.getData() != null) {
                    MagazineDetailLogic.getInstance().fetchMagazineDetail(mMagazine.getData().get_id());
                } else {
                    showErrorView();
                }
            }
        };
    }

    //分享
    private void share() {
        // Before a successful fetch, or when the detail has no data, tapping share does nothing.
        if(mInfoDetailResultEntity==null||mInfoDetailResultEntity.getData()==null){return ;}
        InfoDetailData infoData = mInfoDetailResultEntity.getData();
        String imgurl ="";
        // An empty or null thumbnail falls back to a fixed launcher image URL, so the share card
        // always has an image.
        if(TextUtils.isEmpty(infoData.getThumbnail())){
            imgurl = "https://content.example/logo/ic_launcher.png?app_version=200";
        }  else {
            imgurl = infoData.getThumbnail();
        }
        //获取ShareSDKUtils对象，并设置分享内容
        ShareSDKUtils.getInstance().initShareData(infoData.getTitle(), infoData.getIntroduction(), imgurl,
                "https://download.example/download/download.html", "示例应用", "https://download.example/download/download.html",
                "https://download.example/download/download.html")
                .setShareCallback(new ShareSDKUtils.ShareCallback() {
                    @Override
                    public void shareSuccess(Platform plat, int i, HashMap<String, Object> hashMap) {
                        ToastUtils.showShortToast(mContext,  "分享成功");
                    }

                    @Override
                    public void shareError(Platform platform, int i, Throwable throwable) {
                        Logging.i("----------MyLogging", "分享错误"+throwable);
                        ToastUtils.showShortToast(mContext,  "分享错误");
                    }

                    @Override
                    public void shareCancel(Platform platform, int i) {
                        ToastUtils.showShortToast(mContext,  "分享取消");
                    }
                });

        //执行分享
        new SharePopupWindow(MagazineDetailActivity.this).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {

            @Override
            public void shareToWechat() {
                ShareSDKUtils.getInstance().shareWeChat(mContext);
            }

            @Override
            public void shareToWeChatCircle() {
                //微信朋友圈
                ShareSDKUtils.getInstance().shareWeChatCircle(mContext);

            }

            @Override
            public void shareToSina() {
                // If the Sina Weibo client is not usable on the device, SinaShareActivity is
                // opened instead of sharing through ShareSDKUtils.
                Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (!sinaWeibo.isClientValid()) {
                    UIHelper.startActivity(MagazineDetailActivity.this, SinaShareActivity.class);
                } else {
                    ShareSDKUtils.getInstance().shareSina(mContext);
                }

            }

            @Override
            public void shareToQQ() {
                ShareSDKUtils.getInstance().shareQQ(mContext);
            }

            @Override
            public void shareToQQZone() {
                //QQ空间
                ShareSDKUtils.getInstance().shareQZone(mContext);
            }

        }).showPopupWindow();
    }

    @Override
    public void onFetchMagazineDetailSuccess(InfoDetailResultEntity result) {
        //有数据之后右上角才显示分享按钮
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.new_share_black), 18, 18);
        // The entity is stored before the PDF request, so share works as soon as the icon is
        // visible.
        mInfoDetailResultEntity = result;
        // Passes the attachment list and title to PdfAffixLogic, which supplies the PDF shown by
        // the PdfActivity base class.
        PdfAffixLogic.getInstance().fetchPdfAffixData(result.getData().getAffixs(), result.getData().getTitle());
    }

    @Override
    public void onFetchMagazineDetailFailed(String errorMsg) {
        // A failure only switches to the error view; the reload listener can retry the fetch.
        showErrorView();
    }
}
