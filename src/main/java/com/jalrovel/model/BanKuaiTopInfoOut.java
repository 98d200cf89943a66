/*
 * Single-field wrapper holding a BanKuaiTopInfo under the name BlockShort.
 */
package com.jalrovel.model;

import java.io.Serializable;

public class BanKuaiTopInfoOut implements Serializable {
    public BanKuaiTopInfo BlockShort;
}
