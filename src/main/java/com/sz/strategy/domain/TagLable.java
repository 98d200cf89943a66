package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One tag of a 智选组合 card.
 */
public class TagLable implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
