/*
 * Starts the inherited live feed at construction time, in Unix seconds.
 */
package com.valleno.nniu.ui.fragment;

/**
 * 直播图文页的"直播"页：投顾当天的图文直播消息，随时间轮询更新。
 */
public class ImageTextFragment extends TeacherLiveFragment {

    public ImageTextFragment() {
        setSelectTime(System.currentTimeMillis() / 1000);
    }
}
