/*
 * Receives a list of fragments for advisor detail on success, otherwise an error message.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;

import java.util.List;

public interface AdvisorDetailObserver {

    void onGetAdvisorDetailSuccess(List<BaseAppFragment> list);

    void onFailed(String errMsg);

}
