package com.valleno.nniu.domain;

import java.io.Serializable;

/**
 * Description: 量化策略的bean类
 *
 */
public class QuantizationStrategData implements Serializable{

    private String yield;
    private String strategyName; //策略名称
    private String subscribeNum; //关注人数

    public QuantizationStrategData() {

    }

    public QuantizationStrategData(String yield, String strategyName, String subscribeNum) {
        this.yield = yield;
        this.strategyName = strategyName;
        this.subscribeNum = subscribeNum;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    public String getStrategyName() {
        return strategyName;
    }

    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

    public String getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(String subscribeNum) {
        this.subscribeNum = subscribeNum;
    }
}
