/*
 * Pairs an int code with a BanKuaiTopInfoOut data payload.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiInfo implements Serializable {

    public int code;
    public BanKuaiTopInfoOut data;

}
