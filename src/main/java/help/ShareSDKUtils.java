/*
 * Shares preset content straight to WeChat, WeChat Moments, Sina Weibo, QQ or QZone without a
 * dialog. Callers store content with initShareData and a callback with setShareCallback, then call
 * a share method. That method runs toPlatform to choose the platform and a new ShareParams,
 * initData to copy the stored content into the params, and finally platform.share. The platform
 * and params live in static fields, so all instances share the most recent target.
 */
package help;

import Constants.ShareConstants;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;

import java.util.HashMap;

public class ShareSDKUtils {

    /**
     * Set by toPlatform and read by initData and the share methods; the static fields keep their
     * values between calls.
     */
    private static Platform platform;
    private static Platform.ShareParams sp = null;
    private String mTitle;//分享标题
    private String mDesc;//分享的简介
    private String mImageUrl;//分享的图片连接
    private String mUrl;//跳转连接
    private String mSite;//网站名称
    private String mSiteUrl;//网站连接
    private String mTitleUrl;//标题连接
    private int mShareType;//分享类型

    private ShareCallback mShareCallback;//分享回调

    public ShareSDKUtils setShareCallback(ShareCallback mShareCallback) {
        this.mShareCallback = mShareCallback;
        return this;
    }

    public static ShareSDKUtils getInstance() {
        return Singlton.getInstance(ShareSDKUtils.class);
    }

    /**
     * No share method calls initSDK itself, so ShareSDK has to be started here or elsewhere first.
     */
    public void preShare(Activity context) {
        ShareSDK.initSDK(context);
    }


    /**
     * Platform names other than Weibo, WeChat, QQ and QZone fall through to WeChat Moments params.
     * When the client is missing, Weibo only logs and goes on. The other platforms return early
     * with sp and platform already set but no listener attached by this call.
     */
    private void toPlatform(Context context, String platformName) {
        Logging.i("----------MyLogging","toPlatform");
        if (SinaWeibo.NAME.equals(platformName)) {
            sp = new SinaWeibo.ShareParams();
            platform = ShareSDK.getPlatform(context,platformName);
            Logging.i("----------MyLogging","SinaWeibo========");
            if (!platform.isClientValid()) { // 判断该平台的客户端是否可用
                Logging.i("----------MyLogging","没有安装微博，请先安装微博");
            }
        }else if(Wechat.NAME.equals(platformName)){
            sp = new Wechat.ShareParams();
            platform = ShareSDK.getPlatform(context,platformName);

            if (!platform.isClientValid()) { // 判断该平台的客户端是否可用
                ToastUtils.showShortToast(context,"目前您的微信版本过低，或者未安装微信，需要安装微信后才能使用");
                Logging.i("----------MyLogging","分享失败，请先安装微信");
                return;
            }
        }else if (QQ.NAME.equals(platformName)){
            sp = new QQ.ShareParams();
            platform = ShareSDK.getPlatform(context,platformName);
            if (!platform.isClientValid()) { // 判断该平台的客户端是否可用
                Logging.i("----------MyLogging","分享失败，请先安装QQ");
                return;
            }
        } else if (QZone.NAME.equals(platformName)){
            sp = new QZone.ShareParams();
            platform = ShareSDK.getPlatform(context,platformName);
            if (!platform.isClientValid()) { // 判断该平台的客户端是否可用
                ToastUtils.showShortToast(context,"目前您的QZone版本过低，或者未安装QZone，需要安装QZone后才能使用");
                Logging.i("----------MyLogging","分享失败，请先安装QZone");
                return;
            }
        } else{
            sp = new WechatMoments.ShareParams();
            platform = ShareSDK.getPlatform(context,platformName);
            if (!platform.isClientValid()) { // 判断该平台的客户端是否可用
                ToastUtils.showShortToast(context,"目前您的微信版本过低，或者未安装微信，需要安装微信后才能使用");
                Logging.i("----------MyLogging","分享失败，请先安装微信");
                return;
            }
        }

        // Each result is forwarded to mShareCallback, so a callback must be set before the share
        // completes.
        platform.setPlatformActionListener(new PlatformActionListener() {//监听分享 回调
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                mShareCallback.shareSuccess(platform,i,hashMap);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                mShareCallback.shareError(platform,i,throwable);
                Logging.i("----------MyLogging","throwable===="+throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                mShareCallback.shareCancel(platform,i);
            }
        });
    }

