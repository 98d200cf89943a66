/*
 * Callbacks for domestic and foreign news loading: success delivers the parsed result plus
 * load-more and has-more flags, and failure delivers a message.
 */
package com.sz.information.mvc.observer;

import com.sz.information.domain.DomesticFinanceResultEntity;

public interface DomesticFinanceObserver {

    /***
     * 获取国内外新闻数据成功
     */
    void onDomesticFinanceDataSuccess(DomesticFinanceResultEntity result, boolean isLoadMore,boolean hasMore);

    /***
     * 获取国内外新闻数据失败
     * @param msg
     */
    void onDomesticFinanceDataFailed(String msg);
}
