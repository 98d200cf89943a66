/*
 * Serializable pair of token info and user info with plain getters and setters that keep the
 * underscore field names. The no-argument constructor leaves both parts null, and toString nests
 * each part's own toString.
 */
package com.valleno.accountmanager.modal;

import java.io.Serializable;

public class UserData implements Serializable {

    private TokenInfo token_info;
    private UserInfo user_info;

    public UserData(){

    }

    public UserData(TokenInfo token_info, UserInfo user_info) {
        this.token_info = token_info;
        this.user_info = user_info;
    }

    public TokenInfo getToken_info() {
        return token_info;
    }

    public void setToken_info(TokenInfo token_info) {
        this.token_info = token_info;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "token_info=" + token_info +
                ", user_info=" + user_info +
                '}';
    }
}
