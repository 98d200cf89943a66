/*
 * Describes one page of past picks: the answer fields, then a data bean with date-grouped records
 * and a flag that tells whether another page exists.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import com.valleno.domain.dto.BaseResultEntity;
import java.util.List;

/**
 * One page of a 量化金股 pool's past picks, grouped by date.
 */
public class LiangHuaJinGuHistoryResultEntity extends BaseResultEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Records are kept in the order received; nothing here sorts them or merges records that
         * share a date.
         */
        private List<RecordsBean> records;
        /**
         * False by default, so an answer that lacks the flag reads as the last page.
         */
        private boolean hasNext;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        /**
         * One date with the stocks picked on it; the date is text, and the list stays null until
         * set.
         */
        public static class RecordsBean implements Serializable {
            private String date;
            private List<LiangHuaJinGuHistoryData> stocks;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<LiangHuaJinGuHistoryData> getStocks() {
                return stocks;
            }

            public void setStocks(List<LiangHuaJinGuHistoryData> stocks) {
                this.stocks = stocks;
            }
        }
    }
}
