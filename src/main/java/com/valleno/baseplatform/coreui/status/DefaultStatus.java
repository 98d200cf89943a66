/*
 * String keys naming the UI status states: loading, no network, logic failure, server error, local
 * error and empty.
 */
package com.valleno.baseplatform.coreui.status;

public class DefaultStatus {
    public static final String STATUS_LOADING = "base_loading";
    public final static String STATUS_NETOFF = "netoff"; // 没有网络
    public final static String STATUS_LOGIC_FAIL = "logic-fail";//逻辑错误
    public final static String STATUS_SERVER_ERROR = "server-error";// 服务端错误
    public final static String STATUS_lOCAL_ERROR = "local-error";
    public final static String STATUS_EMPTY = "empty";
}
