/*
 * Callbacks for a pick: local file paths on success, nothing on failure. ImageSelector always
 * sends a one-element list.
 */
package com.valleno.baseplatform.coreui.imagepicker.mvc;

import java.util.List;

/**
 * 拍照或选图的结果：本地图片文件路径
 */
public interface ImagePickerObserver {

    void onImagePickSuccess(List<String> imageUrlList);

    void onImagePickFailed();
}
