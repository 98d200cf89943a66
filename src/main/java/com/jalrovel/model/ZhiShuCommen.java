package com.jalrovel.model;

import java.io.Serializable;

/**
 * Every value, the price included, is held as a String. Nothing here parses or checks it.
 */
public class ZhiShuCommen implements Serializable{

    public String name;//指数名称
    public String indexid;//code码
    public String newPrice;//指数当前价格
    public String zhangFu;//涨幅
    public String zhangE;//涨额

}
