/*
 * Top-level response pairing a status code with an Optioal payload; nothing here ties the two
 * together.
 */
package com.jalrovel.modal.sz;

public class OptionalRoot {
    private int code; //errorCode错误码 0-成功 非0-失败

    private Optioal data; //涨跌幅数据

    public OptionalRoot(int code, Optioal data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Leaves code at 0 and data null, so an unset instance reads as success with no payload.
     */
    public OptionalRoot() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Optioal getData() {
        return data;
    }

    public void setData(Optioal data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OptionalRoot{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
