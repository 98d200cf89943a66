// Stand-in for the Alipay client SDK's PayTask (com.alipay.sdk): no Alipay app is on this host, so
// every payment ends unpaid, answered as "cancelled by the user" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The order info that an H5 pay page carries in its "orderInfo" query parameter, or "". */
    public String fetchOrderInfoFromH5PayUrl(String h5PayUrl) {
        if (h5PayUrl == null) {
            return "";
        }
        android.net.Uri uri = android.net.Uri.parse(h5PayUrl);
        String orderInfo = uri.isHierarchical() ? uri.getQueryParameter("orderInfo") : null;
        return orderInfo == null ? "" : orderInfo;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
