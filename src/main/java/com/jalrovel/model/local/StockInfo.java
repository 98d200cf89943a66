/*
 * Holds a snapshot of one stock's quote as twenty-five String fields, each with a getter and
 * setter, and toString prints all of them. Since every value is text, nothing here parses, rounds
 * or validates numbers, and callers must convert before doing arithmetic or comparisons. No
 * constructor is declared, so Java's default one leaves every field null until set.
 */
package com.jalrovel.model.local;

public class StockInfo {

    private String name;     //股票简称
    /**
     * Text keeps leading zeros in a code such as "000001", which a numeric type would drop.
     */
    private String code;    //股票代码

    /**
     * Prices are strings, so sorting them compares characters: "10.50" sorts before "9.80" even
     * though it is larger.
     */
    private String open;    //开盘价

    /**
     * equals compares text, so "10.0" and "10" count as different even when the price is the same.
     */
    private String last;   //最新价
    private String high;   //最高价

    /**
     * Stored independently of the price fields; nothing here recomputes it when last changes.
     */
    private String average;  //均线价
    private String preClose; //昨收价
    private String low;  //最低价

    private String dieTing;  //跌停价
    private String zhenFu; //振幅
    private String zhangTing; //涨停价
    private String zongE;       // 成交总额

    private String waiPan;   // 外盘
    private String neiPan;   // 内盘
    private String hsl;     //换手率
    private String zongGuBen;   //总股本
    private String laingBi;  //量比
    private String weibi; //委比
    private String liuTongGu; //流通股
    private String weiCha; //委差
    private String shiJin; //市净
    private String shiYin; //市盈
    private String liuZhi; //流值
    /**
     * Held as text like every other field here, so no int or long range applies; overflow can only
     * arise when a caller parses it.
     */
    private String volume; //成交量
    /**
     * Stays null until setValue runs; toString prints it last.
     */
    private String value;

    /**
     * Accessors follow a different order from the fields, with volume and value first and open
     * last; the order has no effect on behaviour.
     */
    public String getVolume() {
        return volume;
    }

    /**
     * Setters store whatever string they receive, including null or an empty string, without
     * checks.
     */
    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getPreClose() {
        return preClose;
    }

    public void setPreClose(String preClose) {
        this.preClose = preClose;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getDieTing() {
        return dieTing;
    }

    public void setDieTing(String dieTing) {
        this.dieTing = dieTing;
    }

    public String getZhenFu() {
        return zhenFu;
    }

    public void setZhenFu(String zhenFu) {
        this.zhenFu = zhenFu;
    }

    public String getZhangTing() {
        return zhangTing;
    }

    public void setZhangTing(String zhangTing) {
        this.zhangTing = zhangTing;
    }

    public String getZongE() {
        return zongE;
    }

    public void setZongE(String zongE) {
        this.zongE = zongE;
    }

    public String getWaiPan() {
        return waiPan;
    }

    public void setWaiPan(String waiPan) {
        this.waiPan = waiPan;
    }

    public String getNeiPan() {
        return neiPan;
    }

    public void setNeiPan(String neiPan) {
        this.neiPan = neiPan;
    }

    public String getHsl() {
        return hsl;
    }

    public void setHsl(String hsl) {
        this.hsl = hsl;
    }

    public String getZongGuBen() {
        return zongGuBen;
    }

    public void setZongGuBen(String zongGuBen) {
        this.zongGuBen = zongGuBen;
    }

    /**
     * Accessor names follow the field spelling laingBi as it stands; bean-mapping tools derive the
     * property name from them, so renaming can change serialized keys.
     */
    public String getLaingBi() {
        return laingBi;
    }

    public void setLaingBi(String laingBi) {
        this.laingBi = laingBi;
    }

    public String getWeibi() {
        return weibi;
    }

    public void setWeibi(String weibi) {
        this.weibi = weibi;
    }

    public String getLiuTongGu() {
        return liuTongGu;
    }

    public void setLiuTongGu(String liuTongGu) {
        this.liuTongGu = liuTongGu;
    }

    public String getWeiCha() {
        return weiCha;
    }

    public void setWeiCha(String weiCha) {
        this.weiCha = weiCha;
    }

    public String getShiJin() {
        return shiJin;
    }

    public void setShiJin(String shiJin) {
        this.shiJin = shiJin;
    }

    public String getShiYin() {
        return shiYin;
    }

    public void setShiYin(String shiYin) {
        this.shiYin = shiYin;
    }

    public String getLiuZhi() {
        return liuZhi;
    }

    public void setLiuZhi(String liuZhi) {
        this.liuZhi = liuZhi;
    }

    public String getOpen() {
        return open;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    @Override
    public String toString() {
        // A null field and the literal string "null" print identically, both as 'null', so this
        // output cannot tell them apart.
        return "StockInfo{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", open='" + open + '\'' +
                ", last='" + last + '\'' +
                ", high='" + high + '\'' +
                ", average='" + average + '\'' +
                ", preClose='" + preClose + '\'' +
                ", low='" + low + '\'' +
                ", dieTing='" + dieTing + '\'' +
                ", zhenFu='" + zhenFu + '\'' +
                ", zhangTing='" + zhangTing + '\'' +
                ", zongE='" + zongE + '\'' +
                ", waiPan='" + waiPan + '\'' +
                ", neiPan='" + neiPan + '\'' +
                ", hsl='" + hsl + '\'' +
                ", zongGuBen='" + zongGuBen + '\'' +
                ", laingBi='" + laingBi + '\'' +
                ", weibi='" + weibi + '\'' +
                ", liuTongGu='" + liuTongGu + '\'' +
                ", weiCha='" + weiCha + '\'' +
                ", shiJin='" + shiJin + '\'' +
                ", shiYin='" + shiYin + '\'' +
                ", liuZhi='" + liuZhi + '\'' +
                ", volume='" + volume + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
