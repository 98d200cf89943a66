package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One page of advisor opinions.
 */
public class NiuRen implements Serializable {
    private List<HomeNiuRenShuoListItem> rows;

    public List<HomeNiuRenShuoListItem> getRows() {
        return rows;
    }

    public void setRows(List<HomeNiuRenShuoListItem> rows) {
        this.rows = rows;
    }
}
