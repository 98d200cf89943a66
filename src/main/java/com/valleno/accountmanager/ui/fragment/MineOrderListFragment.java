/*
 * A web order list that catches links to order detail pages and opens them in their own activities
 * instead of loading them in place. URLs with orderStatus=1 open OrderPendingPayActivity and set
 * isBackFromPendingPay. Other order-detail URLs open CommonWebActivity and set isNeededToRefresh.
 * Both flags are cleared on resume, and the two query methods hand their current values to a
 * MineOrderObserver.
 */
package com.valleno.accountmanager.ui.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import com.valleno.accountmanager.mvc.observer.MineOrderObserver;
import com.valleno.accountmanager.ui.activity.OrderPendingPayActivity;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.coreui.activity.CommonWebActivity;
import com.valleno.common.nniu.coreui.fragment.CommonWebFragment;

public class MineOrderListFragment extends CommonWebFragment {


    private Bundle bundle;
    private boolean isBackFromPendingPay=false;
    private boolean isNeededToRefresh=false;

    /**
     * Returns true for order-detail URLs, which are handled here, and the parent's answer for all
     * other URLs. For example, "...orderDetails?orderStatus=1" goes to the pending-pay screen and
     * "...orderStatus=3" goes to the generic web screen.
     */
    @Override
    public boolean webShouldOverrideUrlLoading(WebView view, String url) {
        bundle=new Bundle();
        boolean flage = true;
        if (url.indexOf("mine/order/orderDetails?orderStatus=") != -1){
            //判断是否是订单详情页
            if (url.indexOf("mine/order/orderDetails?orderStatus=1") != -1){
                //判断是否是待支付
                isBackFromPendingPay=true;
                // The detail URL travels to the new activity in the bundle under the web-URL key.
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
                UIHelper.startActivity(getActivity(), OrderPendingPayActivity.class, bundle);
            }else {
                isNeededToRefresh=true;
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, url);
                UIHelper.startActivity(getActivity(), CommonWebActivity.class, bundle);
            }
        }else{
             flage = super.webShouldOverrideUrlLoading(view, url);
        }
        return flage ;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are reset each time the fragment resumes.
        if (isBackFromPendingPay) isBackFromPendingPay = false;
        if (isNeededToRefresh) isNeededToRefresh=false;
    }

    /**
     * Passes the current pending-pay flag to the observer; the flag is only read here, not
     * changed.
     */
    public  void isNeedToReload(MineOrderObserver mineOrderObserver){
        mineOrderObserver.onBackFromPendingPayLisenter(isBackFromPendingPay);
    }

    public void isNeedToRefresh(MineOrderObserver mineOrderObserver){
        mineOrderObserver.onBackFromOrderDetailLisenter(isNeededToRefresh);
    }

    public void reLoadWeb(){ mUIWebView.reLoad(); }

}
