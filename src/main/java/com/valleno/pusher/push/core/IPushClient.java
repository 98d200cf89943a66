/*
 * Client-side push operations: set a context, register and unregister for push, and add or remove
 * tags and aliases on the push service.
 */
package com.valleno.pusher.push.core;

import android.content.Context;

/**
 * Push服务的客户端访问的API
 */

public interface IPushClient {
    /**
     * 初始化
     */
    void initContext(Context context);

    /**
     * 开启推送
     */
    void register();

    /**
     * 关闭推送
     */
    void unRegister();

    /**
     * Tags and aliases are passed as single strings, one per call.
     */
    void addTag(String tag);

    void deleteTag(String tag);

    void bindAlias(String alias);

    void unBindAlias(String alias);
}
