/*
 * Gathers many independent values under one Serializable object: nested Snapshot, Min and SnapInfo
 * objects, lists of AList and Stocks, strings, ints, two longs, a double and a boolean. Each field
 * has a getter and a setter that only read or store that field; no setter checks a value or
 * updates any other field. Objects are built either positionally through the full constructor or
 * empty and then filled by setters. toString renders the whole tree, nested objects included, as
 * one string.
 */
package com.valleno.chat.modal;

import java.io.Serializable;
import java.util.List;

public class ResContent implements Serializable {

    public ResContent() {
    }

    /**
     * Parameters follow the field declaration order exactly and are matched only by position, so
     * two values of the same type can be swapped without a compile error; for example, passing
     * nLowPx where nLastPx belongs still compiles. A new field stays consistent only if it is
     * added to the field list, to this constructor, as a getter and setter, and to toString.
     */
    public ResContent(Snapshot snapshot, Min min, int FieldID, List<AList> List,
                      int Num, int SetID, int Total, int code, String text,
                      String url, int SID, SnapInfo SnapInfo, int BlockID,
                      String desc, int followAmount, boolean isFollow,
                      String lastDate, String name, String stockAmount,
                      List<Stocks> stocks, double successRate, int nTime,
                      long llValue, long llVolume, int nAvgPx, int nHighPx,
                      int nLastPx, int nLowPx, int nOpenPx, int nPreCPx,
                      int nSID, String _id, String stockList, String stockName,int up) {
        this.snapshot = snapshot;
        this.min = min;
        this.FieldID = FieldID;
        this.List = List;
        this.Num = Num;
        this.SetID = SetID;
        this.Total = Total;
        this.code = code;
        this.text = text;
        this.url = url;
        this.SID = SID;
        this.SnapInfo = SnapInfo;
        this.BlockID = BlockID;
        this.desc = desc;
        this.followAmount = followAmount;
        this.isFollow = isFollow;
        this.lastDate = lastDate;
        this.name = name;
        this.stockAmount = stockAmount;
        this.stocks = stocks;
        this.successRate = successRate;
        this.nTime = nTime;
        this.llValue = llValue;
        this.llVolume = llVolume;
        this.nAvgPx = nAvgPx;
        this.nHighPx = nHighPx;
        this.nLastPx = nLastPx;
        this.nLowPx = nLowPx;
        this.nOpenPx = nOpenPx;
        this.nPreCPx = nPreCPx;
        this.nSID = nSID;
        this._id = _id;
        this.stockList = stockList;
        this.stockName = stockName;
        this.up = up;
    }

    /**
     * Snapshot carries its own SID and SnapInfo, which are separate from this object's SID and
     * SnapInfo fields. Nothing in this class copies one to the other, so after setSnapshot the
     * values returned by getSID and getSnapInfo stay as they were.
     */
    private Snapshot snapshot;
    private Min min;
    private int FieldID;
    /**
     * The field shares the name List with its type. Java reads List as the type in type positions,
     * such as List<Stocks> later in the constructor, and as this field in expressions, which is
     * why "List=" + List in toString prints the list's contents.
     */
    private List<AList> List;
    private int Num;
    private int SetID;
    private int Total;
    private int code;
    private String text;
    private String url;
    private int SID;
    /**
     * Named exactly like its type, as is the setSnapInfo parameter. In that setter, and in every
     * setter whose parameter matches its field's name, dropping this. would assign the parameter
     * to itself and leave the field unchanged, with no compiler error.
     */
    private SnapInfo SnapInfo;
    private int BlockID;
    private String desc;
    private int followAmount;
    /**
     * Because the accessors are named isFollow and setFollow, JavaBeans-style introspection sees a
     * boolean property called follow rather than isFollow.
     */
    private boolean isFollow;
    private String lastDate;
    private String name;
    private String stockAmount;
    private List<Stocks> stocks;
    private double successRate;
    /**
     * nTime, llValue, llVolume, nHighPx, nLastPx, nLowPx, nOpenPx and nSID have the same names and
     * types as fields of SnapInfo, but they are separate copies. Changing the SnapInfo held
     * directly or through snapshot does not change them, and changing them does not change it.
     */
    private int nTime;
    private long llValue;
    private long llVolume;
    private int nAvgPx;
    private int nHighPx;
    private int nLastPx;
    private int nLowPx;
    private int nOpenPx;
    private int nPreCPx;
    private int nSID;
    /**
     * Public, unlike every other field, so it can be read or replaced directly as well as through
     * get_id and set_id; both routes act on this one field.
     */
    public String _id;
    private String stockList;
    private String stockName;
    private int up;

