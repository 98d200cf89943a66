/*
 * Wraps a response made of an integer code, a message and one SuggestCangwei payload. The payload
 * holds a float position, a strategy text and a date string. Both levels are serializable beans
 * whose accessors only read and assign public fields.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class SuggestCangweiModel implements Serializable {


    public int code;
    public String message;
    public SuggestCangwei data;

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

    public SuggestCangwei getData() {
        return data;
    }

    public void setData(SuggestCangwei data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing
     * SuggestCangweiModel and must be created as outer.new SuggestCangwei(); serializing it also
     * serializes that outer object.
     */
    public class SuggestCangwei implements Serializable {
        public float position;//今日仓位
        public String marketStrategys;//今日建议
        /**
         * Kept as plain text; no date parsing or format check happens here.
         */
        public String date;//最近一个交易日期

        public float getPosition() {
            return position;
        }

        public void setPosition(float position) {
            this.position = position;
        }

        public String getMarketStrategys() {
            return marketStrategys;
        }

        public void setMarketStrategys(String marketStrategys) {
            this.marketStrategys = marketStrategys;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
