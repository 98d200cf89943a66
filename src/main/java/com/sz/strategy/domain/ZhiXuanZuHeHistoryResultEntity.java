/*
 * Models one page of a 智选组合's history. The outer entity adds a data payload to what
 * BaseResultEntity carries, and ZhiXuanZuHeHistoryData holds this page's records plus hasNext. No
 * page number is part of the reply, so whoever asks for the next page has to track it.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import com.valleno.domain.dto.BaseResultEntity;
import java.util.List;

/**
 * One page of a 智选组合's past position changes.
 */
public class ZhiXuanZuHeHistoryResultEntity extends BaseResultEntity {
    private ZhiXuanZuHeHistoryData data;

    public ZhiXuanZuHeHistoryData getData() {
        return data;
    }

    public void setData(ZhiXuanZuHeHistoryData data) {
        this.data = data;
    }

    public static class ZhiXuanZuHeHistoryData implements Serializable {
        private List<RecordsBean> records;
        /**
         * A reply without this key leaves false, which reads as the last page.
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
         * state "0" moves in, any other value moves out.
         */
        public static class RecordsBean implements Serializable {
            private String name;
            private String code;
            private double price;
            /**
             * state is a String here, so the "0" test must compare text; the same kind of flag in
             * ZhiXuanZuHeTiaoCangData is an int, and records cannot be copied between the two
             * without converting it.
             */
            private String state;
            private String date;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
