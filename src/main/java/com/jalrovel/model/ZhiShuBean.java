/*
 * Serializable wrapper carrying a list of ZhiShu rows in a public field named List.
 */
package com.jalrovel.model;

import java.io.Serializable;
import java.util.List;

public class ZhiShuBean implements Serializable{
    public List<ZhiShu> List;

    public List<ZhiShu> getList() {
        return List;
    }

    public void setList(List<ZhiShu> list) {
        this.List = list;
    }
}
