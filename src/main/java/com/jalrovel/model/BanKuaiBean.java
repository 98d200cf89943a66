/*
 * Holds a list of BanKuai entries plus a count, a total and two integer codes.
 */
package com.jalrovel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 板块总model
 */
public class BanKuaiBean implements Serializable{
    public List<BanKuai> List; // 板块数据
    public int num;//前端需要的板块数量
    public int Total;//场内总板块数量
    public int Classify;
    public int FieldID;
}
