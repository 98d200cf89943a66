/*
 * Keeps user_id, passwd and sms_code as plain mutable strings; the three-argument constructor
 * takes them in that order, the setters replace them one at a time, and nothing is checked or
 * trimmed.
 */
package com.valleno.accountmanager.request;

public class ResetPassWdRequest {

    private String user_id ;
    private String passwd ;
    private String sms_code;

    public ResetPassWdRequest(String user_id, String passwd, String sms_code) {
        this.user_id = user_id;
        this.passwd = passwd;
        this.sms_code = sms_code;
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public ResetPassWdRequest() {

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

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with each value in single quotes.
        return "ResetPassWdRequest{" +
                "user_id='" + user_id + '\'' +
                ", passwd='" + passwd + '\'' +
                ", sms_code='" + sms_code + '\'' +
                '}';
    }
}
