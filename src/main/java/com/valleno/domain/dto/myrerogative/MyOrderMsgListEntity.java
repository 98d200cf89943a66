/*
 * Holds one page of orders: a PaginationEntity plus the list of MyOrderMsgEntity rows, both stored
 * exactly as passed in.
 */
package com.valleno.domain.dto.myrerogative;

import java.io.Serializable;
import java.util.List;

/**
 * 他的订单列表
 */
public class MyOrderMsgListEntity implements Serializable {

    private PaginationEntity pagination;

    /**
     * The constructor and setRows keep the caller's list reference, so later changes to that list
     * show through getRows.
     */
    private List<MyOrderMsgEntity> rows;



    public MyOrderMsgListEntity() {
    }

    public MyOrderMsgListEntity(PaginationEntity pagination, List<MyOrderMsgEntity> rows) {

        this.pagination = pagination;
        this.rows = rows;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {

        this.pagination = pagination;
    }


    public List<MyOrderMsgEntity> getRows() {
        return rows;
    }

    public void setRows(List<MyOrderMsgEntity> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {



           // Prints the rows through List.toString, which calls each MyOrderMsgEntity's toString
           // in turn.
           return  "MyOrderMsgListEntity{" +
                   "pagination=" + pagination +
                   ", rows=" + rows +
                   '}';
    }
}
