/*
 * Holds one signal as a plain bean; the setters check nothing, so a type other than 1 or 2 and a
 * null content are stored unchanged.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

/**
 * One 阿牛看市 signal: type 1 for 躲避大跌, 2 for 抓住大涨.
 */
public class UpDownData implements Serializable {
    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
