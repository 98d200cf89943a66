/*
 * Mutable status of one upload, updated by the upload code through package-private setters and
 * read by listeners for state and progress.
 */
package com.valleno.baseplatform.core.network.okserver.upload;

/**
 * 上传任务的状态
 */
public class UploadInfo {

    public static final int UPLOADING = 1;
    public static final int FINISH = 2;
    public static final int ERROR = 3;

    private final String url;
    private final String filePath;
    /**
     * Starts at 0, which matches none of the constants, until addTask sets UPLOADING.
     */
    private int state;
    private long uploadLength;
    private long totalLength;
    /**
     * Bytes per second, as computed by the progress sink in UploadManager.
     */
    private long networkSpeed;

    public UploadInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    /** 进度 0~1 */
    public float getProgress() {
        // Fraction uploaded, e.g. 512 of 2048 bytes gives 0.25; with a total of 0 (unknown or not
        // yet set) it returns 0 instead of dividing by zero.
        return totalLength > 0 ? uploadLength * 1f / totalLength : 0f;
    }

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    void setProgress(long uploadLength, long totalLength, long networkSpeed) {
        this.uploadLength = uploadLength;
        this.totalLength = totalLength;
        this.networkSpeed = networkSpeed;
    }

    @Override
    public String toString() {
        return "UploadInfo{url=" + url + ", file=" + filePath + ", state=" + state + ", uploaded=" + uploadLength
                + "/" + totalLength + ", speed=" + networkSpeed + "}";
    }
}
