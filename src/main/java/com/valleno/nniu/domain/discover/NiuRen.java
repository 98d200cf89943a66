/*
 * Wraps one page of view points as the item list held in rows. It only carries data and has no
 * paging logic of its own.
 */
package com.valleno.nniu.domain.discover;

import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;
import java.io.Serializable;
import java.util.List;

/**
 * One page of view points.
 */
public class NiuRen implements Serializable {
    /**
     * Null until set, so callers need to check it before iterating.
     */
    private List<HomeNiuRenShuoListItem> rows;

    public List<HomeNiuRenShuoListItem> getRows() {
        return rows;
    }

    public void setRows(List<HomeNiuRenShuoListItem> rows) {
        this.rows = rows;
    }

}
