/*
 * Handles a share request from a web page by adding a share icon to the activity's toolbar;
 * tapping it opens a platform picker. On each tap, the entity's fields and a result callback are
 * first loaded into the ShareSDKUtils singleton. Only after that is the popup shown, whose buttons
 * call a share method on that same instance, so the data and callback are in place before any
 * platform is chosen. getValueEntity builds the entity from the nested "sharevalue" JSON object.
 */
package com.valleno.common.nniu.core.interaction;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.webview.JsInteraction;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.core.constants.JsInteractionConstants;
import com.valleno.domain.dto.web.WebShareEnttity;

import help.ShareSDKUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

/**
 * 分享
 */
public class ShareInteraction implements JsInteraction<WebShareEnttity> {
    
    @Override
    public String getJsCallNativeTag() {
        return JsInteractionConstants.SHARE;
    }
    
    @Override
    public void onJsCallNative(final Activity context, final UIWebView mUIWebView, String value, final WebShareEnttity webShareEnttity) {
        
        // The context is cast to BaseAppActivity, so this handler only works inside such an
        // activity; any other Activity throws ClassCastException here.
        final UItoolBar mUIToolBar = ((BaseAppActivity) context).getToolBar();
        // The icon is set on every call, even with a null entity, but the button is only made
        // visible and clickable in the non-null branch below.
        mUIToolBar.setRightIcon(context.getResources().getDrawable(R.drawable.share134),18.0F,18.0F);
        
        Logging.i("JsInteratcion", webShareEnttity == null ? "实体类是空的" : "实体类不是空的");
        // With a null entity, for example after getValueEntity failed to parse, no click listener
        // is attached by this call.
        if(webShareEnttity != null) {
            Logging.i("Mytag", "初始化点击事件");
            mUIToolBar.setRightButtonVisibility(true);
            // The listener captures this call's entity; the share data is read only when the
            // button is tapped, not when the page makes the call.
            mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webShareEnttity == null){
                        if(NetworkUtils.isConnected(context)) {
                            ToastUtils.showToastByTime(context, "分享失败，请重试");
                        }else {
                            ToastUtils.showToastByTime(context, "网络中断，请检查重连");
                        }
                    }else{
                        String imageUrl = "";
                        //Url就是ShareSDK分享的Icon
                        if(TextUtils.isEmpty(webShareEnttity.getImageUrl())) {
                            imageUrl = "https://cdn.example/logo/ic_launcher.png?app_version=200";
                        }else {
                            imageUrl = webShareEnttity.getImageUrl();
                        }
                        
                        // The tracking event fires only when both eventId and parameter are
                        // non-empty; getValueEntity does not fill either field.
                        if(!TextUtils.isEmpty(webShareEnttity.getEventId()) && !TextUtils.isEmpty(webShareEnttity.getParameter())) {
                            //分享操作点击埋点
                            BuriedPointUtils.buriedPointString(webShareEnttity.getEventId(), webShareEnttity.getParameter(), false);
                        }
                        //工具类  第一个参数:分享的标题
                        //第二个参数:分享的内容
                        //第三个参数:分享的图片URL
                        ShareSDKUtils.getInstance().initShareData(webShareEnttity.getTitle(), webShareEnttity.getDesc(), imageUrl, webShareEnttity.getUrl(),
                                webShareEnttity.getSite(), webShareEnttity.getSiteUrl(), webShareEnttity.getTitleUrl());
                        
                        // 分享结果封装
                        ShareSDKUtils.getInstance().setShareCallback(new ShareSDKUtils.ShareCallback() {
                            @Override
                            public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.share_success));
                            }
                            
                            @Override
                            public void shareError(Platform platform, int i, Throwable throwable) {
                                Logging.i("----------MyLogging", "分享错误" + throwable);
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.share_error));
                            }
                            
                            @Override
                            public void shareCancel(Platform platform, int i) {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.share_cancel));
                            }
                        });
                        
                        // A new popup is built on each tap; its listener maps each button to the
                        // matching ShareSDKUtils share method.
                        new SharePopupWindow(context).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
                            @Override
                            public void shareToWechat() {
                                ShareSDKUtils.getInstance().shareWeChat(context);
                            }
                            
                            @Override
                            public void shareToWeChatCircle() {
                                ShareSDKUtils.getInstance().shareWeChatCircle(context);
                            }
                            
                            @Override
                            public void shareToSina() {
                                Platform sinaWeiBo = ShareSDK.getPlatform(SinaWeibo.NAME);
                                // When isClientValid reports false, the share goes through
                                // SinaShareActivity instead of the SDK call.
                                if (!sinaWeiBo.isClientValid()) {
                                    Logging.i("----------MyLogging", "开启SinaShareActivity============");
                                    UIHelper.startActivity(context, SinaShareActivity.class);
                                } else {
                                    ShareSDKUtils.getInstance().shareSina(context);
                                }
                            }
                            
                            @Override
                            public void shareToQQ() {
                                ShareSDKUtils.getInstance().shareQQ(context);
                            }
                            
                            @Override
                            public void shareToQQZone() {
                                ShareSDKUtils.getInstance().shareQZone(context);
                            }
                        }).showPopupWindow();
                    }
                }
            });
        }
    }
    
    @Override
    public WebShareEnttity getValueEntity(String json) {
        // imageUrl is read with optString, so a missing key gives an empty string. Every other
        // field uses getString, so a missing key, a missing "sharevalue" object or malformed JSON
        // lands in the catch, and the method returns null rather than a partly filled entity.
        WebShareEnttity webShareEnttity = new WebShareEnttity();
        JSONObject json2 = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            json2 = jsonObject.getJSONObject("sharevalue");
            webShareEnttity.setDesc(json2.getString("desc"));
            webShareEnttity.setImageUrl(json2.optString("imageUrl"));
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
}
