/*
 * Loads a single viewpoint's detail and serves the JavaScript calls of the page that shows it, in
 * a WebView, since the @JavascriptInterface methods are exposed to page scripts. Request URLs are
 * built from the detail API base, the viewpoint id and the cached access token. Replies arrive in
 * StringCallback handlers, which either set the shared isSuccess flag or hand results to observers
 * through the fire methods, each looping over getObservers() inside a ForeTask. The page calls
 * gotoPraise, which passes through the sign-in check before posting or deleting a praise, then
 * reads the outcome through praiseSuccessOrFailed.
 */
package com.valleno.nniu.mvc.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.viewpoint.ViewPointDetailResultEntity;
import com.valleno.domain.dto.viewpoint.ViewPointEntity;
import com.valleno.imageloader.photoview.PictureBrowse;
import com.valleno.nniu.mvc.observer.ViewPointDetailObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewPointDetailLogic extends BaseLogic<ViewPointDetailObserver> {

    public static ViewPointDetailLogic getIntance() {
        return Singlton.getInstance(ViewPointDetailLogic.class);
    }

    /**
     * Base of every URL in this class; the detail, praise and unpraise requests all append the
     * viewpoint id to it.
     */
    private String requestUrl = VallenoCommonApiConstants.API_VIEW_POINT_DETAIL;
    // 最近一次点赞/取消点赞请求的结果，由页面通过 praiseSuccessOrFailed 读取
    private boolean isSuccess = false;

    /**
     * Observers get either a one-element list holding the parsed data object or a fixed failure
     * message; nothing is returned to the caller.
     */
    public void fetchViewPointDetailData(String viewPointId) {
        Logging.i("Mytag", requestUrl + viewPointId);
        String requsetUrl = requestUrl + viewPointId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        NetworkEngine.get(requsetUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null result from the parser is treated like a network error, so a reply that
                // does not map to ViewPointDetailResultEntity reaches observers as the same
                // failure text.
                ViewPointDetailResultEntity resultEntity = ParseJackson.parseStringToObject(s, ViewPointDetailResultEntity.class);
                if (resultEntity != null) {
                    // The single detail object is wrapped in a list because the observer callback
                    // takes a List.
                    List<ViewPointEntity> viewPointEntities = new ArrayList<>();
                    viewPointEntities.add(resultEntity.getData());
                    fireViewPointDetailDataSuccess(viewPointEntities);
                } else {
                    fireViewPointDetailDataFailed("请求失败，请稍后再试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireViewPointDetailDataFailed("请求失败，请稍后再试");
            }
        });
    }

    /**
     * Praises the viewpoint with a POST to base + id + "/praise"; the outcome is kept only in
     * isSuccess for the page to read later.
     */
    public void fetchViewPointPraisePost(String viewPointId) {
        String requsetUrl = requestUrl + viewPointId + "/praise?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        NetworkEngine.post(requsetUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Success is judged by whether the reply text contains the characters 200
                // anywhere, with no parsing of the body.
                if (s.contains("200")) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error also notifies detail observers with the load-failure text, not
                // only the praise flag.
                fireViewPointDetailDataFailed("请求失败，请稍后再试");
                isSuccess = false;
            }
        });
    }

    /**
     * Same URL as the praise POST, but sent as DELETE to remove the praise; its result handling
     * matches fetchViewPointPraisePost.
     */
    public void fetchViewPointPraiseDelete(String viewPointId) {
        String requsetUrl = requestUrl + viewPointId + "/praise?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        NetworkEngine.delete(requsetUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s.contains("200")) {
                    isSuccess = true;
                } else {
                    isSuccess = false;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireViewPointDetailDataFailed("请求失败，请稍后再试");
                isSuccess = false;
            }
        });
    }

    /**
     * Expects a JSON string with a "nativecalljs" key; only the value "imgClick" does anything,
     * and it also needs "img_url". Malformed JSON or a missing key throws JSONException, which is
     * caught and printed, so the call simply does nothing.
     */
    @JavascriptInterface
    public void pushEvent(String object) {
        Logging.i("Mytag", "金方法了" + object);
        try {
            JSONObject jsonObject = new JSONObject(object);
            String nativecalljs = jsonObject.getString("nativecalljs");
            // Opens the picture browser on the topmost activity with no thumbnail view and no
            // animation, passing the resized URL first and the URL as tapped second.
            if (nativecalljs.equals("imgClick")) {
                String imgUrl = jsonObject.getString("img_url");
                PictureBrowse.newBuilder(ActivityManageUtil.getTopActivit())
                        .setThumbnailView(null)
                        .setOriginalUrl(assembleBigImagePathUrl(imgUrl), imgUrl)
                        .enabledAnimation(false)
                        .start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the size parameter of the image URL by string replacement, e.g. "a.jpg?medium=2"
     * becomes "a.jpg?medium="; a URL without "medium=2" is returned unchanged.
     */
    @NonNull
    private String assembleBigImagePathUrl(String imgUrl) {
        String thumbnailPath = imgUrl;
        String defaultSizeStr = "medium=2";
        String dstSizeStr = "medium=";
        thumbnailPath = thumbnailPath.replace(defaultSizeStr, dstSizeStr);
        Logging.d("JohnDoeThink", "---------  BigImageUrl    " + thumbnailPath);
        return thumbnailPath;
    }

    /**
     * praiseM must equal "点赞" to post or "取消点赞" to delete; any other value, null included, sends
     * nothing. When the user is not signed in, observers are told through isSignInLisenter
     * instead.
     */
    @JavascriptInterface
    public void gotoPraise(String praiseM, final String id) {
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                if (TextUtils.equals("点赞", praiseM)) {
                    fetchViewPointPraisePost(id);
                } else if (TextUtils.equals("取消点赞", praiseM)) {
                    fetchViewPointPraiseDelete(id);
                }
            }

            @Override
            public void onNotSignIn() {
                fireIsSignInLisenter();
            }
        });
    }

    /**
     * Returns the flag set by whichever praise or unpraise callback finished last; before any has
     * finished it is false.
     */
    @JavascriptInterface
    public boolean praiseSuccessOrFailed() {
        return isSuccess;
    }

    /**
     * Does no work of its own; it only notifies observers through isGotoAdvisorDetailLisenter.
     */
    @JavascriptInterface
    public void gotoAdvisorDetail() {
        fireIsGotoAdvisorDetailLisenter();
    }

    /**
     * Each fire method captures its arguments as final so the ForeTask's onFore can pass them to
     * every observer.
     */
    private void fireViewPointDetailDataSuccess(final List<ViewPointEntity> entities) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ViewPointDetailObserver observer : getObservers()) {
                    observer.onGetViewPointDetailSuccess(entities);
                }
            }
        };
    }

    private void fireViewPointPraiseSuccess(final int type, final String successMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ViewPointDetailObserver observer : getObservers()) {
                    observer.onViewPointPraiseSuccess(type, successMsg);
                }
            }
        };
    }

    /**
     * Shared by the detail load and both praise requests, so one observer callback reports all
     * their failures.
     */
    private void fireViewPointDetailDataFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ViewPointDetailObserver observer : getObservers()) {
                    observer.onGetViewPointDetailFailed(errorMsg);
                }
            }
        };
    }

    private void fireIsSignInLisenter() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ViewPointDetailObserver observer : getObservers()) {
                    observer.isSignInLisenter();
                }
            }
        };
    }

    private void fireIsGotoAdvisorDetailLisenter() {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ViewPointDetailObserver observer : getObservers()) {
                    observer.isGotoAdvisorDetailLisenter();
                }
            }
        };
    }

}
