/*
 * Hands a caller-supplied SignAlgInfo, whose alg starts null, to api.getSignAlg and returns its
 * long result.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

public class GetSignAlg extends BaseApi {
    /**
     * @描述 获取签名算法
     * @响应参数 签名算法类型
     */

    public static long execute(Constants.SignAlgInfo bSignAlgInfo) {
        return api.getSignAlg(bSignAlgInfo);
    }
}
