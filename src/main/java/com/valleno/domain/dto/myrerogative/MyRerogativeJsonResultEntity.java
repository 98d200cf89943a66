/*
 * Top-level reply for an order query: an int code alongside a MyOrderMsgListEntity payload. It
 * does not extend BaseResultEntity, so it declares its own code field.
 */
package com.valleno.domain.dto.myrerogative;

import java.io.Serializable;

/**
 * my order result entity
 *
 */
public class MyRerogativeJsonResultEntity implements Serializable {

    /**
     * A primitive int, so a reply that never sets code reads 0.
     */
    private int code;
    private MyOrderMsgListEntity data;

    public MyRerogativeJsonResultEntity() {
    }

    public MyRerogativeJsonResultEntity(int code, MyOrderMsgListEntity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MyOrderMsgListEntity getData() {
        return data;
    }

    public void setData(MyOrderMsgListEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {

        // Nests the full toString of data, so printing one reply prints the pagination and every
        // row.
        return  "MyRerogativeJsonResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
