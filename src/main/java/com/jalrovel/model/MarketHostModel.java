/*
 * Pairs an int code with a MarketHost payload that holds seven lists: ZhiShu entries, two BanKuai
 * lists and four StockInfo lists.
 */
package com.jalrovel.model;

import java.io.Serializable;
import java.util.List;

//行情沪深实体类
public class MarketHostModel implements Serializable {
    public int code;
    public MarketHost data;

    /**
     * Declared as an inner class, not a static one, so each MarketHost keeps a reference to an
     * enclosing MarketHostModel.
     */
    public class MarketHost implements Serializable {
        public List<ZhiShu> InfoList;//指数
        public List<BanKuai> HotBlockList;//热门板块
        public List<BanKuai> ConBlockList;//概念板块
        public List<StockInfo> IncrList;//股价频繁涨
        public List<StockInfo> DeclList;//股价频繁跌
        public List<StockInfo> InflowList;//资金流入榜
        public List<StockInfo> OutflowList;//资金撤出榜
    }
}
