/*
 * Class list results arrive through separate first-page and load-more callbacks, each with its own
 * failure callback carrying an error message.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.clazz.ClazzCommonListResultEntity;

public interface ClazzCommonListObserver {
    void onGetClazzCommonListSuccess(ClazzCommonListResultEntity result);
    void onGetClazzCommonMore(ClazzCommonListResultEntity result);
    void onGetClazzCommonFailed(String errMsg);
    void onGetClazzCommonMoreFailed(String errMsg);
}
