/*
 * Serializable holder of three strings, _id, adviser and category, each with a plain getter and
 * setter; all start null and no value is checked.
 */
package com.valleno.common.nniu.domain;

import java.io.Serializable;

public class ImageSwitchBean1 implements Serializable {

    private String _id;
    private String adviser;
    private String category;
    public String get_id() {
        return _id;
    }
    public void set_id(String _id) {
        this._id = _id;
    }
    public String getAdviser() {
        return adviser;
    }
    public void setAdviser(String adviser) {
        this.adviser = adviser;
    }
    public String getCategory() {
        return category;
    }
    public void setCategory(String category) {
        this.category = category;
    }

}
