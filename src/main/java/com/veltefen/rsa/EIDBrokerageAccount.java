/*
 * Declares two operations that both fail with EidCardException: one takes the card, PIN, device
 * number, time and agency name and address and returns JSON, and the other takes an authorization
 * code and returns a string.
 */
package com.veltefen.rsa;

import com.veltefen.sdk.EidCard;
import com.veltefen.sdk.EidCardException;

import org.json.JSONObject;

/**
 * eID 券商开户：卡片签名并生成设备密钥对与证书请求，之后以设备私钥签授权码
 */
public interface EIDBrokerageAccount {
    JSONObject eIDBrokerageAccountForHK(EidCard eidCard, String pin, String deviceNum, String gmtime, String agencyName, String agencyAddr) throws EidCardException;

    String eIDSignCertificate(String authCode) throws EidCardException;
}