    /**
     * 分享微信
     */
    public  void shareWeChat(Context context) {
        toPlatform(context, Wechat.NAME);
        initData(Wechat.NAME);
        sp.setShareType(4);
        platform.share(sp);
    }

    /**
     * 分享微信朋友圈
     */
    public  void shareWeChatCircle(Context context){
        toPlatform(context,WechatMoments.NAME);
        initData(WechatMoments.NAME);
        sp.setShareType(4);
        platform.share(sp);
    }

    /**
     * 分享新浪
     */
    public  void shareSina(Context context){
        toPlatform(context,SinaWeibo.NAME);
        initData(SinaWeibo.NAME);
        Logging.i("----------MyLogging","sp=="+sp.imagePath);
        platform.share(sp);
    }

    /**
     * No toPlatform call is made here, so this method reuses the platform and params left by an
     * earlier share call. Fields that initData skips keep the values from that earlier share.
     */
    public void shareSinaWeb(){
        initData(SinaWeibo.NAME);
        platform.share(sp);
    }

    /**
     * 分享QQ
     */
    public  void shareQQ(Context context){
        toPlatform(context,QQ.NAME);
        initData(QQ.NAME);
        platform.share(sp);
    }

    /**
     * 分享Zone
     */
    public   void shareQZone(Context context){
        toPlatform(context,QZone.NAME);
        initData(QZone.NAME);
        platform.share(sp);
    }


    /**
     * 初始化分享资源
     */
    public ShareSDKUtils initShareData(String title, String desc, String imageUrl, String url, String site, String siteUrl, String titleUrl) {
        // Returns this so it can be chained with setShareCallback.
        this.mTitle = title;
        // desc must be non-null. Any text of 120 characters or more is cut to its first 120, so a
        // 150-character text keeps characters 0 to 119.
        this.mDesc = desc.length()>=120?desc.substring(0,120):desc;
        this.mImageUrl = imageUrl;
        this.mUrl = url;
        this.mSite = site;
        this.mSiteUrl = siteUrl;
        this.mTitleUrl = titleUrl;
        return this;
    }


    /**
     * Only non-empty fields are copied. Since toPlatform creates fresh params, any empty field
     * stays unset on the share.
     */
    private void initData(String platformName) {
        Logging.i("----------MyLogging","initData");
        if (!TextUtils.isEmpty(this.mTitle)) {
            sp.setTitle(this.mTitle);
        }
        if (!TextUtils.isEmpty(this.mDesc)) {
            if (SinaWeibo.NAME.equals(platformName)) {
                // Weibo text puts the link before the description, so url "u" and desc "d" become
                // "ud".
                String msinnaDesc = this.mUrl + this.mDesc;
                sp.setText(msinnaDesc);
            } else {
                sp.setText(this.mDesc);
            }

        }
        if (!TextUtils.isEmpty(this.mImageUrl)) {
            if (SinaWeibo.NAME.equals(platformName)) {
                // When ShareConstants.POWER_IMAGE is off, Weibo shares get their image URL cleared
                // to null even when one was given.
                if (ShareConstants.POWER_IMAGE) {
                    sp.setImageUrl(this.mImageUrl);
                }else {
                    sp.setImageUrl(null);
                }
            } else {
                sp.setImageUrl(this.mImageUrl);
            }
            Logging.i("----------MyLogging","mImageUrl=="+mImageUrl);
        }

        if(!TextUtils.isEmpty(this.mUrl)){
            sp.setUrl(this.mUrl);
        }
        if (!TextUtils.isEmpty(this.mSite)){
            sp.setSite(this.mSite);
        }
        if (!TextUtils.isEmpty(this.mSiteUrl)){
            sp.setSiteUrl(this.mSiteUrl);
        }
        if (!TextUtils.isEmpty(this.mTitleUrl)){
            sp.setTitleUrl(this.mTitleUrl);
        }
    }

    /**
     * Receives the platform, the action code and the result map or error that ShareSDK reports for
     * a share.
     */
    public interface ShareCallback {
        void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap);
        void shareError(Platform platform, int i, Throwable throwable);
        void shareCancel(Platform platform, int i);
    }

}
