/*
 * Passes the id and a caller-created TEID_CONTAINER_INFO, which starts with null algorithms and
 * zero flags, to api.getContainerInfo and returns its long.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

public class GetContainerInfo extends BaseApi {
    /**
     * @描述 获取容器信息
     * @请求参数 id,容器info信息
     * @响应参数 info信息
     */

    public static long execute(byte[]pID, Constants.TEID_CONTAINER_INFO p1TeContainerInfo) {
        return api.getContainerInfo(pID,p1TeContainerInfo);
    }
}
