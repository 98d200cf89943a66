package com.jalrovel.model.yangbao;

/**
 * One column of the rating chart: how many reports gave the rating, and its name.
 */
public class PjModel {
    private int num;
    private String name;

    public PjModel() {
    }

    public PjModel(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
