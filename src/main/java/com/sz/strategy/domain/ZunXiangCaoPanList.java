/*
 * Serializable holder for a single ZunXiangCaoPanData list, which is null until setDataList stores
 * the caller's list itself.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

public class ZunXiangCaoPanList implements Serializable {
    private List<ZunXiangCaoPanData> dataList;

    public List<ZunXiangCaoPanData> getDataList() {
        return dataList;
    }

    public void setDataList(List<ZunXiangCaoPanData> dataList) {
        this.dataList = dataList;
    }
}
