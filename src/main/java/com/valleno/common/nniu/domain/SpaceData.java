/*
 * Describes a spacer by height, width and color; height starts at 16, while the constructor sets
 * width and color to -1 instead of Java's default 0, and each setter returns this for chaining.
 */
package com.valleno.common.nniu.domain;

public class SpaceData {
    public int mHeight = 16;
    public int mSpaceWidth;
    public int mColor;

    public SpaceData() {
        mSpaceWidth = -1;
        mColor = -1;
    }

    public SpaceData setHeight(int height) {
        mHeight = height;
        return this;
    }

    public SpaceData setColor(int color) {
        this.mColor = color;
        return this;
    }

    public SpaceData setSpaceWidth(int spaceWidth) {
        this.mSpaceWidth = spaceWidth;
        return this;
    }
}
