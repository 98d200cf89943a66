/*
 * Forwards a hash algorithm code and the input bytes to api.hash and returns its long; a digest
 * can only come back through the ByteResult argument.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.ByteResult;
import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

public class Hash extends BaseApi {
    /**
     * @描述 Hash数据
     * @请求参数 哈希算法，需哈希的数据，
     * @响应参数 哈希后的数据
     */

    public static long execute(Constants.TEID_HASH_ALG thaAlg,byte[] bData ,ByteResult bHashValue) {
        return api.hash(thaAlg,bData,bHashValue);
    }
}
