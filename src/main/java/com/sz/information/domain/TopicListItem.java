/*
 * Describes one page of theme news: the shared answer fields from BaseResultEntity, plus a data
 * wrapper whose only member is the list of NewsList rows.
 */
package com.sz.information.domain;

import com.valleno.domain.dto.BaseResultEntity;
import java.io.Serializable;
import java.util.List;

/**
 * One page of theme news.
 */
public class TopicListItem extends BaseResultEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested wrapper for the data object; its list stays null until setNewsList is called.
     */
    public static class DataBean implements Serializable {
        private List<NewsList> newsList;

        public List<NewsList> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<NewsList> newsList) {
            this.newsList = newsList;
        }
    }
}
