/*
 * Singleton that downloads files with NetworkEngine GET requests carrying the header NetType: 1,
 * writing the body to disk through FileCallback. downloadFile hands success, error and progress
 * only to the caller's callback and never to observers. downloadAudio does the opposite: it has no
 * caller callback and reports its outcome to every registered DownLoadFileObserver. Both methods
 * return at once; results arrive later through the callback methods.
 */
package com.valleno.baseplatform.core.mvc.controller;

import com.valleno.baseplatform.core.mvc.observer.DownLoadFileObserver;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.FileCallback;
import com.valleno.baseplatform.core.util.Singlton;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件下载：结果交给回调或观察者
 */
public class DownLoadFileLogic extends BaseLogic<DownLoadFileObserver> {

    public static DownLoadFileLogic getInstance() {
        return Singlton.getInstance(DownLoadFileLogic.class);
    }

    /** 下载回调 */
    public interface onDownLoadFileCallBack {

        /**
         * Receives the file after FileCallback has finished writing it.
         */
        void onSuccess(File file, Call call, Response response);

        void onError(Call call, Response response, Exception e);

        void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed);
    }

    /**
     * 下载到 filePath，结果只交给 callBack（观察者只收语音下载的结果）
     */
    public void downloadFile(String url, String filePath, final String msgId, final long time, final onDownLoadFileCallBack callBack) {
        // The path is split because FileCallback takes directory and name separately, e.g.
        // /sdcard/valleno/a.mp4 gives /sdcard/valleno and a.mp4; a bare name has a null parent,
        // which FileCallback replaces with the public Downloads folder.
        final File dest = new File(filePath);
        NetworkEngine.get(url).headers("NetType", "1").execute(new FileCallback(dest.getParent(), dest.getName()) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // Each forward checks callBack for null, so passing null still runs the download
                // but discards every result.
                if (callBack != null) {
                    callBack.onSuccess(file, call, response);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (callBack != null) {
                    callBack.onError(call, response, e);
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                if (callBack != null) {
                    callBack.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                }
            }
        });
    }

    /**
     * 下载语音到 dir/fileName，观察者收到 onDownloadSuccess(file, msgId, 时长, 创建时间)
     */
    public void downloadAudio(final String msgId, String dir, String fileName, String url, final long duration, final long createTime) {
        // No progress override here, so progress updates reach the empty default and observers see
        // only the final outcome.
        NetworkEngine.get(url).headers("NetType", "1").execute(new FileCallback(dir, fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // The duration travels as its decimal string in the msg argument, e.g. 15 becomes
                // "15", and createTime fills the time argument.
                fireDownloadSuccess(file, msgId, String.valueOf(duration), createTime);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures carry only a fixed text; neither the exception nor msgId reaches
                // observers.
                fireDownloadFail("语音下载失败");
            }
        });
    }

    private void fireDownloadSuccess(File file, String msgId, String msg, long time) {
        // Iterates a snapshot from getObservers, so an observer may unregister itself inside its
        // callback.
        for (DownLoadFileObserver observer : getObservers()) {
            observer.onDownloadSuccess(file, msgId, msg, time);
        }
    }

    private void fireDownloadFail(String msg) {
        for (DownLoadFileObserver observer : getObservers()) {
            observer.onDownloadFail(msg);
        }
    }
}
