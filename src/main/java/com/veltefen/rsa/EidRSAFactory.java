/*
 * Entry point that returns the RSA account service, with a new key pair made on each call.
 */
package com.veltefen.rsa;

public class EidRSAFactory {


    /**
     * 获取eid rsa 服务实例
     */
    public static EIDBrokerageAccount getEidRSAForAccount(){
        return EidImplForRSA.newInstance();
    }
}
