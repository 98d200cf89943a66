/*
 * Holds five string values (user_id, passwd, auth_code, image_code and push_msg) in a mutable bean
 * with no validation: the five-argument constructor sets them all in that order, the getters
 * return whatever reference was stored, and toString renders every field in declaration order.
 */
package com.valleno.accountmanager.request;

public class AccountRequest {

    private String user_id;
    private String passwd;
    private String auth_code;
    private String image_code;
    private String push_msg;

    public AccountRequest(String user_id, String passwd, String auth_code, String image_code, String push_msg) {
        this.user_id = user_id;
        this.passwd = passwd;
        this.auth_code = auth_code;
        this.image_code = image_code;
        this.push_msg = push_msg;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public AccountRequest() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getImage_code() {
        return image_code;
    }

    public void setImage_code(String image_code) {
        this.image_code = image_code;
    }

    public String getPush_msg() {
        return push_msg;
    }

    public void setPush_msg(String push_msg) {
        this.push_msg = push_msg;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a null field shows as 'null' and looks the
        // same as the literal text null.
        return "AccountRequest{" +
                "user_id='" + user_id + '\'' +
                ", passwd='" + passwd + '\'' +
                ", auth_code='" + auth_code + '\'' +
                ", image_code='" + image_code + '\'' +
                ", push_msg='" + push_msg + '\'' +
                '}';
    }
}
