package com.jalrovel.util;

/**
 * 网络开关控制类
 * @file NetModeChoice.java
 *
 */
public class NetModeChoice {
    /**
     * As a compile-time constant it is inlined into callers, so changing it needs every user
     * recompiled.
     */
    public static final boolean ISJCL = false;
}
