/*
 * Holds one tag of a flash news item as an id and a display name, both kept as text.
 */
package com.sz.information.domain;

import java.io.Serializable;

/**
 * One tag of a flash news item.
 */
public class FNTag implements Serializable {
    private String tag_id;
    private String tag_name;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
