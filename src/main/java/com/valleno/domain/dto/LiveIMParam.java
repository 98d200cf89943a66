/*
 * Bundles two lists, a channel ID, a room ID and an int type into one Serializable object. One
 * constructor sets all five values; the other sets the first four and leaves the type at Java's
 * default 0. Lists are stored and returned as the same references, with no copying, so changes
 * made through any holder of a list show here.
 */
package com.valleno.domain.dto;

import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;

import java.io.Serializable;
import java.util.List;

public class LiveIMParam implements Serializable{


    private List<LiveGoldenStockEntity> mGoldenStocks;
    private List<LiveReferenceEntity> mReferences;
    private String mChannelID;
    private String mRoomID;

    /**
     * 课程类型
     */
    private int lessonsType;

    public LiveIMParam(
        List<LiveGoldenStockEntity> goldenStocks,
        List<LiveReferenceEntity> references,
        String channelID,
        String roomID,
        int type) {
        this.mGoldenStocks = goldenStocks;
        this.mReferences = references;
        this.mChannelID = channelID;
        this.mRoomID = roomID;
        this.lessonsType = type;
    }

    /**
     * Omits the type, so getLessonsType returns 0 until setLessonsType is called.
     */
    public LiveIMParam(
        List<LiveGoldenStockEntity> goldenStocks,
        List<LiveReferenceEntity> references,
        String channelID,
        String roomID) {
        this.mGoldenStocks = goldenStocks;
        this.mReferences = references;
        this.mChannelID = channelID;
        this.mRoomID = roomID;
    }

    /**
     * Accessors keep the m prefix of the field names, so the bean property names read
     * mGoldenStocks, mReferences, mChannelID and mRoomID.
     */
    public List<LiveGoldenStockEntity> getmGoldenStocks() {
        return mGoldenStocks;
    }

    public void setmGoldenStocks(List<LiveGoldenStockEntity> mGoldenStocks) {
        this.mGoldenStocks = mGoldenStocks;
    }

    public List<LiveReferenceEntity> getmReferences() {
        return mReferences;
    }

    public void setmReferences(List<LiveReferenceEntity> mReferences) {
        this.mReferences = mReferences;
    }

    public String getmChannelID() {
        return mChannelID;
    }

    public void setmChannelID(String mChannelID) {
        this.mChannelID = mChannelID;
    }

    public String getmRoomID() {
        return mRoomID;
    }

    public void setmRoomID(String mRoomID) {
        this.mRoomID = mRoomID;
    }

    public int getLessonsType() {
        return lessonsType;
    }

    public void setLessonsType(int lessonsType) {
        this.lessonsType = lessonsType;
    }

    /**
     * Equals the class's simple name and, being static final, is available without an instance.
     */
    public static final String PARAM_KEY = "LiveIMParam";
}
