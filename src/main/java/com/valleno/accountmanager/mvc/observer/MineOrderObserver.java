/*
 * Callbacks on returning from order screens, each with a boolean loadmore flag.
 */
package com.valleno.accountmanager.mvc.observer;

public interface MineOrderObserver {
    void onBackFromOrderDetailLisenter(boolean loadmore);//返回这回调方法
    void onBackFromPendingPayLisenter(boolean loadmore);//返回这回调方法
}
