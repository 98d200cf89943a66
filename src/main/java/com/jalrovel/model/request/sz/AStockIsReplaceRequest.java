/*
 * Carries the market list and the count for a query on whether A-shares are suspended; the
 * constructors and setters store the values as given, and toString prints both for logging.
 */
package com.jalrovel.model.request.sz;

import java.util.List;

/**
 * AStockIsReplaceRequest
 */
public class AStockIsReplaceRequest {

    //每个元素代表市场 61：上证主板 66 深证主板
    private List<Integer> MarketIDList;
    //要获取A股是否停牌信息的个数
    private int Num;

    /**
     * The list reference is stored itself, not copied, so later changes to the caller's list show
     * up in this request.
     */
    public AStockIsReplaceRequest(List<Integer> marketIDList, int num) {
        MarketIDList = marketIDList;
        Num = num;
    }

    public AStockIsReplaceRequest() {
    }

    public List<Integer> getMarketIDList() {
        return MarketIDList;
    }

    public void setMarketIDList(List<Integer> marketIDList) {
        MarketIDList = marketIDList;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    @Override
    public String toString() {
        return "AStockIsReplaceRequest{" +
                "MarketIDList=" + MarketIDList +
                ", Num=" + Num +
                '}';
    }
}
