/*
 * Keeps a subtitle's type, name, click flag, icon resource and color. They are set through four
 * constructors or plain void setters, which cannot be chained.
 */
package com.valleno.common.nniu.domain;

public class CommonSubTitleData {
    private int type;
    private String name;
    private boolean isClickable;
    private int iconResId;
    /**
     * The icon and color stay 0 unless the three-argument constructor or their setters set them.
     */
    private int subTitleColor;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets only the name; type is 0 and the entry is not clickable.
     */
    public CommonSubTitleData(String name) {
        this.name = name;
    }

    public CommonSubTitleData(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public CommonSubTitleData(String name, boolean isClickable) {
        this.name = name;
        this.isClickable = isClickable;
    }

    /**
     * Sets name, icon and color; isClickable stays false and type stays 0.
     */
    public CommonSubTitleData(String name, int iconResId, int subTitleColor) {
        this.name = name;
        this.iconResId = iconResId;
        this.subTitleColor = subTitleColor;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getSubTitleColor() {
        return subTitleColor;
    }

    public void setSubTitleColor(int subTitleColor) {
        this.subTitleColor = subTitleColor;
    }
}
