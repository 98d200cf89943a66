/*
 * Extends BaseResultEntity with one data field of type UserData, which is null until setData runs.
 */
package com.valleno.domain.dto.user.signin.response;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

public class SignInResultEntity extends BaseResultEntity implements Serializable {
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }
}
