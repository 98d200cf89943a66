/*
 * Wraps an FHData with the category name and colour shown beside it; the colour is kept as a
 * String, and nothing here parses or checks it.
 */
package com.valleno.domain.dto;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

/**
 * A magazine row: the news item with its category name and colour.
 */
public class MagazineBean implements Serializable, IRecyclerData {
    private String categoryName;
    private String color;
    /**
     * Held by reference: the setter stores the given FHData itself, not a copy.
     */
    private FHData data;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public FHData getData() {
        return data;
    }

    public void setData(FHData data) {
        this.data = data;
    }
}
