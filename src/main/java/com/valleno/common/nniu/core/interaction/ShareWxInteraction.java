/*
 * Handles a WeChat-only share from a web page with no toolbar button or popup. share2WeiXin
 * initialises ShareSDK, then loads the entity's data and a toast-showing result callback into the
 * ShareSDKUtils singleton. onJsCallNative then calls shareWeChat on that instance straight away. A
 * null entity ends the flow with a toast instead.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.domain.dto.web.WebShareEnttity;

import help.ShareSDKUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信分享
 */
public class ShareWxInteraction implements JsInteraction<WebShareEnttity> {
    
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.SHARE_WX;
    }
    
    @Override
    public void onJsCallNative(Activity context, UIWebView mUIWebView, String value, WebShareEnttity object) {
        // share2WeiXin must run first because it loads the data and callback that shareWeChat uses
        // on the same singleton; a true result means the entity was null and a toast has already
        // been shown.
        boolean isShared = share2WeiXin(context, object);
        if(!isShared) {
            ShareSDKUtils.getInstance().shareWeChat(context);
        }
    }
    
    @Override
    public WebShareEnttity getValueEntity(String json) {
        // Unlike the general share handler, imageUrl is read with getString here, so it is
        // required. Missing it, like missing any other field or "sharevalue" itself, or invalid
        // JSON, makes the method return null.
        WebShareEnttity webShareEnttity = new WebShareEnttity();
        JSONObject json2 = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            json2 = jsonObject.getJSONObject("sharevalue");
            webShareEnttity.setDesc(json2.getString("desc"));
            webShareEnttity.setImageUrl(json2.getString("imageUrl"));
            webShareEnttity.setSite(json2.getString("site"));
            webShareEnttity.setShareType(json2.getString("shareType"));
            webShareEnttity.setTitleUrl(json2.getString("titleUrl"));
            webShareEnttity.setUrl(json2.getString("url"));
            webShareEnttity.setTitle(json2.getString("title"));
            webShareEnttity.setSiteUrl(json2.getString("siteUrl"));
            return webShareEnttity;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 准备微信分享的数据和回调
     * @return 分享数据为空时返回true，此时不再调起微信
     */
    private boolean share2WeiXin(final Context mContext, final WebShareEnttity webShareEnttity) {
        boolean isLoadPlatfrom = false;
        // ShareSDK is initialised on every call, before the null check, so it runs even when
        // nothing will be shared.
        ShareSDK.initSDK(mContext);  //初始化ShareSDK
        if (webShareEnttity == null){
            // The toast text depends only on connectivity: a connected device gets a retry
            // message, an offline one a network message.
            if(NetworkUtils.isConnected(mContext)) {
                ToastUtils.showToastByTime(mContext, "分享失败，请重试");
            }else {
                ToastUtils.showToastByTime(mContext, "网络中断，请检查重连");
            }
            isLoadPlatfrom = true;
        }else{
            //工具类  第一个参数:分享的标题
            //第二个参数:分享的内容
            //第三个参数:分享的图片URL
            ShareSDKUtils.getInstance().initShareData(webShareEnttity.getTitle(), webShareEnttity.getDesc(), webShareEnttity.getImageUrl(), webShareEnttity.getUrl()
                    ,webShareEnttity.getSite(),webShareEnttity.getSiteUrl(),webShareEnttity.getTitleUrl());
            
            // 分享结果封装
            ShareSDKUtils.getInstance().setShareCallback(new ShareSDKUtils.ShareCallback() {
                @Override
                public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                    ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.share_success));
                }
                
                @Override
                public void shareError(Platform platform, int i, Throwable throwable) {
                    Logging.i("----------MyLogging", "分享错误" + throwable);
                    ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.share_error));
                }
                
                @Override
                public void shareCancel(Platform platform, int i) {
                    ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.share_cancel));
                }
            });
        }
        // false means the data and callback are ready and the caller should open WeChat.
        return isLoadPlatfrom;
    }
}
