/*
 * Top-level envelope for the follow list: an integer code beside the FollowListDataEntity payload,
 * which in turn holds the pagination and the rows.
 */
package com.valleno.domain.dto.follow;

import java.io.Serializable;

public class FollowRootEntity implements Serializable {
    private int code;
    private FollowListDataEntity data;

    public FollowRootEntity() {
    }

    public FollowRootEntity(int code, FollowListDataEntity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FollowListDataEntity getData() {
        return data;
    }

    public void setData(FollowListDataEntity  data) {
        this.data = data;
    }

    /**
     * Prints the code and then the payload through its own toString, so the whole nested page
     * appears in one string.
     */
    @Override
    public String toString() {
        return "FollowRootEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
