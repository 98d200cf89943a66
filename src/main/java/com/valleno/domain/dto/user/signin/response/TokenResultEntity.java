/*
 * Response that carries a token payload together with the status code inherited from
 * BaseResultEntity. The data field holds the token, and toString prints it next to the value of
 * getCode().
 */
package com.valleno.domain.dto.user.signin.response;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.io.Serializable;

public class TokenResultEntity extends BaseResultEntity implements Serializable{

    /**
     * Fixed serialization id for this response type.
     */
    private static final long serialVersionUID = 1770556670L;

    private TokenEntity data;

    public TokenEntity getData() {

        return data;
    }

    public void setData(TokenEntity data) {

        this.data = data;
    }

    public TokenResultEntity() {}

    public TokenResultEntity(TokenEntity data) {

        this.data = data;
    }

	@Override
	public String toString() {

		// The code comes through the inherited getter, because this class has no code field of its
		// own.
		return "TokenResultEntity [data = " + data + ", code = " + getCode() + "]";
	}
}
