/*
 * Wraps a list of HomeLiveListEntity items on top of whatever BaseResultEntity carries. data is
 * public and can also be reached through getData and setData.
 */
package com.valleno.domain.dto.live.request;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class HomeLiveListResultEntity  extends BaseResultEntity implements Serializable {
    private static final long serialVersionUID = 1803252378L;

    public List<HomeLiveListEntity> data;

    public List<HomeLiveListEntity> getData() {
        return data;
    }

    public void setData(List<HomeLiveListEntity> data) {
        this.data = data;
    }

    public HomeLiveListResultEntity() {
    }
    public HomeLiveListResultEntity(List<HomeLiveListEntity> data, int itemState) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints only data; fields inherited from BaseResultEntity are left out.
        return "HomeLiveListResultEntity{" +
                "data=" + data +
                '}';
    }
}
