/*
 * Downloads a PDF into the data cache directory, reports the outcome to registered
 * PdfAffixObserver instances, and opens the PDF screen through the URL router. fetchPdfAffixData
 * builds the target path from the cache path and the title, rejects a path that resolves outside
 * the cache directory, and resets the file to empty. It then hands the download to NetworkEngine,
 * whose callback forwards success or error through firePdfAffixPdfSuccess or
 * firePdfAffixPdfFailed, which loop over getObservers(). No fields are kept here, so each call
 * stands alone.
 */
package com.valleno.baseplatform.mvc.controller;

import android.util.Log;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.FileCallback;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.mvc.observer.PdfAffixObserver;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * mvc控制层
 * pdf附件的动作方法
 */

public class PdfAffixLogic extends BaseLogic<PdfAffixObserver> {
    public static PdfAffixLogic getInstance() {
        return Singlton.getInstance(PdfAffixLogic.class);
    }

    /**
     * 获取pdf文件
     * @param url 访问地址
     * @param title 文件名称
     */
    public void fetchPdfAffixData(String url, String title){
        //先删除旧文件，再创建空文件
        String cache_dir = CacheFactory.getInstance().buildCanDataCaCheHelper().getDataCachePath() + "/";
        String pdf_path = cache_dir + title + ".pdf";
        File f = new File(pdf_path);
        // A title such as "../x" makes the canonical path leave cache_dir, so observers get the
        // failure and no file is touched or downloaded.
        if (!isInsideDirectory(new File(cache_dir), f)) {
            firePdfAffixPdfFailed("invalid file name");
            return;
        }
        // Both branches end with createNewFile, so an existing file is deleted and recreated
        // empty; a failure to create is only printed and the download still starts.
        if (f.exists()){
            f.delete();
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        NetworkEngine.get(url).headers("NetType", "1")
                .execute(new FileCallback(CacheFactory.getInstance().buildCanDataCaCheHelper().getDataCachePath() + "/", title + ".pdf") {
                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        firePdfAffixPdfSuccess(file);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Observers receive only the exception message, which may be null.
                        firePdfAffixPdfFailed(e.getMessage());
                    }
                });
    }

    /**
     * 跳转到PdfActivity界面
     * @param title 文件名称
     * @param url 访问地址
     */
    public void JumpToPdfActivity(String title,String url){
        RouterParamEntity mRouterParamEntity = new RouterParamEntity();
        mRouterParamEntity.setData(title);
        mRouterParamEntity.setDefaultParam(url);
        Log.i("----------MyLogging", mRouterParamEntity.getData());
        Log.i("----------MyLogging", mRouterParamEntity.getDefaultParam());
        // The route carries the entity as JSON in the param query value, with the title in data
        // and the URL in defaultParam.
        URLRouter.from(Utils.getContext()).jump("ihayner://pdfaffixactivity:10018?param=" + ParseJackson.parseObjectToLightString(mRouterParamEntity));
    }
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // Appending the separator stops a sibling such as /cache-old from matching the prefix
            // /cache; an IOException while resolving either path counts as outside.
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    private void firePdfAffixPdfSuccess(final File file){
        new ForeTask(true) {

            @Override
            public void onFore() {
                // Every observer from getObservers() is given the same downloaded File.
                for (PdfAffixObserver observer : getObservers()){
                    observer.onGetPdfAffixPdfSuccess(file);
                }
            }
        };
    }
    private void firePdfAffixPdfFailed(final String errorMsg){
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (PdfAffixObserver observer : getObservers()){
                    observer.onGetPdfAffixPdfFailed(errorMsg);
                }
            }
        };
    }
}
