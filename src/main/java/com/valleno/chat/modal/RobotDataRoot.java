/*
 * Bundles a nested ResContent with answer strings and ints, the answerUrl and reqUrl strings, a
 * stock code, a list of recommendation strings, a type number and an in-memory Bitmap.
 * Implementing IRecyclerData lets it be passed wherever that interface is expected, and
 * Serializable lets it be written whole, apart from the bitmap. Every property is a plain getter
 * and setter pair, with no checks and no derived values.
 */
package com.valleno.chat.modal;

import android.graphics.Bitmap;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;
import java.util.List;

/**
 * Robot data root.
 */

public class RobotDataRoot implements IRecyclerData,Serializable{

    /**
     * Java serialization of this object does not write bitmap, which reads back as null, but
     * writes resContent with everything nested in it, and recommend. A non-null value of a type
     * that is not serializable makes writeObject throw NotSerializableException.
     */
    private transient Bitmap bitmap;

    private int answerId;
    private String answerUrl;
    private ResContent resContent;
    private int answerSmallType;
    private String answer;
    private int answerBigType;
    private int stId;
    private String reqUrl;
    private String stockCode;
    private List<String> recommend;
    private int type;

    /**
     * Arguments are matched by position in field declaration order; answerBigType and stId are
     * adjacent ints, so swapping them still compiles.
     */
    public RobotDataRoot(Bitmap bitmap, int answerId, String answerUrl, ResContent resContent, int answerSmallType, String answer, int answerBigType, int stId, String reqUrl, String stockCode, List<String> recommend, int type) {
        this.bitmap = bitmap;
        this.answerId = answerId;
        this.answerUrl = answerUrl;
        this.resContent = resContent;
        this.answerSmallType = answerSmallType;
        this.answer = answer;
        this.answerBigType = answerBigType;
        this.stId = stId;
        this.reqUrl = reqUrl;
        this.stockCode = stockCode;
        this.recommend = recommend;
        this.type = type;
    }

    /**
     * Leaves every reference, bitmap included, null and every int zero until setters run.
     */
    public RobotDataRoot() {
    }

    /**
     * Can return null, as after the empty constructor or after reading a serialized copy, so
     * callers have to handle that case.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    /**
     * Returns the live nested object. Changes made through it, such as setSnapshot, alter what
     * this object holds and what gets serialized with it.
     */
    public ResContent getResContent() {
        return resContent;
    }

    public void setResContent(ResContent resContent) {
        this.resContent = resContent;
    }

    public int getAnswerSmallType() {
        return answerSmallType;
    }

    public void setAnswerSmallType(int answerSmallType) {
        this.answerSmallType = answerSmallType;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getAnswerBigType() {
        return answerBigType;
    }

    public void setAnswerBigType(int answerBigType) {
        this.answerBigType = answerBigType;
    }

    public int getStId() {
        return stId;
    }

    public void setStId(int stId) {
        this.stId = stId;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    /**
     * The stored list is returned as is, and setRecommend keeps the caller's list rather than a
     * copy, so both sides share one list.
     */
    public List<String> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<String> recommend) {
        this.recommend = recommend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Includes the bitmap through its own toString and the entire resContent text, which nests
     * snapshot, min, SnapInfo and both lists, so one call can build a very long string.
     */
    @Override
    public String toString() {
        return "RobotDataRoot{" +
                "bitmap=" + bitmap +
                ", answerId=" + answerId +
                ", answerUrl='" + answerUrl + '\'' +
                ", resContent=" + resContent +
                ", answerSmallType=" + answerSmallType +
                ", answer='" + answer + '\'' +
                ", answerBigType=" + answerBigType +
                ", stId=" + stId +
                ", reqUrl='" + reqUrl + '\'' +
                ", stockCode='" + stockCode + '\'' +
                ", recommend=" + recommend +
                ", type=" + type +
                '}';
    }
}
