/*
 * Receives a list of BaseFragment pages on success, otherwise an error message.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.common.nniu.coreui.fragment.BaseFragment;

import java.util.List;

public interface AdvisorObserver {

    void onGetAdvisorSuccess(List<BaseFragment> list);

    void onFailed(String errMsg);

}
