/*
 * Shared keys and values for ad caching and ad completion. AD_COMPLETE_OK, AD_COMPLETE_NO and
 * position are non-final statics, so any code can change them.
 */
package com.valleno.nniu.constants;

public class APPConstants {
    public final static String AD_CACHE_STRATEGY = "ad_cache_strategy";
    public final static String AD_CACHE_DATA = "ad_cache_data";
    public final static String AD_CACHE_VERSION = "ad_cache_version";

    public final static String AD_COMPLETE = "AD_COMPLETE";
    public static int AD_COMPLETE_OK = 1;
    public static int AD_COMPLETE_NO = 0;
    public static int position = 0;
}
