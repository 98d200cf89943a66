/*
 * Forwards a handle, mode, IV and the bytes in bEncryptedData to api.sessionKeyEncrypt and returns
 * its long; the caller's ArrayList<Byte> pucTEData is the only channel for the output.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.data.eiduai.KEY_HANDLE_STRUCT;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

import java.util.ArrayList;

public class SessionKeyEncrypt extends BaseApi {
    /**
     * @描述 通过会话密钥加密
     * @请求参数 密钥句柄，密钥运算模式，IV向量，需要加密的数据
     * @响应参数 加密后的数据
     */

    public static long execute( KEY_HANDLE_STRUCT hKey,Constants.TEID_SYMMERTIC_MODE ulMode,byte[]pucIV,
                                byte[] bEncryptedData,ArrayList<Byte> pucTEData) {
        return api.sessionKeyEncrypt(hKey,ulMode,pucIV,bEncryptedData,pucTEData);
    }
}
