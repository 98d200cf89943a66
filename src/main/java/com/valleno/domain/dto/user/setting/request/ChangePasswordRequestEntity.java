/*
 * Carries two strings, old and password; both stay null until set, and the class neither checks
 * nor changes them.
 */
package com.valleno.domain.dto.user.setting.request;

import java.io.Serializable;

public class ChangePasswordRequestEntity implements Serializable {
    private String old;
    private String password;

    public String getOld() {
        return old;
    }

    public void setOld(String old) {
        this.old = old;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
