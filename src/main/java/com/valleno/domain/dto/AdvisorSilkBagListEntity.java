/*
 * Carries a list of SilkBagListEntity rows together with an int total, set through either
 * constructor or the setters.
 */
package com.valleno.domain.dto;

import com.valleno.domain.dto.silkbag.SilkBagListEntity;

import java.io.Serializable;
import java.util.List;

public class AdvisorSilkBagListEntity implements Serializable{
    private List<SilkBagListEntity> rows;


    /**
     * Stored independently of rows, so it need not equal rows.size(); nothing here checks the two
     * against each other.
     */
    private int total;

    public AdvisorSilkBagListEntity() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public AdvisorSilkBagListEntity(List<SilkBagListEntity> rows, int total) {
        super();
        this.rows = rows;
        this.total = total;
    }

    public List<SilkBagListEntity> getRows() {
        return rows;
    }

    public void setRows(List<SilkBagListEntity> rows) {
        this.rows = rows;
    }
}
