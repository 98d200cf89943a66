/*
 * Immutable holder for the path handed to FileUtils.createTmpFile when image files are created.
 */
package com.valleno.baseplatform.coreui.imagepicker;

/**
 * 选图的设置：拍照文件存放的目录（相对外部存储的路径）
 */
public class ImageConfig {

    private final String filePath;

    public ImageConfig(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
