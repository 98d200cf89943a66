/*
 * Opens in-app pages by URL: jump turns the URL into an ACTION_VIEW intent limited to this app's
 * package, adds the optional Bundle as extras, and starts the matching activity. Settings are held
 * per instance, and from returns a fresh instance each time, so one jump's bundle or request code
 * does not carry over to another.
 */
package com.valleno.baseplatform.core.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;

/**
 * 路由：ihayner://别名:id?param=json 由清单中声明了 scheme ihayner、host 别名 的页面接收
 * URLRouter.from(context).params(bundle).requestCode(code).jump(url)
 */
public class URLRouter {

    private static final String TAG = "URLRouter";

    /** 登录页的请求码，登录页以 105 返回 */
    public static final int SIGN_IN_REQUEST_CODE = 106;

    private final Context mContext;
    private Bundle mBundle;
    /**
     * -1 means no result is wanted; only a value of 0 or more leads to startActivityForResult.
     */
    private int mRequestCode = -1;

    private URLRouter(Context context) {
        mContext = context;
    }

    public static URLRouter from(Context context) {
        return new URLRouter(context);
    }

    public URLRouter params(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public URLRouter requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /** 网址加上 JSON 参数 */
    public static String creatUrl(String url, String paramJson) {
        if (TextUtils.isEmpty(paramJson)) {
            return url;
        }
        // The JSON is percent-encoded so characters such as & or = cannot break the query.
        return url + "?" + IRouterURL.URL_PARAM_KEY + "=" + Uri.encode(paramJson);
    }

    public boolean jump(String url, String paramJson) {
        return jump(creatUrl(url, paramJson));
    }

    /**
     * 打开网址对应的页面
     *
     * @return 没有页面接收该网址时为 false
     */
    public boolean jump(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Limiting the intent to this package means only this app's activities can match, and
        // resolveActivity checks only those.
        intent.setPackage(mContext.getPackageName());
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        // Checked first because startActivity with no matching activity would throw
        // ActivityNotFoundException; false tells the caller nothing was opened.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            Logging.e(TAG, "no activity for " + url);
            return false;
        }
        if (mContext instanceof Activity) {
            if (mRequestCode >= 0) {
                ((Activity) mContext).startActivityForResult(intent, mRequestCode);
            } else {
                mContext.startActivity(intent);
            }
        } else {
            // A context that is not an activity has no task to join, so NEW_TASK is required and
            // any request code is ignored.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
        return true;
    }

    /** 打开登录页，结果回到 activity 的 onActivityResult */
    public static void jumpSignInActivityForResult(Activity activity, Bundle bundle) {
        from(activity).params(bundle).requestCode(SIGN_IN_REQUEST_CODE).jump(IRouterURL.SIGN_IN);
    }
}
