/*
 * Groups a vip_ser_id string, an AdvisorEntity and a list of LiveVideoEntity items into one
 * serializable object, set all at once by the three-argument constructor or field by field through
 * setters. The list is stored and returned by reference, not copied, so a change a caller makes to
 * the list it passed in or got back shows up in this object too.
 */
package com.valleno.domain.dto.live.live2.video;

import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 直播回放
 */

public class LivePlaybackDataEntity implements Serializable {

    private String vip_ser_id;
    private AdvisorEntity advisor;
    private List<LiveVideoEntity> live_playback;

    public LivePlaybackDataEntity() {
    }

    public LivePlaybackDataEntity(String vip_ser_id, AdvisorEntity advisor, List<LiveVideoEntity> live_playback) {
        this.vip_ser_id = vip_ser_id;
        this.advisor = advisor;
        this.live_playback = live_playback;
    }

    public String getVip_ser_id() {
        return vip_ser_id;
    }

    public void setVip_ser_id(String vip_ser_id) {
        this.vip_ser_id = vip_ser_id;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public List<LiveVideoEntity> getLive_playback() {
        return live_playback;
    }

    public void setLive_playback(List<LiveVideoEntity> live_playback) {
        this.live_playback = live_playback;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which includes each LiveVideoEntity.toString;
        // a null list prints as null.
        return "LivePlaybackDataEntity{" +
                "vip_ser_id='" + vip_ser_id + '\'' +
                ", advisor=" + advisor +
                ", live_playback=" + live_playback +
                '}';
    }
}
