/*
 * Wraps an int code with one Optioal payload and forms the outer level of the OptionalRoot,
 * Optioal, STList nesting; it only stores and prints the two values.
 */
package com.jalrovel.model.sz;

public class OptionalRoot {
    private int code;
    private Optioal data;

    public OptionalRoot(int code,Optioal data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Leaves code at 0 and data null until the setters run.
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
