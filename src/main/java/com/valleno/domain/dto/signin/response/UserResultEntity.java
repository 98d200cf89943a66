/*
 * Wraps a UserEntity together with a long code in a Serializable bean, either built from both
 * values or left empty and filled through setters.
 */
package com.valleno.domain.dto.signin.response;

import java.io.Serializable;

public class UserResultEntity implements Serializable {
    /**
     * Fixed serialVersionUID, so serialized forms stay compatible while it is left unchanged.
     */
    private static final long serialVersionUID = 2113735424;

    private UserEntity userEntity;

    /**
     * A long here, whereas the research report result types keep their code as an int.
     */
    private long code;

    public UserEntity getUserEntity() {
        return this.userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    public long getCode() {
        return this.code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public UserResultEntity(
            UserEntity userEntity
            , long code
    ) {
        this.userEntity = userEntity;
        this.code = code;
    }

    public UserResultEntity() {
    }

    @Override
    public String toString() {
        return "UserResultEntity ["
                + "userEntity = " + userEntity
                + ", code = " + code
                + "]";

    }

}
