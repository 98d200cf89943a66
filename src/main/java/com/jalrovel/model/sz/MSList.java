/*
 * Describes one market's status inside AStockRoot: a market code, trade date, phase, security
 * count and two times. All are ints stored as received, with no checks.
 */
package com.jalrovel.model.sz;

/*消息体（AStockRoot）内MSList字段下各结构成员定义及说明*/
public class MSList {

    //市场代码	61：上证主板 66 深证主板
    private int nMarket;
    //交易日代码 YYYYMMDD
    private int nTradeDate;
    // 市场状态 D - 市场关闭;O - 市场开盘;E - 市场收盘;b - 开盘集合竞价阶段（中断）
    private int nMarketPhase;
    // 总证券数
    private int nSecurityNum;
    // 市场时间 HHMMSSmmm精确到毫秒
    private int nMarketTime;
    // 消息时间
    private int nMsnTime;

    public MSList() {
    }

    /**
     * The six int arguments follow the field order. Because all share one type, a swapped pair
     * such as trade date and market time compiles and goes unnoticed.
     */
    public MSList(int nMarket, int nTradeDate, int nMarketPhase, int nSecurityNum, int nMarketTime, int nMsnTime) {
        this.nMarket = nMarket;
        this.nTradeDate = nTradeDate;
        this.nMarketPhase = nMarketPhase;
        this.nSecurityNum = nSecurityNum;
        this.nMarketTime = nMarketTime;
        this.nMsnTime = nMsnTime;
    }

    public int getnMarket() {
        return nMarket;
    }

    public void setnMarket(int nMarket) {
        this.nMarket = nMarket;
    }

    /**
     * To split the date, value / 10000 gives the year, (value / 100) % 100 the month and value %
     * 100 the day.
     */
    public int getnTradeDate() {
        return nTradeDate;
    }

    public void setnTradeDate(int nTradeDate) {
        this.nTradeDate = nTradeDate;
    }

    public int getnMarketPhase() {
        return nMarketPhase;
    }

    public void setnMarketPhase(int nMarketPhase) {
        this.nMarketPhase = nMarketPhase;
    }

    public int getnSecurityNum() {
        return nSecurityNum;
    }

    public void setnSecurityNum(int nSecurityNum) {
        this.nSecurityNum = nSecurityNum;
    }

    /**
     * HHMMSSmmm fits in an int, since the largest value, 235959999, is below Integer.MAX_VALUE,
     * 2147483647. value / 10000000 gives the hours and value % 1000 the milliseconds.
     */
    public int getnMarketTime() {
        return nMarketTime;
    }

    public void setnMarketTime(int nMarketTime) {
        this.nMarketTime = nMarketTime;
    }

    /**
     * Nothing here relates this time to nMarketTime or gives it a format.
     */
    public int getnMsnTime() {
        return nMsnTime;
    }

    public void setnMsnTime(int nMsnTime) {
        this.nMsnTime = nMsnTime;
    }

    @Override
    public String toString() {
        return "MSList{" +
                "nMarket=" + nMarket +
                ", nTradeDate=" + nTradeDate +
                ", nMarketPhase=" + nMarketPhase +
                ", nSecurityNum=" + nSecurityNum +
                ", nMarketTime=" + nMarketTime +
                ", nMsnTime=" + nMsnTime +
                '}';
    }
}
