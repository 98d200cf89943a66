/*
 * Maps a list of live categories: each DataBean pairs an id with a category name, and the list
 * sits in the data of a BaseResultEntity answer.
 */
package com.valleno.domain.dto.live.response;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class LiveCategoryResultEntity extends BaseResultEntity implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an outer instance; _id and category_name keep their
     * underscores in the accessor names.
     */
    public static class DataBean implements Serializable {
        private String _id;
        private String category_name;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