    public Snapshot getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(Snapshot snapshot) {
        this.snapshot = snapshot;
    }

    public Min getMin() {
        return min;
    }

    public void setMin(Min min) {
        this.min = min;
    }

    public int getFieldID() {
        return FieldID;
    }

    public void setFieldID(int FieldID) {
        this.FieldID = FieldID;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result affect this
     * object; the same holds for getStocks, getMin, getSnapshot and getSnapInfo.
     */
    public List<AList> getList() {
        return List;
    }

    public void setList(List<AList> list) {
        this.List = list;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        this.Num = num;
    }

    public int getSetID() {
        return SetID;
    }

    public void setSetID(int SetID) {
        this.SetID = SetID;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public SnapInfo getSnapInfo() {
        return SnapInfo;
    }

    public void setSnapInfo(SnapInfo SnapInfo) {
        this.SnapInfo = SnapInfo;
    }

    public int getBlockID() {
        return BlockID;
    }

    public void setBlockID(int BlockID) {
        this.BlockID = BlockID;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getLastDate() {
        return lastDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(String stockAmount) {
        this.stockAmount = stockAmount;
    }

    public List<Stocks> getStocks() {
        return stocks;
    }

    public void setStocks(List<Stocks> stocks) {
        this.stocks = stocks;
    }

    public double getSuccessRate() {
        return successRate;
    }

    public void setSuccessRate(double successRate) {
        this.successRate = successRate;
    }

    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    public long getLlValue() {
        return llValue;
    }

    public void setLlValue(long llValue) {
        this.llValue = llValue;
    }

    public long getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(long llVolume) {
        this.llVolume = llVolume;
    }

    public int getnAvgPx() {
        return nAvgPx;
    }

    public void setnAvgPx(int nAvgPx) {
        this.nAvgPx = nAvgPx;
    }

    public int getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(int nHighPx) {
        this.nHighPx = nHighPx;
    }

    public int getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = nLastPx;
    }

    public int getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(int nLowPx) {
        this.nLowPx = nLowPx;
    }

    public int getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(int nOpenPx) {
        this.nOpenPx = nOpenPx;
    }

    public int getnPreCPx() {
        return nPreCPx;
    }

    public void setnPreCPx(int nPreCPx) {
        this.nPreCPx = nPreCPx;
    }

    public int getnSID() {
        return nSID;
    }

    public void setnSID(int nSID) {
        this.nSID = nSID;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getStockList() {
        return stockList;
    }

    public void setStockList(String stockList) {
        this.stockList = stockList;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    /**
     * Strings are wrapped in single quotes and everything else is printed bare, with nested
     * objects and lists rendered through their own toString. A null text prints as text='null',
     * the same as the four-character string "null".
     */
    @Override
    public String toString() {
        return "ResContent{" +
                "snapshot=" + snapshot +
                ", min=" + min +
                ", FieldID=" + FieldID +
                ", List=" + List +
                ", Num=" + Num +
                ", SetID=" + SetID +
                ", Total=" + Total +
                ", code=" + code +
                ", text='" + text + '\'' +
                ", url='" + url + '\'' +
                ", SID=" + SID +
                ", SnapInfo=" + SnapInfo +
                ", BlockID=" + BlockID +
                ", desc='" + desc + '\'' +
                ", followAmount=" + followAmount +
                ", isFollow=" + isFollow +
                ", lastDate='" + lastDate + '\'' +
                ", name='" + name + '\'' +
                ", stockAmount='" + stockAmount + '\'' +
                ", stocks=" + stocks +
                ", successRate=" + successRate +
                ", nTime=" + nTime +
                ", llValue=" + llValue +
                ", llVolume=" + llVolume +
                ", nAvgPx=" + nAvgPx +
                ", nHighPx=" + nHighPx +
                ", nLastPx=" + nLastPx +
                ", nLowPx=" + nLowPx +
                ", nOpenPx=" + nOpenPx +
                ", nPreCPx=" + nPreCPx +
                ", nSID=" + nSID +
                ", _id='" + _id + '\'' +
                ", stockList='" + stockList + '\'' +
                ", stockName='" + stockName + '\'' +
                ", up=" + up +
                '}';
    }
}
