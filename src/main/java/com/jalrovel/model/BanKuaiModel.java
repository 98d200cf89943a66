/*
 * Pairs an int code with a BanKuaiBean data payload.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiModel implements Serializable {
    public int code;
    public BanKuaiBean data;
}
