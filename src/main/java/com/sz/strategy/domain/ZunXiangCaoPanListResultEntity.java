/*
 * Wraps one page of the operate-item list response: the fields inherited from BaseResultEntity sit
 * beside a data object holding the page. No checks are made, so data, and the list inside it, stay
 * null when the JSON leaves them out.
 */
package com.sz.strategy.domain;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class ZunXiangCaoPanListResultEntity extends BaseResultEntity implements Serializable {
    private ZunXiangCaoPanList data;

    public ZunXiangCaoPanList getData() {
        return data;
    }

    public void setData(ZunXiangCaoPanList data) {
        this.data = data;
    }

    public static class ZunXiangCaoPanList {
        /**
         * A primitive boolean, so an absent flag reads as false, meaning no further page.
         */
        private boolean hasNext;
        private List<ZunXiangCaoPanListData> operateList;

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public List<ZunXiangCaoPanListData> getOperateList() {
            return operateList;
        }

        public void setOperateList(List<ZunXiangCaoPanListData> operateList) {
            this.operateList = operateList;
        }

    }
}
