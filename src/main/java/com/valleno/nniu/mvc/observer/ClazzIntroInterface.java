/*
 * Receives class introduction data as one result entity, or an error message on failure.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.clazz.ClazzIntroResultEntity;

public interface ClazzIntroInterface {
    void onGetClazzIntroDataSuccess(ClazzIntroResultEntity clazzIntroResultEntity);
    void onGetClazzIntroDataFailed(String errMsg);
}
