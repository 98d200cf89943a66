/*
 * Holds one recording's file path and its length. The length is stored as float seconds and read
 * back rounded.
 */
package com.valleno.chat.ui.im.plugin.audio;

/**
 * 一段录音：文件路径和时长（秒）
 */
public class RecordEntity {

    private String filePath;
    private float time;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 时长取整到秒
     */
    public long getTime() {
        // Math.round gives the nearest whole second, so 2.5 becomes 3 and 2.4 becomes 2.
        return Math.round(time);
    }

    public void setTime(float time) {
        this.time = time;
    }
}
