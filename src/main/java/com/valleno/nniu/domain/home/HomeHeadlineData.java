/*
 * Holds one ticker headline as an id string and a title string, with no logic beyond the getters
 * and setters.
 */
package com.valleno.nniu.domain.home;

import java.io.Serializable;

/**
 * A headline of the home tab's news ticker.
 */
public class HomeHeadlineData implements Serializable {
    /**
     * The accessors get_id and set_id keep the leading underscore of the field name.
     */
    private String _id;
    private String title;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
