/*
 * Carries a group of routing values as one serializable object: a room type, room and service
 * identifiers, a LiveVideoEntity, a CourseLessons, and type, advisorName, tabTitle and showIndex.
 * Four constructors fill different subsets and leave the rest at Java defaults, 0 for ints and
 * null for references. Which getters return real data therefore depends on the constructor used,
 * unless setters fill the gaps later. toString prints every field in declaration order.
 */
package com.valleno.domain.dto.live.live2;

import com.valleno.domain.dto.live.live2.video.LiveVideoEntity;
import com.valleno.domain.dto.live.live2.viptab.CourseLessons;

import java.io.Serializable;

/**
 *
 * 根据传进来的信息封装类
 */
public class LiveRouterParamJsonEntity implements Serializable {
    /**
     * With no serialVersionUID declared, the JVM derives one from the class shape. Adding,
     * removing or retyping a field here changes it, and earlier serialized forms of this class
     * then no longer deserialize.
     */
    private int liveRoomType;
    private String roomId;
    private String serviceId;
    private LiveVideoEntity liveVideo;
    private CourseLessons courseLesson;
    private int type;
    private String advisorName;
    private String tabTitle;
    private int showIndex;

    /**
     * Takes the arguments in field declaration order; type and showIndex are both ints, so passing
     * them swapped still compiles.
     */
    public LiveRouterParamJsonEntity(int liveRoomType, String roomId, String serviceId, LiveVideoEntity liveVideo, CourseLessons courseLesson, int type, String advisorName, String tabTitle, int showIndex) {
        this.liveRoomType = liveRoomType;
        this.roomId = roomId;
        this.serviceId = serviceId;
        this.liveVideo = liveVideo;
        this.courseLesson = courseLesson;
        this.type = type;
        this.advisorName = advisorName;
        this.tabTitle = tabTitle;
        this.showIndex = showIndex;
    }

    /**
     * Leaves type and showIndex at 0 and advisorName and tabTitle null, so getType() returns 0
     * unless setType is called later.
     */
    public LiveRouterParamJsonEntity(int liveRoomType, String roomId, String serviceId, LiveVideoEntity liveVideo, CourseLessons courseLesson) {
        this.liveRoomType = liveRoomType;
        this.roomId = roomId;
        this.serviceId = serviceId;
        this.liveVideo = liveVideo;
        this.courseLesson = courseLesson;

    }

    /**
     * Sets only roomId and serviceId; liveRoomType stays 0, which reads the same as an explicitly
     * passed 0.
     */
    public LiveRouterParamJsonEntity(String roomId, String serviceId) {
        this.roomId = roomId;
        this.serviceId = serviceId;
    }

    public LiveRouterParamJsonEntity(int liveRoomType, String roomId, String serviceId) {
        this.liveRoomType = liveRoomType;
        this.roomId = roomId;
        this.serviceId = serviceId;
    }

    /**
     * Leaves every field at its default, so all values must come through setters.
     */
    public LiveRouterParamJsonEntity() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public LiveVideoEntity getLiveVideo() {
        return liveVideo;
    }

    public void setLiveVideo(LiveVideoEntity liveVideo) {
        this.liveVideo = liveVideo;
    }

    public CourseLessons getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(CourseLessons courseLesson) {
        this.courseLesson = courseLesson;
    }

    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getAdvisorName() {
        return advisorName;
    }

    public void setAdvisorName(String advisorName) {
        this.advisorName = advisorName;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    @Override
    public String toString() {
        // A null String prints inside quotes: new LiveRouterParamJsonEntity("r1", "s1") ends with
        // advisorName='null', tabTitle='null', showIndex=0}, the same text a field holding the
        // word null would give; liveVideo prints through LiveVideoEntity.toString.
        return "LiveRouterParamJsonEntity{" +
                "liveRoomType=" + liveRoomType +
                ", roomId='" + roomId + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", liveVideo=" + liveVideo +
                ", courseLesson=" + courseLesson +
                ", type=" + type +
                ", advisorName='" + advisorName + '\'' +
                ", tabTitle='" + tabTitle + '\'' +
                ", showIndex=" + showIndex +
                '}';
    }
}
