/*
 * Host callbacks that the manager uses to report network failures and open native list, management
 * and quote screens.
 */
package com.brirovo.trade.interfaces;

import android.content.Context;

public interface KwlTradeApiProxy {
    public  void onNetFailureMsg(Context context, String errorType, String msg);
    public  void startTradeCompanyList(Context context);
    public  void startNativeComManage(Context context);
    public  void startQuotation(Context context, String secuCode, String secuName, String market, int depth);
}
