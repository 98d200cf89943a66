/*
 * Asks for a page of news items by combining a market, a count, a flag field and a page number.
 * All four are plain ints with no range checks, and each stays zero until it is set.
 */
package com.jalrovel.model.request.sz;

/**
 * GongGaoRequest
 */
public class GongGaoRequest {

    //代表市场
    private int SID;
    //代表需要新闻信息的个数
    private int Num;
    //代表是否需要标识票墙
    private int Limit;
    // 请求第几页的新闻信息
    private int Page;

    public GongGaoRequest() {
    }

    /**
     * The third argument, limite, fills Limit, so the order is SID, Num, Limit, Page, which
     * matches the getters.
     */
    public GongGaoRequest(int SID, int num, int limite, int page) {
        this.SID = SID;
        Num = num;
        Limit = limite;
        Page = page;
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    /**
     * Returns the flag exactly as stored, so any int value passes through.
     */
    public int getLimit() {
        return Limit;
    }

    public void setLimit(int limit) {
        Limit = limit;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    @Override
    public String toString() {
        return "GongGaoRequest{" +
                "SID=" + SID +
                ", Num=" + Num +
                ", Limit=" + Limit +
                ", Page=" + Page +
                '}';
    }
}
