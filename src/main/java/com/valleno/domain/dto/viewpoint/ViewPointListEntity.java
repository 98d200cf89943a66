/*
 * Holds a list of ViewPointEntity rows together with a separate total count. The count is never
 * computed from the list, so the two can differ, for example a total of 50 with only 10 rows held.
 */
package com.valleno.domain.dto.viewpoint;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ViewPointListEntity implements Serializable{

    /**
     * The Jackson 1.x annotation binds this field to the JSON key total_opinions; without it the
     * property would be named totalOpinions.
     */
    @JsonProperty("total_opinions")
    private int totalOpinions;

    private List<ViewPointEntity> rows;

    public ViewPointListEntity() {
    }

    public ViewPointListEntity(int totalOpinions, List<ViewPointEntity> rows) {

        this.totalOpinions = totalOpinions;
        // Keeps the caller's list reference rather than a copy, so later changes to that list are
        // visible here.
        this.rows = rows;
    }

    public int getTotalOpinions() {

        return totalOpinions;
    }

    public void setTotalOpinions(int totalOpinions) {

        this.totalOpinions = totalOpinions;
    }

    public List<ViewPointEntity> getRows() {

        return rows;
    }

    public void setRows(List<ViewPointEntity> rows) {

        this.rows = rows;
    }

    @Override
    public String toString() {

        return "ViewPointListEntity{" +
                "totalOpinions=" + totalOpinions +
                ", rows=" + rows +
                '}';
    }
}
