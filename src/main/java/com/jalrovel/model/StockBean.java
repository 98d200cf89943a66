/*
 * Pairs an int code with a StockModel, an inner class needing an enclosing StockBean, holding four
 * ints and a StockInfo list.
 */
package com.jalrovel.model;

import java.io.Serializable;
import java.util.List;

public class StockBean implements Serializable {
    public int code;
    public StockModel data;


    public class StockModel implements Serializable {
        public int FieldID;
        public int SetID;
        public int Total;
        public int Num;
        public List<StockInfo> List;


    }
}
