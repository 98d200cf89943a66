/*
 * Forwards a handle, mode, IV and encrypted bytes to api.sessionKeyDecrypt and returns its long.
 * Any plaintext can only come back through the caller's ArrayList<Byte>, which holds boxed Byte
 * values, not a byte array.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.data.eiduai.KEY_HANDLE_STRUCT;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

import java.util.ArrayList;

public class SessionKeyDecrypt extends BaseApi {
    /**
     * @描述 通过会话密钥解密
     * @请求参数 密钥句柄，密钥运算模式，IV向量，待解密数据
     * @响应参数 解密后的数据
     */

    public static long execute(KEY_HANDLE_STRUCT hKey,Constants.TEID_SYMMERTIC_MODE ulMode,byte[] pucIV,
                               byte[]uchEncryptedData,ArrayList<Byte> uchInputData ) {
        return api.sessionKeyDecrypt(hKey,ulMode,pucIV,uchEncryptedData,uchInputData );
    }
}
