/*
 * Describes one page of stock pools: the answer fields plus a data bean with the pool list and a
 * next-page flag.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import com.valleno.domain.dto.BaseResultEntity;
import java.util.List;

/**
 * One page of 量化金股 pools.
 */
public class LiangHuaJinGuResultEntity extends BaseResultEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * One LiangHuaJinGuData row per pool.
         */
        private List<LiangHuaJinGuData> stockPools;
        /**
         * Defaults to false, so an answer with no flag ends the paging.
         */
        private boolean hasNext;

        public List<LiangHuaJinGuData> getStockPools() {
            return stockPools;
        }

        public void setStockPools(List<LiangHuaJinGuData> stockPools) {
            this.stockPools = stockPools;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }
    }
}
