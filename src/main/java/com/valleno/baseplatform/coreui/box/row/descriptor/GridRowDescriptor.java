/*
 * Describes a grid row: a column count, four by default, and a list of items, each with a drawable
 * resource id and a name. The builder methods store their value and return this for chaining.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

import java.util.List;

/**
 * 网格row（GridRowView）：columCount 列，每格一个图标和名字
 */
public class GridRowDescriptor extends BaseRowDescriptor {

    public int columCount = 4;

    /**
     * Null until dataList is called; stored by reference, not copied.
     */
    public List<GridItem> dataList;

    public GridRowDescriptor(int rowId) {
        super(rowId);
    }

    public GridRowDescriptor columCount(int columCount) {
        this.columCount = columCount;
        return this;
    }

    public GridRowDescriptor dataList(List<GridItem> dataList) {
        this.dataList = dataList;
        return this;
    }

    public static class GridItem {
        private int imageResId;
        private String name;

        public int getImageResId() {
            return imageResId;
        }

        public void setImageResId(int imageResId) {
            this.imageResId = imageResId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
