/*
 * Serializable record of one emoji: its id, image name, description, rank and drawable resource
 * id, exposed through plain getters and setters with no checks.
 */
package com.valleno.baseplatform.coreui.emoji;

import java.io.Serializable;

public class EmojiEntity implements Serializable {
    /**
     * id
     */
    private int faceId;

    /**
     * 图片名称
     */
    private String faceImageName;

    /**
     * 图片描述
     */
    private String faceName;

    /**
     * 排序等级
     */
    private int faceRank;

    /**
     * Android drawable resource id. EmoNormalGrid draws each cell with it and passes it to the
     * click listener.
     */
    private int faceResId;

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    /**
     * EmoNormalGrid sends this image name as the emoji code when a cell is tapped.
     */
    public String getFaceImageName() {
        return faceImageName;
    }

    public void setFaceImageName(String faceImageName) {
        this.faceImageName = faceImageName;
    }

    public String getFaceName() {
        return faceName;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public int getFaceRank() {
        return faceRank;
    }

    public void setFaceRank(int faceRank) {
        this.faceRank = faceRank;
    }

    public int getFaceResId() {
        return faceResId;
    }

    public void setFaceResId(int faceResId) {
        this.faceResId = faceResId;
    }

}
