/*
 * Forwards a private key operation to api.privateKeyCalc and returns its long; the parameters
 * match PublicKeyCalc exactly, and any result can only land in one of the two passed byte arrays.
 */
package com.cyletra.eid.sdk.idspapi.entity;

import com.cyletra.eid.sdk.data.eiduai.Constants;
import com.cyletra.eid.sdk.idspapi.impl.BaseApi;

public class PrivateKeyCalc extends BaseApi {
    /**
     * @描述 私钥运算
     */

    public static long execute( byte[]uchFID, boolean bIsTempKey, Constants.TEID_KEY_TYPE ulKeyUsage,
                               byte[]bEncryptedData,byte[]bInputData) {
        return api.privateKeyCalc(uchFID,bIsTempKey,ulKeyUsage,bEncryptedData,bInputData);
    }
}
