package com.valleno.baseplatform.mvc.observer;

import java.io.File;

/**
 * Pdf附件内容获取观察者
 */

public interface PdfAffixObserver {
    /**
     * 获取Url Pdf文件成功
     */
    public void onGetPdfAffixPdfSuccess(File file);

    /**
     * 获取Url Pdf文件失败
     */
    public void onGetPdfAffixPdfFailed(String msg);
}
