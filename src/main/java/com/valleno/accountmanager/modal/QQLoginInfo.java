/*
 * Carries the result of a QQ login authorization as plain fields with getters and setters.
 */
package com.valleno.accountmanager.modal;

/**
 * QQ 登录授权返回：openid、access_token、expires_in
 */
public class QQLoginInfo {

    private String openid;
    private String access_token;
    /**
     * Held as a long and left at 0 when never set.
     */
    private long expires_in;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
