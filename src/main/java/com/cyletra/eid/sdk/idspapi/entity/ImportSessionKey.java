/*
 * Forwards a session key import to api.importSessionKey unchanged and returns its long. The key
 * length travels as a byte array rather than an int, and the handle is the same KEY_HANDLE_STRUCT
 * type both session key cipher wrappers take.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.data.eiduai.KEY_HANDLE_STRUCT;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

public class ImportSessionKey extends BaseApi {
    /**
     * @描述 导入会话密钥
     * @响应参数 密钥句柄
     */

    public static long execute(Constants.TEID_SYMMERTIC_ALG eSession2uchAlg,byte[] ulSessionKeyLength,byte[] uchSession,
                               Constants.TEID_KEY_TYPE ulUsage, Constants.TEID_END_ORDER ulByteOrder,
                               KEY_HANDLE_STRUCT key) {
        return api.importSessionKey(eSession2uchAlg,ulSessionKeyLength,uchSession,ulUsage,ulByteOrder,key);
    }
}
