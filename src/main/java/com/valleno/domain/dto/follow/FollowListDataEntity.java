/*
 * Holds one page of a follow list: a PaginationEntity describing the page and the FollowRowsEntity
 * rows on it. FollowRootEntity carries it as its data payload.
 */
package com.valleno.domain.dto.follow;

import com.valleno.domain.dto.myrerogative.PaginationEntity;

import java.io.Serializable;
import java.util.List;

public class FollowListDataEntity implements Serializable {
    private PaginationEntity pagination;
    private List<FollowRowsEntity> rows;

    public FollowListDataEntity() {
    }

    /**
     * Stores both references as given without copying, so later changes to the caller's list show
     * through getRows.
     */
    public FollowListDataEntity(PaginationEntity pagination, List<FollowRowsEntity> rows) {
        this.pagination = pagination;
        this.rows = rows;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }

    public List<FollowRowsEntity> getRows() {
        return rows;
    }

    public void setRows(List<FollowRowsEntity> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "AdvisorListDataEntity{" +
                "pagination=" + pagination +
                ", rows=" + rows +
                '}';
    }
}
