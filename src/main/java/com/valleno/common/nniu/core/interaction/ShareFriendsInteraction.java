/*
 * Shares content supplied by a web page through ShareSDK. getValueEntity turns the page's JSON
 * into a WebShareEnttity by reading eight string fields from its "sharevalue" object, and returns
 * null if the object or any field is missing. onJsCallNative passes the entity it receives to
 * share2WeiXin, which loads the share data into the ShareSDKUtils singleton and registers toast
 * callbacks. shareWeChatCircle is called only when share2WeiXin returns false, that is, when the
 * entity was not null. A null entity shows an error toast instead.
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
public class ShareFriendsInteraction implements JsInteraction<WebShareEnttity> {
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.SHARE_FRIENDS;
    }

    @Override
    public void onJsCallNative(Activity context, UIWebView mUIWebView, String value, WebShareEnttity webShareEnttity) {
        // share2WeiXin returns true only for missing data, so the share starts only after the data
        // and callback have been set.
        if (!share2WeiXin(context, webShareEnttity)) {
            ShareSDKUtils.getInstance().shareWeChatCircle(context);
        }

    }

    @Override
    public WebShareEnttity getValueEntity(String json) {
        WebShareEnttity webShareEnttity = new WebShareEnttity();
        try {
            JSONObject jsonObject1 = new JSONObject(json);
            // getJSONObject and getString throw when a key is missing, so one absent field
            // discards the whole entity.
            JSONObject webShareJson = jsonObject1.getJSONObject("sharevalue");
            webShareEnttity.setDesc(webShareJson.getString("desc"));
            webShareEnttity.setImageUrl(webShareJson.getString("imageUrl"));
            webShareEnttity.setSite(webShareJson.getString("site"));
            webShareEnttity.setShareType(webShareJson.getString("shareType"));
            webShareEnttity.setTitleUrl(webShareJson.getString("titleUrl"));
            webShareEnttity.setUrl(webShareJson.getString("url"));
            webShareEnttity.setTitle(webShareJson.getString("title"));
            webShareEnttity.setSiteUrl(webShareJson.getString("siteUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
            // Null here makes share2WeiXin show an error toast instead of sharing.
            return null;
        }
        return webShareEnttity;
    }

    /*分享到微信*/
    private boolean share2WeiXin(Context mContext, WebShareEnttity webShareEnttity) {
        // Initializes the SDK on every call, before any share data is set.
        ShareSDK.initSDK(mContext);
        boolean bol = false;
        // With no share data, the toast text depends on connectivity: a retry message when
        // connected, a network-down message otherwise.
        if (webShareEnttity == null) {// 分享数据不对
            // 看是否有网
            if (NetworkUtils.isConnected(mContext)) {
                // 分享失败
                ToastUtils.showToastByTime(mContext, "分享失败，请重试");
            } else {
                // 网络中断
                ToastUtils.showToastByTime(mContext, "网络中断，请检查重连");
            }
            // true tells the caller to skip the share call.
            bol = true;
            return bol;
        } else {
            // 初始化分享数据
            ShareSDKUtils.getInstance().initShareData(webShareEnttity.getTitle(), webShareEnttity.getDesc(), webShareEnttity.getImageUrl(), webShareEnttity.getUrl(), webShareEnttity.getSite(), webShareEnttity.getSiteUrl(), webShareEnttity.getTitleUrl());
            // 设置回调函数
            ShareSDKUtils.getInstance().setShareCallback(new ShareSDKUtils.ShareCallback() {
                public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // 分享成功
                    ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.share_success));
                }

                public void shareError(Platform platform, int i, Throwable throwable) {
                    Logging.i("----------MyLogging","分享错误"+throwable);
                    // 分享失败
                    ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.share_error));
                }

                public void shareCancel(Platform platform, int i) {
                    // 取消分享
                    ToastUtils.showShortToast(mContext, mContext.getResources().getString(R.string.share_cancel));
                }
            });
        }
        // false means the share data and callback are in place and the caller may start the share.
        return bol;
    }

}
