/*
 * Three public fields and no methods; here nSID is a String.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class State implements Serializable {
    public String nSID;
    public int nTime;
    public int nTradingPhase;
}
