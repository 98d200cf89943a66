/*
 * Holds the three column titles of a list header; they are set together through the constructor
 * and can be changed later through the setters.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * Three column titles of a list.
 */
public class ListTitle3Data implements Serializable {
    private String titleName1;
    private String titleName2;
    private String titleName3;

    public String getTitleName1() {
        return titleName1;
    }

    public void setTitleName1(String titleName1) {
        this.titleName1 = titleName1;
    }

    public String getTitleName2() {
        return titleName2;
    }

    public void setTitleName2(String titleName2) {
        this.titleName2 = titleName2;
    }

    public String getTitleName3() {
        return titleName3;
    }

    public void setTitleName3(String titleName3) {
        this.titleName3 = titleName3;
    }

    /**
     * The only constructor, so every instance starts with three titles, taken in column order; a
     * mapper that needs a no-argument constructor cannot create this type.
     */
    public ListTitle3Data(String titleName1, String titleName2, String titleName3) {
        this.titleName1 = titleName1;
        this.titleName2 = titleName2;
        this.titleName3 = titleName3;
    }
}
