/*
 * Holds one public title string, set by the constructor, by setTitle or directly; the no-argument
 * constructor leaves it null.
 */
package com.valleno.common.nniu.domain;

/**
 * <p>
 * des:只有一行文字的标题
 */

public class OneTitleData {
    public OneTitleData() {
    }

    public OneTitleData(String title) {
        this.title = title;
    }

    public String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
