/*
 * A Serializable bean for one category: its id, name, assort type and colour, each with a plain
 * getter and setter.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * One CMS category. assort 1 marks a magazine category; color tints its label.
 */
public class CmsCategoryData implements Serializable {
    private String category_id;
    private String name;
    /**
     * An unset value reads as 0, which is not the magazine value 1.
     */
    private int assort;
    private String color;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAssort() {
        return assort;
    }

    public void setAssort(int assort) {
        this.assort = assort;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
