package com.jalrovel.model;

import java.io.Serializable;

/**
 * 板块model
 */
public class BanKuai implements Serializable{
    /**
     * Index and id are kept as strings, so compare them as text.
     */
    public String nBlock;// 板块索引
    public String nBlockID;// 板块id
    public String szSName;// 类型
    public String szBlockName;// 名称
    public int nLongNum;// 增多股票数量
    public int nShortNum;// 增空股票数量
    public float nAveChgRate;// 平均涨幅
    public float nStockChgRate;// 涨家股票百分比
    public float nChgRatio;// 主力增仓
    public int nNum;// 成份股数量
    public double llVolume;// 成交量
    public double llValue;// 成交金额
    public double llValueOfInFlow;//净流入
}
