/*
 * Static wrapper that forwards a certificate query to the inherited api object and returns its
 * long result unchanged; any certificate data can only come back through the ByteResult.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.ByteResult;
import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

public class GetCert extends BaseApi {
    /**
     * @描述 查询证书
     * @响应参数 证书数据
     */

    public static long execute(byte[]pID, Constants.TEID_KEY_TYPE ulFileType, ByteResult p1ucBuffer) {
        return api.getCert(pID, ulFileType,p1ucBuffer);
    }
}
