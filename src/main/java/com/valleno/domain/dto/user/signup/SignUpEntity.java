/*
 * Groups a name, a password and a token as three strings; nothing here links the token to the
 * other two or checks any value, and all start null.
 */
package com.valleno.domain.dto.user.signup;

import java.io.Serializable;

public class SignUpEntity implements Serializable {
    private String name;
    private String password;
    private String token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
