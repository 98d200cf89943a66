/*
 * Maps the past-sessions reply into nested beans: the top level holds code, message and data, data
 * holds the rows list, and each row carries three int values for one session.
 */
package com.valleno.nniulive.domain;

import java.util.List;

/**
 * 直播间往期记录接口返回：data.rows 为每一期的日期、互动数和人气
 */
public class HistoryLiveResultEntity {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested classes are static so they can be created on their own, without an enclosing
     * instance; rows stays null until setRows is called.
     */
    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * The date is an int, not text, so any display form must be built by the reader.
             */
            private int date;
            private int interact;
            /**
             * Unlike the other fields, this one keeps its snake_case name, as do its getter and
             * setter.
             */
            private int visitor_count;

            public int getDate() {
                return date;
            }

            public void setDate(int date) {
                this.date = date;
            }

            public int getInteract() {
                return interact;
            }

            public void setInteract(int interact) {
                this.interact = interact;
            }

            public int getVisitor_count() {
                return visitor_count;
            }

            public void setVisitor_count(int visitor_count) {
                this.visitor_count = visitor_count;
            }
        }
    }
}
