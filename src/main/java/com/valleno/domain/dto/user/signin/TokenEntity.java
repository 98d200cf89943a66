/*
 * Holds four independent token strings, access_token, refresh_token, nim_accid and nim_token, each
 * null until its setter runs, so a partly filled token is possible.
 */
package com.valleno.domain.dto.user.signin;

import java.io.Serializable;

/**
 * The sign-in token, cached under "tokenkey"; nim_* are set from the answer's "im" object.
 */
public class TokenEntity implements Serializable {
    private String access_token;
    private String refresh_token;
    /**
     * The nim_ pair is set apart from the access pair; a caller must not assume one pair is
     * present because the other is.
     */
    private String nim_accid;
    private String nim_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getNim_accid() {
        return nim_accid;
    }

    public void setNim_accid(String nim_accid) {
        this.nim_accid = nim_accid;
    }

    public String getNim_token() {
        return nim_token;
    }

    public void setNim_token(String nim_token) {
        this.nim_token = nim_token;
    }
}
