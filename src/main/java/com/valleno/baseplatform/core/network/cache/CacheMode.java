package com.valleno.baseplatform.core.network.cache;

/**
 * 请求的缓存方式
 */
public enum CacheMode {
    /** 不使用缓存 */
    NO_CACHE,
    /** 先回调缓存（onCacheSuccess），再请求网络 */
    FIRST_CACHE_THEN_REQUEST
}
