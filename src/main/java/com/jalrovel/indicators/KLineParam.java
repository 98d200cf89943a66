package com.jalrovel.indicators;

import com.jalrovel.model.local.CandleData;

/**
 * One candle as placed on screen by KlineView: its data, its index in the full list, its left and
 * right edges and its centre x.
 */
public class KLineParam {
    public CandleData candelData;
    public int index;
    public float l;
    public float r;
    public float yx;
}
