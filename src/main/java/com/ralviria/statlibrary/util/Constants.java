/*
 * Constants for the statistics library: its build version as text and as a number, a default
 * request interval, log-server URLs for interval queries and monitoring, and a log tag. The
 * monitor URL alone is not final, so it can be reassigned at run time.
 */
package com.ralviria.statlibrary.util;

public class Constants {
    // 版本号
    public static final String BUILD_VERSION = "2.0.1";
    public static final int BUILD_VERSION_NUMBER = 200;

    // 请求间隔
    public static final int DEFAULT_INTERVAL_TIME = 9999;

    // 默认的logging server 的地址
    // 上报周期的url
    public static final String LOG_SERVER_INTERVAL_URL = "http://log.example:8980/univ/intervalquery?";
    // 用户设置的默认url
    public static String LOG_SERVER_MONITOR_URL = "http://log.example:8980/univ/monitorclient?";

    // TAG
    public static final String LOG_TAG = "KSY_ANDROID_LOG";
}
