package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One tag of a 尊享操盘 or 量化金股 card.
 */
public class Label implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
