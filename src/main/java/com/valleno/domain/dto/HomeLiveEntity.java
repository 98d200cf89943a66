/*
 * Holds the data for one item as fifteen fields, set either all at once through the long
 * constructor or one by one through setters. Most accessor names do not match their fields:
 * setLiveTeacher writes teacher, setState writes status, setLiveItemState writes itemState, and
 * setTitleLiveName writes titlename. Two state values coexist: liveState is a String read by
 * getLiveState, and status is an int read by getState, and nothing links them.
 */
package com.valleno.domain.dto;

import java.io.Serializable;

/**
 * 首页直播实体类
 */
public class HomeLiveEntity implements Serializable{
    /**
     * Only imageurl is private; the rest have package access, so code in com.valleno.domain.dto
     * can read and write them without the renamed accessors.
     */
    private String imageurl;
    String liveGist;//直播简介
    /**
     * liveImg, titlestarttime and titleduration have no getter or setter, so they are filled only
     * by the full constructor or by same-package code.
     */
    String liveImg;//直播图片
    String liveState;//直播状态
    long  popularity;//直播热度
    String teacher;//直播老师
    String times;//直播次数
    String name;//直播名字
    int status;//直播状态
    long starttime;//直播开始时间
    long duration;//直播时长
    int itemState;


    String titlestarttime;
    String titleduration;

    String titlename;

    public String getLiveState() {
        return liveState;
    }

    public void setLiveState(String liveState) {
        this.liveState = liveState;
    }

    public void setLiveGist(String liveGist1){
        liveGist = liveGist1;
    }

    public String getLiveGist() {
        return liveGist;
    }

    public void setLiveTeacher(String teacher1){
        teacher = teacher1;
    }

    public String getLiveTeacher() {
        return teacher;
    }

    public void setLivePopularity(long popularity1){
        popularity = popularity1;
    }

    public long getLivePopularity() {
        return popularity;
    }

    public void setLiveItemState(int itemState1){
        itemState = itemState1;
    }

    public int getLiveItemState() {
        return itemState;
    }

    public void setState(int status1){
        status = status1;
    }

    public int getState() {
        return status;
    }

    public void setLiveName(String name1){
        name = name1;
    }

    public String getLiveName() {
        return name;
    }
    public void setTitleLiveName(String titlename1){
        titlename = titlename1;
    }

    public String getTitleLiveName() {
        return titlename;
    }
    public void setLiveStartTime(long starttime1){
        starttime = starttime1;
    }

    public long getLiveStartTime() {
        return starttime;
    }

    public void setLiveDuration(long duration1){
        duration = duration1;
    }

    public long getLiveDuration() {
        return duration;
    }

    public void setLiveTimes(String times1){
        times = times1;
    }

    public String getLiveTimes() {
        return times;
    }


    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public HomeLiveEntity() {
    }

    /**
     * Parameter order differs from field order and starts with titleduration. In the run long
     * starttime, String name, long duration, int itemState, int status, swapped same-typed
     * arguments such as itemState and status still compile without error.
     */
    public HomeLiveEntity(String titleduration, String imageurl, String liveGist, String liveImg, String liveState, long popularity, String teacher, String times,
                          long starttime,String name,long duration,int itemState,int status,String titlestarttime,String titlename) {
        this.titleduration = titleduration;
        this.imageurl = imageurl;
        this.liveGist = liveGist;
        this.liveImg = liveImg;
        this.liveState = liveState;
        this.popularity = popularity;
        this.teacher = teacher;
        this.times = times;
        this.starttime =starttime;
        this.status = status;
        this.name = name;
        this.duration = duration;
        this.itemState = itemState;
        this.titlestarttime = titlestarttime;
        this.titlename = titlename;
    }

    /**
     * Numeric status, starttime and duration are printed inside single quotes, so status 2 appears
     * as status='2', while popularity and itemState print bare.
     */
    @Override
    public String toString() {
        return "HomeLiveEntity{" +
                "imageurl='" + imageurl + '\'' +
                ", liveGist='" + liveGist + '\'' +
                ", liveImg='" + liveImg + '\'' +
                ", liveState='" + liveState + '\'' +
                ", popularity=" + popularity +
                ", teacher='" + teacher + '\'' +
                ", times='" + times + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", starttime='" + starttime + '\'' +
                ", duration='" + duration + '\'' +
                ", itemState=" + itemState +
                ", titlename='" + titlename + '\'' +
                ", titlestarttime='" + titlestarttime + '\'' +
                ", titleduration='" + titleduration + '\'' +
                '}';
    }
}
