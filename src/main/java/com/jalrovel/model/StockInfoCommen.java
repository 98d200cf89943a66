package com.jalrovel.model;

import java.io.Serializable;

/**
 * All values are Strings, numbers included, unlike the double and long fields of StockInfo.
 * Nothing here parses or validates them.
 */
public class StockInfoCommen implements Serializable{

    public String stockCjl;//成交量
    public String stockCje;//成交额
    public String minPrice;//最低
    public String maxPrice;//最高
    public String shiYin;//市盈率
    public String huanShou;//换手
    public String liuRu;//流入
    public String liangBi;//量比
    public String zhangFu;//涨幅
    public String zhangE;//涨额
    public String stockName;//股票名称
    public String stockId;
    public String stockPrice;//股价
    public String shiJinLv;//市净率
    public String closePrice;//收盘
    public String openPrice;//开盘

}
