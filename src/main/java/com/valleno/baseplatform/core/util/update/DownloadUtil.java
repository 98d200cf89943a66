/*
 * Downloads update files over HTTP and reports the outcome to CheckUpdate.mHandler as Message
 * codes from UpdateConstantUtil. Each of the three methods follows the same steps: it empties or
 * creates a fixed file under CoreConstants.SP_FILE_PATH, posts a notification with a 0–100
 * progress bar, and starts a GET request whose FileCallback writes to that same file. Progress
 * callbacks refresh the notification, and success or error updates its text and sends one message.
 * CheckUpdate.context and CheckUpdate.mHandler must be set before any call. The mandatory variant
 * also needs CheckUpdate.progressDialog, and it sends progress messages as well.
 */
package com.valleno.baseplatform.core.util.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.constants.CoreConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.FileCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.util.NotificationAdmain;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadUtil {
    /**
     * 下载安装包
     *
     * @param pDownLoadUrl
     */
    public static void downLoadApkFile(String pDownLoadUrl) {

        // The file name is fixed, so each call replaces what the previous download left there.
        File file = new File(CoreConstants.SP_FILE_PATH, "valleno.apk");

        // Delete-then-create leaves an empty file in both branches. A failed create is only
        // printed, and the download still starts.
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        //通知栏

        final int NOTIFICATION_ID = (int) SystemClock.currentThreadTimeMillis();
        // The id is the current thread's CPU time in milliseconds, cast to int. Every later send
        // reuses this id, so each update replaces this one notification.
        final NotificationAdmain admain = new NotificationAdmain(CheckUpdate.context, NOTIFICATION_ID);
        Intent actionIntent = new Intent();
        admain.setCompatBuilder(actionIntent, R.mipmap.ic_launcher, "", "星河应用更新", "");
        admain.getcBuilder().setSound(Uri.EMPTY);
        // The bar has a maximum of 100, which matches the percentage computed in downloadProgress.
        admain.getcBuilder().setProgress(100, 0, false);
        admain.sent(NOTIFICATION_ID);
        //通知栏

        Log.i("Mytag", "文件路径" + file.getAbsolutePath());
        // Every download sends the header NetType=1. Results come back only through the callback
        // methods below.
        GetRequest mGetRequest = NetworkEngine.get(pDownLoadUrl).headers("NetType", "1");
        mGetRequest.execute(new FileCallback(CoreConstants.SP_FILE_PATH, "valleno.apk") {

            // The size text uses integer division by 1024, so 1500 of 2048000 bytes shows
            // "1kb/2000kb". The progress fraction is scaled and truncated, so 0.456 becomes 45.
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                Logging.i("Mytag", progress + "进度");
                //通知栏
                admain.getcBuilder().setContentText((currentSize / 1024) + "kb/" + (totalSize / 1024) + "kb").setProgress(100, (int) (progress * 100), false);
                admain.sent(NOTIFICATION_ID);
                //通知栏
            }

            // setProgress(0, 0, false) removes the bar. The downloaded File travels as msg.obj
            // with DOWNLOAD_FINISH_INSTALL, and the handler decides what happens next.
            @Override
            public void onSuccess(File file, Call call, Response response) {
                //通知栏
                admain.getcBuilder().setContentText("下载完成~").setProgress(0, 0, false);
                admain.sent(NOTIFICATION_ID);
                //通知栏
                Message msg = new Message();
                msg.what = UpdateConstantUtil.DOWNLOAD_FINISH_INSTALL;
                msg.obj = file;
                CheckUpdate.mHandler.sendMessage(msg);
            }

            // Failure sends DOWNLOAD_FAIELD with no obj, so the handler gets no file or error
            // detail.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.i("Mytag", e.toString());
                admain.getcBuilder().setContentText("下载失败").setProgress(0, 0, false);
                admain.sent(NOTIFICATION_ID);
                Message msg = new Message();
                msg.what = UpdateConstantUtil.DOWNLOAD_FAIELD;
                CheckUpdate.mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 下载patch文件
     *
     * @param pDownLoadUrl
     */
    public static void downLoadPathFile(String pDownLoadUrl) {


        // The flow matches downLoadApkFile, but the target is diffpic.patch and success is
        // reported as DOWNLOAD_FINISH instead of DOWNLOAD_FINISH_INSTALL.
        File file = new File(CoreConstants.SP_FILE_PATH, "diffpic.patch");


        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        //通知栏

        final int NOTIFICATION_ID = (int) SystemClock.currentThreadTimeMillis();
        final NotificationAdmain admain = new NotificationAdmain(CheckUpdate.context, NOTIFICATION_ID);
        Intent actionIntent = new Intent();
        admain.setCompatBuilder(actionIntent, R.mipmap.ic_launcher, "", "星河应用更新", "");
        admain.getcBuilder().setSound(Uri.EMPTY);
        admain.getcBuilder().setProgress(100, 0, false);
        admain.sent(NOTIFICATION_ID);
        //通知栏

        GetRequest mGetRequest = NetworkEngine.get(pDownLoadUrl).headers("NetType", "1");
        mGetRequest.execute(new FileCallback(CoreConstants.SP_FILE_PATH, "diffpic.patch") {

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                Logging.i("Mytag", progress + "进度");
                //通知栏
                admain.getcBuilder().setContentText((currentSize / 1024) + "kb/" + (totalSize / 1024) + "kb").setProgress(100, (int) (progress * 100), false);
                admain.sent(NOTIFICATION_ID);
                //通知栏


            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                admain.getcBuilder().setContentText("下载完成~").setProgress(0, 0, false);
                admain.sent(NOTIFICATION_ID);
                Message msg = new Message();
                msg.what = UpdateConstantUtil.DOWNLOAD_FINISH;
                msg.obj = file;
                CheckUpdate.mHandler.sendMessage(msg);
            }

            // This path sends DOWNLOAD_FAIELD, the same code the APK download sends on failure, so
            // what alone does not tell the two failures apart.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                admain.getcBuilder().setContentText("下载失败").setProgress(0, 0, false);
                admain.sent(NOTIFICATION_ID);
                Message msg = new Message();
                msg.what = UpdateConstantUtil.DOWNLOAD_FAIELD;
                CheckUpdate.mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 强制下载patch文件
     *
     * @param pDownLoadUrl
     */
    public static void mustDownLoadApkFile(String pDownLoadUrl) {


        // The target here is valleno.patch, yet success is reported as DOWNLOAD_FINISH_INSTALL, as
        // in the full APK download.
        File file = new File(CoreConstants.SP_FILE_PATH, "valleno.patch");


        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        //通知栏

        final int NOTIFICATION_ID = (int) SystemClock.currentThreadTimeMillis();
        final NotificationAdmain admain = new NotificationAdmain(CheckUpdate.context, NOTIFICATION_ID);
        Intent actionIntent = new Intent();
        admain.setCompatBuilder(actionIntent, R.mipmap.ic_launcher, "", "星河应用更新", "");
        admain.getcBuilder().setSound(Uri.EMPTY);
        admain.getcBuilder().setProgress(100, 0, false);
        admain.sent(NOTIFICATION_ID);
        //通知栏

        CheckUpdate.progressDialog.show();
        // CheckUpdate.progressDialog is shown before the request starts, so it must already exist.
        // Both onSuccess and onError dismiss it.
        GetRequest mGetRequest = NetworkEngine.get(pDownLoadUrl).headers("NetType", "1");
        mGetRequest.execute(new FileCallback(CoreConstants.SP_FILE_PATH, "valleno.patch") {

            // Besides updating the notification, each step sends the percent as an Integer in a
            // DOWNLOAD_CALLBACK message. It also sets the same value directly on the progress
            // dialog from inside this callback.
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                Logging.i("Mytag", progress + "进度");
                Message msg = new Message();
                msg.what = UpdateConstantUtil.DOWNLOAD_CALLBACK;
                msg.obj = (int) (progress * 100);
                CheckUpdate.mHandler.sendMessage(msg);
                CheckUpdate.progressDialog.setProgress((int) (progress * 100));

                //通知栏
                admain.getcBuilder().setContentText((currentSize / 1024) + "kb/" + (totalSize / 1024) + "kb").setProgress(100, (int) (progress * 100), false);
                admain.sent(NOTIFICATION_ID);
                //通知栏

            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                CheckUpdate.progressDialog.dismiss();
                admain.getcBuilder().setContentText("下载完成~").setProgress(0, 0, false);
                admain.sent(NOTIFICATION_ID);

                Message msg = new Message();
                msg.what = UpdateConstantUtil.DOWNLOAD_FINISH_INSTALL;
                msg.obj = file;
                CheckUpdate.mHandler.sendMessage(msg);
            }

            // After dismissing the dialog, failure sends MUST_DOWNLOAD_FAIELD, a code separate
            // from the one the other two downloads use.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                CheckUpdate.progressDialog.dismiss();
                admain.getcBuilder().setContentText("下载失败").setProgress(0, 0, false);
                admain.sent(NOTIFICATION_ID);
                Message msg = new Message();
                msg.what = UpdateConstantUtil.MUST_DOWNLOAD_FAIELD;
                CheckUpdate.mHandler.sendMessage(msg);
            }
        });
    }
}
