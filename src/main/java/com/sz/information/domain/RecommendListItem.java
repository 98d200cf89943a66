/*
 * Serializable list item with title, name, time and image URL strings, plus rata as an int and
 * rata_string as a String.
 */
package com.sz.information.domain;

import java.io.Serializable;

public class RecommendListItem implements Serializable {

    private String title;
    private String name;
    private String rata_string;
    private String time;
    private int rata;
    private String imagUrl;

    public String getRata_string() {
        return rata_string;
    }

    public void setRata_string(String rata_string) {
        this.rata_string = rata_string;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRata() {
        return rata;
    }

    public void setRata(int rata) {
        this.rata = rata;
    }

    public String getImagUrl() {
        return imagUrl;
    }

    public void setImagUrl(String imagUrl) {
        this.imagUrl = imagUrl;
    }

    /**
     * The parameters follow the field declaration order; since no no-argument constructor is
     * declared, every new instance needs all six values, and rata and rata_string are set
     * separately, with nothing keeping them in step.
     */
    public RecommendListItem(String title, String name, String rata_string, String time, int rata, String imagUrl) {
        super();
        this.title = title;
        this.name = name;
        this.rata_string = rata_string;
        this.time = time;
        this.rata = rata;
        this.imagUrl = imagUrl;
    }


}
