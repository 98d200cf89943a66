/*
 * Forwards the id and certificate type to api.getCertInfo and returns its long result; the
 * caller-supplied CertInfo is the only other channel for output.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.CertInfo;
import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

public class GetCertInfo extends BaseApi {

    /**
     * @描述 获取证书信息
     * @请求参数 证书id，证书类型
     * @响应参数 证书信息
     */

    public static long execute(byte[]pID, Constants.TEID_KEY_TYPE uiCertType, CertInfo CertInfo) {
        return api.getCertInfo(pID, uiCertType,CertInfo);
    }
}
