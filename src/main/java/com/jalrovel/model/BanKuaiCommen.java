/*
 * Plain serializable holder with no behavior: names, ids and change values are Strings, prices and
 * highs/lows are floats, and larger amounts are doubles.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiCommen implements Serializable {
    public String banKuaiName;
    public String banKuaiId;
    public String banKuaiZhangFu;
    public float banKuaiPrice;

    public String lzStockName;
    public String lzStockZhangfu;

    public float lastClose;
    public double hsl;
    public double totalE;
    public double nowOpen;
    public double totoalShou;

    public float highest;
    public float lowest;

    public String zjliuru;

}
