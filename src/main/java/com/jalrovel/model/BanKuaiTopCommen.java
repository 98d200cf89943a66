/*
 * Eight public String fields, numbers included, all held as text with no parsing or behavior.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiTopCommen implements Serializable {
    public String nowPrice;
    public String stockId;
    public String stockName;
    public String max;
    public String min;
    public String open;
    public String close;
    public String cje;

}
