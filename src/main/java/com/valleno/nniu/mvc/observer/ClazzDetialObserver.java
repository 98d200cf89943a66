package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.clazz.ClazzChaptorResultEntity;
import com.valleno.domain.dto.clazz.ClazzDetailListResultEntity;

/**
 * 获取课程详情结果
 */
public interface ClazzDetialObserver {
     /**
      * Single-item, list and chapter fetches each have a separate success and failure pair.
      */
     void onGetSingleClazzSuccess(ClazzChaptorResultEntity result);
     void onGetSingleClazzFailed(String errMsg);
     void onGetClazzListSuccess(ClazzDetailListResultEntity result);
     void onGetClazzFailed(String errorMsg);
     /**
      * Chapter success reports the list type and whether it was a load-more rather than an entity.
      */
     void onGetClazzChaptorSuccess(int type, boolean isLoadMore);
     void onGetClazzChaptorFailed(String errorMsg);

}
