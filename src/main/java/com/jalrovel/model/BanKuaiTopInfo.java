/*
 * Eight public String fields, price values included, kept as unparsed text; BanKuaiTopInfoOut
 * wraps one instance.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiTopInfo implements Serializable {
    public String nLastPx;
    public String nOpenPx;
    public String nHighPx;
    public String nLowPx;
    public String nPreClosePx;
    public String llValue;
    public String szBlockName;
    public String nBlockID;
}
