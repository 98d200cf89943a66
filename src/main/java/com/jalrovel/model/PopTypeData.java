/*
 * Pairs a String name with an int type. The only constructor requires both values, and setters can
 * change either afterwards; unlike most model classes here, it is not Serializable.
 */
package com.jalrovel.model;

public class PopTypeData {

    private String name;//类型名称
    private int type;//行情类型


    public PopTypeData(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
