/*
 * Forwards the key id and usage to api.readPublicKey with a caller-supplied TEID_PUBLIC_KEY, whose
 * constructor already allocated zeroed arrays, and returns its long.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

public class ReadPublicKey extends BaseApi {
    /**
     * @描述 读公钥
     * @请求参数 密钥标识ID，密钥类型
     * @响应参数 公钥
     */

    public static long execute(byte[] uchFID,Constants.TEID_KEY_TYPE ulKeyUsage,Constants.TEID_PUBLIC_KEY pucBuffer) {
        return api.readPublicKey(uchFID,ulKeyUsage,pucBuffer);
    }
}
