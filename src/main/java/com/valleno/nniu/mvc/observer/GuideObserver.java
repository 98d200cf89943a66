/*
 * Single callback delivering guide data as a list of integers.
 */
package com.valleno.nniu.mvc.observer;

import java.util.List;

public interface GuideObserver {

    void onFetchGuideDataSuccess(List<Integer> data);

}
