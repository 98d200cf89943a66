/*
 * Builds a RecLiveBean from a HotLiveListResultEntity.DataBean by copying values through matching
 * getters and setters.
 */
package com.valleno.nniu.util;

import com.valleno.domain.dto.live.RecLiveBean;
import com.valleno.nniulive.domain.HotLiveListResultEntity;

public class ClazzConvertUtil {

    /**
     * Copies twelve values, from status through visitor count, into a new bean on each call; a
     * null dataBean throws NullPointerException at the first getter.
     */
    public static RecLiveBean convertDatabean(HotLiveListResultEntity.DataBean dataBean) {
        RecLiveBean recLiveBean = new RecLiveBean();
        recLiveBean.setStatus(dataBean.getStatus());
        recLiveBean.setType(dataBean.getType());
        recLiveBean.set_id(dataBean.get_id());
        recLiveBean.setAdvisor(dataBean.getAdvisor());
        recLiveBean.setCategory_id(dataBean.getCategory_id());
        recLiveBean.setAr(dataBean.getAr());
        recLiveBean.setGroup_limit(dataBean.getGroup_limit());
        recLiveBean.setTag(dataBean.getTag());
        recLiveBean.setThumbnail(dataBean.getThumbnail());
        recLiveBean.setTitle(dataBean.getTitle());
        recLiveBean.setTopic(dataBean.getTopic());
        recLiveBean.setVisitor_count(dataBean.getVisitor_count());
        return recLiveBean;
    }
}
