/*
 * Exposes like and unlike actions to page JavaScript and keeps a flag saying whether the last such
 * request succeeded. gotoPraise first asks SignInLogic whether the user is signed in. When signed
 * in, it sends a POST (like) or DELETE (unlike) to the praise URL for the given id; otherwise it
 * routes to the sign-in page. Both request callbacks write the shared isSuccess field, which the
 * page reads back through praiseSuccessOrFailed. The requests are asynchronous, so a read made
 * before the reply arrives returns the value left by the previous request.
 */
package com.valleno.common.nniu.core.mvc.controller;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.mvc.observer.WebJsObserver;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 重写WebJsLogic相关JS方法
 */
public class CommonGreateWebJsLogic extends CommonWebJsLogic<WebJsObserver> {
    /**
     * Result of the most recent praise request. It stays false until one completes and is
     * overwritten by whichever callback runs last.
     */
    private boolean isSuccess = false;
    /**
     * Prefix for both praise calls. The id and "/praise" are appended, so id 42 gives requestUrl +
     * "42/praise?access_token=...".
     */
    private String requestUrl = VallenoCommonApiConstants.API_VIEW_POINT_DETAIL;

    public static CommonGreateWebJsLogic getInstance() {
        return Singlton.getInstance(CommonGreateWebJsLogic.class);
    }

    @Override
    @JavascriptInterface
    public void pushEvent(String eventInfo) {
        super.pushEvent(eventInfo);
    }

    @JavascriptInterface
    public void gotoPraise(final String praiseM, final String id) {
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {

            @Override
            public void onSignIn() {
                // praiseM must equal one of the two fixed labels exactly; any other text sends no
                // request and leaves isSuccess unchanged.
                if (TextUtils.equals("点赞", praiseM)) {
                    fetchViewPointPraisePost(id);
                } else if (TextUtils.equals("取消点赞", praiseM)) {
                    fetchViewPointPraiseDelete(id);
                }
            }

            @Override
            public void onNotSignIn() {
                // When the user is not signed in, no request is made and isSuccess keeps its
                // previous value.
                URLRouter.from(Utils.getContext()).jump("ihayner://signin:3201");
            }
        });
    }

    @JavascriptInterface
    public boolean praiseSuccessOrFailed() {
        return isSuccess;
    }

    public void fetchViewPointPraisePost(String id) {
        NetworkEngine.post(requestUrl + id + "/praise?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()).execute(new StringCallback() {
            @Override
            public void onSuccess(String _data, Call call, Response response) {
                // Success is judged by the raw body containing the characters "200" anywhere, not
                // by a parsed code field.
                if (_data.contains("200")) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure shows a toast and resets the flag, so the page reads false
                // afterwards.
                super.onError(call, response, e);
                ToastUtils.showShortToast(com.valleno.baseplatform.core.util.Utils.getContext(), "请求失败，请稍后再试");
                isSuccess = false;
            }
        });
    }

    /**
     * Same flow as fetchViewPointPraisePost on the same URL, but sent as a DELETE to remove the
     * like.
     */
    public void fetchViewPointPraiseDelete(String id) {
        NetworkEngine.delete(requestUrl + id + "/praise?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()).execute(new StringCallback() {
            @Override
            public void onSuccess(String _data, Call call, Response response) {
                if (_data.contains("200")) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShortToast(com.valleno.baseplatform.core.util.Utils.getContext(), "请求失败，请稍后再试");
                isSuccess = false;
            }
        });
    }

}
