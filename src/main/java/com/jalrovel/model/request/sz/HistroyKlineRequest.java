/*
 * Asks for historical candles of one security, and is Serializable. The K-line type, time index,
 * count, direction and fetch method together select the window of data. Values are stored as
 * given, so callers must choose the codes listed on the fields, because the class checks none of
 * them.
 */
package com.jalrovel.model.request.sz;

import java.io.Serializable;

/**
 * 沪深历史K线请求
 */
public class HistroyKlineRequest implements Serializable {

    // 证券标识
    private int SID;
    // K 线类型，0分时，4分钟线，5日线，6周线，7月线，99多日分时
    private int Type;
    // 时间索引，最新数据发送time=-1表示是最新一条K线
    private int TimeIndex;
    // 获取k线数量
    private int Num;
    //方向，0往前获取小于索引，1往后获取大于索引，最新数据此值和Time均无效
    private int Direct;
    // 获取数据方式，0以时间为起点和方向获取历史数据，1以时间为中间值，返回获取以此时间为开始和结尾的数据
    private int method;

    /**
     * All six arguments are ints in the order sid, type, timeIndex, num, direct, method, so
     * swapping two of them still compiles. For example, (sid, 5, -1, 100, 0, 0) asks for the
     * latest 100 daily candles, and the direct value is ignored, as the field comments state.
     */
    public HistroyKlineRequest(int sid,int type, int timeIndex, int num, int direct, int method) {
        SID = sid;
        Type = type;
        TimeIndex = timeIndex;
        Num = num;
        Direct = direct;
        this.method = method;
    }

    public HistroyKlineRequest() {
    }


    public int getSID() {
        return SID;
    }

    public void setSID(int SID) {
        this.SID = SID;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getTimeIndex() {
        return TimeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        TimeIndex = timeIndex;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public int getDirect() {
        return Direct;
    }

    public void setDirect(int direct) {
        Direct = direct;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    @Override
    public String toString() {
        return "HistroyKlineRequest{" +
                "SID=" + SID +
                ", Type=" + Type +
                ", TimeIndex=" + TimeIndex +
                ", Num=" + Num +
                ", Direct=" + Direct +
                ", method=" + method +
                '}';
    }
}
