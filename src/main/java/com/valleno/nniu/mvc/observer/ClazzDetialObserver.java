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
      * Chapter success reports an int position and a boolean flag rather than an entity.
      */
     void onGetClazzChaptorSuccess(int position, boolean showActoray);
     void onGetClazzChaptorFailed(String errorMsg);

}
