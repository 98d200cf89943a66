/*
 * Checks a server for a newer app version and runs the update flow through static state and a
 * main-thread Handler. checkUpdate stores the context, URL and flag, prepares the progress dialog
 * and posts the current version name and code with HttpUtil. mHandler reacts to UpdateConstantUtil
 * codes: the CHECK_UPDATE reply shows an optional, patch or forced prompt; DOWNLOAD_FINISH starts
 * PatchThread, which merges the patch and reports back; the other codes install, retry or toast.
 * checkUpdate must run first, since every case reads the fields it sets.
 */
package com.valleno.baseplatform.core.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.update.entity.UpdateEntity;
import com.valleno.baseplatform.core.update.entity.UpdateResultEntity;
import com.valleno.baseplatform.core.util.AppUtils;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.update.ApkUtils;
import com.valleno.baseplatform.core.util.update.DownloadUtil;
import com.valleno.baseplatform.core.util.update.HttpUtil;
import com.valleno.baseplatform.core.util.update.PatchUtils;
import com.valleno.baseplatform.core.util.update.SignUtils;
import com.valleno.baseplatform.core.util.update.UpdateConstantUtil;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * app版本检查更新
 */
public class CheckUpdate {
    //项目更新的URL
    private static String UPDATE_URL ;
    /**
     * Spinner shown while a patch is merged (DOWNLOAD_FINISH); progressDialog below shows
     * download progress (DOWNLOAD_CALLBACK).
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Set on every checkUpdate call, so it always holds the last caller's context; popups cast it
     * to Activity.
     */
    public static Context context;
    public static String version;

    //项目从服务器回传的信息
    public static String versionNew;//最新版本号
    public static String newVersionUrl;//最新版本下载路径
    public static String newVersionSize;//最新版本大小
    /**
     * Boxed and read unboxed in the handler, so it must be set by checkUpdate before any message
     * arrives.
     */
    public static Boolean isMust;
    /**
     * Recreated on each checkUpdate, so DOWNLOAD_CALLBACK moves the dialog of the latest check.
     */
    public static ProgressDialog progressDialog;
    /**
     * Holds the time of the last "later" click as a millisecond string, read back in CHECK_UPDATE.
     */
    public static String NEXT_SIGN_UPDATE_KEY = "next_sign_update_key";

    /**
     * Cache key for the version the user last deferred with the "later" button; compared with
     * versionNew to detect a repeat deferral.
     */
    public static String NEW_VERSION="new_version";
    /**
     * Cache key for the skip counter: 1 after deferring a new version, 2 after deferring the same
     * version again.
     */
    public static String SKIP_TIMES="SKIP_TIMES";
    //应用更新的入口函数
    public static void checkUpdate(Context context,String URL){
        // Automatic check: the flag is false, so the skip rules apply and no "already latest"
        // toast is shown.
        checkUpdate( context, URL,false);
    }
    /**
     * isFromPresent is kept in isMust. When true, the skip rules in CHECK_UPDATE are bypassed and
     * "already latest" toasts are shown. The context is kept statically and later cast to Activity
     * for popups, so it must be an Activity.
     */
    public static void checkUpdate(Context context,String URL,boolean isFromPresent) {
        CheckUpdate.context = context;
        UPDATE_URL = URL;//初始化url地址
        isMust = isFromPresent;
        progressDialog = new ProgressDialog(context);
        // DOWNLOAD_CALLBACK sets progress against this maximum, so values are percentages 0 to 100.
        progressDialog.setMax(100);//设置progressDialog最大进度
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在更新.....");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);//是显示准确的滚动条进度，还是显示无法更新滚动条进度
        try {
            version = getVersionName(context);//获取版本号名称
            int versionCode = getVersionCode(context);//获取版本版本号
            Log.d("smartupdatedemo","version=" + version);

            // Both values go to the server as the form fields "version" and "versionCode".
            Map<String,String> map = new HashMap<String,String>();
            map.put("version",version);
            map.put("versionCode",String.valueOf(versionCode));
            HttpUtil.httpPost(UPDATE_URL,map,context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /* 获取版本名称 - String */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return packInfo.versionName;
    }
    /* 获取版本号 - int */
    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }
    public static Handler  mHandler = new Handler(Looper.getMainLooper()) {
        long mBeginTime = 0;
        long mEndTime = 0;
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UpdateConstantUtil.CHECK_UPDATE:
                    // The reply data carries the URLs, version, size, time and upgrade_type: 1
                    // offers an optional update, 2 forces one, and any other value shows nothing.
                    UpdateResultEntity resultBean = (UpdateResultEntity) msg.obj;
                    UpdateEntity dataBean = resultBean.getData();
                    // Kept statically so later retries (patch download failure, merge signature
                    // mismatch, failed forced download) can fetch the full package, and
                    // PatchThread can name the merged file.
                    newVersionUrl = dataBean.getPackage_url();
                    versionNew = dataBean.getVersion();
                    if (1 == dataBean.getUpgrade_type()){
                        //没有补丁包，下载完整包
                        if (TextUtils.isEmpty(dataBean.getPatch_url())){

                            StringBuilder sb = new StringBuilder();
                            sb.append("版本:" + dataBean.getVersion()+"  大小:" + FileUtils.getFormatSize(dataBean.getPackage_size())+"\n")
                                    .append("时间:" + TimeUtils.TimeStamp2Date(Long.valueOf(dataBean.getUpdated_time()), "yyyy-MM-dd"))
                                    .append("\n").append(dataBean.getDescription());
                            String lastVersion = CacheFactory.getInstance().buildCanDataCaCheHelper().getStringBySP(NEW_VERSION);

                            int clickSkipTimes = CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(SKIP_TIMES);


                            // Automatic checks stay silent when a "later" time is stored,
                            // SurplusTime against now is at most 3 or the skip count is at least
                            // 2, and the deferred version equals versionNew. Example: 2.1 was
                            // deferred once (SKIP_TIMES 1) and the server still offers 2.1. With
                            // sur 5 the popup shows again. Clicking "later" sets SKIP_TIMES to 2,
                            // and 2.1 is then not prompted automatically again.
                            if (!isMust){
                                //同一版本在间隔内或已跳过两次时不再提示
                                if (!TextUtils.isEmpty( CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP(NEXT_SIGN_UPDATE_KEY) )){
                                    long sur = TimeUtils.SurplusTime(Long.valueOf(CacheFactory.getInstance().buildNoDataCaCheHelper().getStringBySP(NEXT_SIGN_UPDATE_KEY) ), new Date().getTime());

                                    if (( sur <= 3 || clickSkipTimes >= 2)&& lastVersion.equals(versionNew)){
                                        return;
                                    }
                                }
                            }

                            // The cast needs context to be an Activity.
                            DialogPopupWindow dialogPopupWindow = new DialogPopupWindow((Activity) context);
                            final DialogPopupWindow finalDialogPopupWindow = dialogPopupWindow;
                            dialogPopupWindow.title("发现新版本").rightBtn("立即更新").leftBtn("下次再说")
                                    .content(sb.toString()).setLeftRightClickListener(new OnLeftRightClickListener() {
                                @Override
                                public void onLeftClick() {
                                    // Deferring the same version again raises the count to 2,
                                    // which the rule above uses to stop prompting. A different
                                    // version resets the count to 1 and records that version.
                                    if (lastVersion.equals(versionNew))
                                        CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP( SKIP_TIMES,2);
                                    else {
                                        CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP( SKIP_TIMES,1);
                                        CacheFactory.getInstance().buildCanDataCaCheHelper().putStringBySP( NEW_VERSION, versionNew);

                                    }
                                    // Time of this deferral in milliseconds since the epoch, read
                                    // back by the skip rule.
                                    CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP(NEXT_SIGN_UPDATE_KEY,""+ new Date().getTime());
                                    finalDialogPopupWindow.dismiss();
                                }
                                @Override
                                public void onRightClick() {

                                    DownloadUtil.downLoadApkFile(dataBean.getPackage_url());
                                    finalDialogPopupWindow.dismiss();
                                }
                            }).showPopupWindow();

                            //有补丁包
                        }else {
                            // This branch applies no skip rule, so the patch prompt shows on every
                            // check; its text still gives the full package size.
                            StringBuilder sb = new StringBuilder();
                            sb.append("版本:" + dataBean.getVersion()+"  大小:" + FileUtils.getFormatSize(dataBean.getPackage_size())+"\n")
                                    .append("时间:" + TimeUtils.TimeStamp2Date(Long.valueOf(dataBean.getUpdated_time()), "yyyy-MM-dd"))
                                    .append("\n").append(dataBean.getDescription());
                            CacheFactory.getInstance().buildCanDataCaCheHelper().getStringBySP(NEW_VERSION);

                                    DialogPopupWindow dialogPopupWindow = new DialogPopupWindow((Activity) context);
                            final DialogPopupWindow finalDialogPopupWindow = dialogPopupWindow;
                            dialogPopupWindow.title("发现新版本").rightBtn("确定").leftBtn("退出")
                                    .content(sb.toString()).setLeftRightClickListener(new OnLeftRightClickListener() {
                                @Override
                                public void onLeftClick() {
                                    finalDialogPopupWindow.dismiss();
                                }
                                @Override
                                public void onRightClick() {
                                    // The patch path continues in the DOWNLOAD_FINISH case, which
                                    // merges the file, and in DOWNLOAD_PATH_FAIELD, which offers
                                    // the full package instead.
                                    DownloadUtil.downLoadPathFile(dataBean.getPatch_url());
                                    finalDialogPopupWindow.dismiss();
                                }
                            }).showPopupWindow();
                        }
                    }else if (2 == dataBean.getUpgrade_type()){
                        //强制更新
                        CacheFactory.getInstance().buildNoDataCaCheHelper().putStringBySP("nextCheckUpdate","");
                        StringBuilder sb = new StringBuilder();
                        sb.append("版本:" + dataBean.getVersion()+"  大小:" + FileUtils.getFormatSize(dataBean.getPackage_size())+"\n")
                                .append("时间:" + TimeUtils.TimeStamp2Date(Long.valueOf(dataBean.getUpdated_time()), "yyyy-MM-dd"))
                                .append("\n").append(dataBean.getDescription());
                        // The dialog can't be cancelled, so the user must either quit through
                        // ActivityManageUtil or start the mandatory download. MUST_DOWNLOAD_FAIELD
                        // below offers the same two choices after a failed download.
                        AlertDialog.Builder  builder = new AlertDialog.Builder(context);
                        builder.setCancelable(false);
                        builder.setTitle("版本过低，请更新！");
                        builder.setMessage(sb.toString());
                        builder.setNegativeButton("退出牛牛", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityManageUtil.quitApp();

                            }
                        });
                        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DownloadUtil.mustDownLoadApkFile(dataBean.getPackage_url());
                            }
                        });
                        builder.create().show();
                    }
                    break;
                case UpdateConstantUtil.DOWNLOAD_FINISH:
                    // A new spinner is stored in mProgressDialog before PatchThread starts, so the
                    // thread can dismiss it once merging ends.
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.setMessage("新版Apk合成中，请稍候...");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    // msg.obj is the downloaded patch file; the merge runs on PatchThread so the
                    // main thread stays free.
                    File file = (File)msg.obj;
                    new PatchThread(file).start();
                    break;
                case UpdateConstantUtil.DOWNLOAD_FINISH_INSTALL:
                    File installFile = (File)msg.obj;
                    // Install goes ahead only when both signatures are non-empty and equal;
                    // otherwise a failure toast is shown and nothing is installed.
                    String installSignature = SignUtils.getUnInstalledApkSignature(installFile.getAbsolutePath());
                    String currentSignature = SignUtils.InstalledApkSignature(context,context.getPackageName());
                    if (TextUtils.isEmpty(installSignature) ||
                            TextUtils.isEmpty(currentSignature) ||
                            !installSignature.equals(currentSignature)) {
                        Log.d("CheckUpdate","新apk签名不一致");
                        ToastUtils.showToastByTime(context,"下载失败！");
                        break;
                    }
                    // From Android N on, file URIs can't be handed to other apps, so the APK is
                    // shared through a FileProvider with a read grant; older versions pass a plain
                    // file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri = FileProvider.getUriForFile(context, "com.valleno.nniu.fileprovider", installFile);
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        context.startActivity(install);
                    }else {
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setDataAndType(Uri.fromFile(installFile),
                                "application/vnd.android.package-archive");
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(install);
                    }
                    break;
                case UpdateConstantUtil.DOWNLOAD_FAIELD:
                    ToastUtils.showToastByTime(context,"下载失败！");
                    break;
                case UpdateConstantUtil.DOWNLOAD_PATH_FAIELD:
                    DialogPopupWindow dialogPopupWindow = new DialogPopupWindow((Activity) context);
                    final DialogPopupWindow finalDialogPopupWindow = dialogPopupWindow;
                    // The download started from this popup uses newVersionUrl, stored when the
                    // CHECK_UPDATE reply was handled.
                    dialogPopupWindow.rightBtn("确定").leftBtn("取消")
                            .content("补丁包下载失败！是否继续尝试下载最新版本？").setLeftRightClickListener(new OnLeftRightClickListener() {
                        @Override
                        public void onLeftClick() {
                            finalDialogPopupWindow.dismiss();
                        }
                        @Override
                        public void onRightClick() {
                            DownloadUtil.downLoadApkFile(newVersionUrl);
                            finalDialogPopupWindow.dismiss();
                        }
                    }).showPopupWindow();
                    break;
                case UpdateConstantUtil.MUST_DOWNLOAD_FAIELD:
                    // Retry downloads from newVersionUrl, the package URL saved from the last
                    // CHECK_UPDATE reply.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(false);
                    builder.setTitle("下载失败！");
                    builder.setMessage("下载失败是否重新下载！");
                    builder.setNegativeButton("退出牛牛", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityManageUtil.quitApp();

                        }
                    });
                    builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DownloadUtil.mustDownLoadApkFile(newVersionUrl);
                        }
                    });
                    builder.create().show();
                    break;
                case UpdateConstantUtil.COMPOSITE_SUCCESS:
                    // msg.obj is the merged APK's absolute path, sent by PatchThread.
                    String newApkPath = (String)msg.obj;
                    //1. 对比签名
                    String signatureNew = SignUtils.getUnInstalledApkSignature(newApkPath);
                    String signatureSource = SignUtils.InstalledApkSignature(context,context.getPackageName());
                    // The merged APK is installed only if its signature matches the installed
                    // app's. A mismatch or an empty signature falls back to offering the full
                    // package.
                    if (!TextUtils.isEmpty(signatureNew)  &&
                            !TextUtils.isEmpty(signatureSource) &&
                            signatureNew.equals(signatureSource)) {
                        Toast.makeText(context, "新apk已合成成功：" + newApkPath, Toast.LENGTH_LONG).show();
                        mEndTime = System.currentTimeMillis();
                        Log.d("CheckUpdate","耗时: "+(mEndTime-mBeginTime)+"ms");
                        //2. 安装最新版本的Apk
                        ApkUtils.installApk(context,newApkPath);
                    }else{
                        Log.d("CheckUpdate","新apk已合成失败，签名不一致");
                        compositeFailAndInstallWhole();
                    }
                    break;
                case UpdateConstantUtil.COMPOSITE_FAIL:
                    // Only a toast: unlike a signature mismatch, a failed merge offers no
                    // full-package download.
                    Toast.makeText(context, "新apk已合成失败", Toast.LENGTH_LONG).show();
                    break;
                case UpdateConstantUtil.NO_OLD_APK:
                    Toast.makeText(context, "无法获取旧的源apk文件", Toast.LENGTH_LONG).show();
                    break;
                case UpdateConstantUtil.IS_BEST_VERSION:
                    // The server found no newer version; the toast appears only for checks the
                    // user started.
                    if (isMust)
                        ToastUtils.showToastByTime(context,"当前已是最新版本");
                    break;
                case UpdateConstantUtil.DOWNLOAD_CALLBACK:
                    // msg.obj must be an Integer, or the cast throws ClassCastException.
                    progressDialog.setProgress((Integer) msg.obj);
                    break;
                // Any code not listed above is treated like IS_BEST_VERSION.
                default:
                    if (isMust)
                        ToastUtils.showToastByTime(context,"当前已是最新版本");
            }
        }
    };

    //向服务器发送信息，获取包含更新等信息的Json包
    public static class PostThread extends Thread{
        private String url;// 项目更新地址
        private Map<String,String> map;
        public PostThread(String url,Map<String,String> map){
            this.url = url;
            this.map = map;
        }
        @Override
        public void run() {
            super.run();
        }
    }

    //合成线程
    public static class PatchThread extends Thread{
        /**
         * Downloaded patch file; the merged APK is written into the same directory.
         */
        File file;

        public PatchThread(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            Looper.prepare();
            //老版本的源Apk
            String oldApkSource = ApkUtils.getSourceApkPath(context,context.getPackageName());
            if (!TextUtils.isEmpty(oldApkSource)){
                //新Apk所在目录
                String newApkPath =file.getParent();
                // The merged APK is named after the new version. Example: a patch in /x/dl with
                // versionNew 2.1 gives /x/dl/2.1.apk.
                File newApkFile = new File(newApkPath, versionNew + ".apk");
                //patch补丁包路径
                String patchPath = file.getAbsolutePath();
                Log.d("CheckUpdate","newApkPath = " + newApkFile.getAbsolutePath() + "; patchPath = " + patchPath);
                // A result of 0 means success; any other value is reported as COMPOSITE_FAIL.
                int patchResult = PatchUtils.getInstance().patch(oldApkSource,newApkFile.getAbsolutePath(),patchPath);
                try {
                    // Waits two seconds after the merge before closing the spinner and reporting;
                    // an interrupt only cuts the wait short.
                    Thread.sleep(2000);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // mProgressDialog was set in DOWNLOAD_FINISH before this thread started, so it is
                // non-null on this path.
                mProgressDialog.dismiss();
                Message msg = new Message();
                if (patchResult == 0){
                    //合成成功

                    msg.what = UpdateConstantUtil.COMPOSITE_SUCCESS;
                    // COMPOSITE_SUCCESS reads a String path, so the absolute path is sent, not the
                    // File.
                    msg.obj = newApkFile.getAbsolutePath();
                    mHandler.sendMessage(msg);
                }else {
                    msg.what = UpdateConstantUtil.COMPOSITE_FAIL;
                    // On failure obj holds the directory; the COMPOSITE_FAIL case shows a fixed
                    // toast and does not read it.
                    msg.obj = newApkPath;
                    mHandler.sendMessage(msg);
                }
            }else {
                mHandler.sendEmptyMessage(UpdateConstantUtil.NO_OLD_APK);
            }
        }
    }

    /**
     *合成失败
     */
    public static void compositeFailAndInstallWhole() {

        // Reached after a merged APK fails the signature check. The right button downloads the
        // full package from newVersionUrl; the left one only closes the popup.
        DialogPopupWindow dialogPopupWindow = new DialogPopupWindow((Activity) context);
        final DialogPopupWindow finalDialogPopupWindow = dialogPopupWindow;
        dialogPopupWindow.rightBtn("确定").leftBtn("取消")
                .content("补丁包合成失败！是否下载完整包？").setLeftRightClickListener(new OnLeftRightClickListener() {
            @Override
            public void onLeftClick() {
                finalDialogPopupWindow.dismiss();
            }

            @Override
            public void onRightClick() {
                DownloadUtil.downLoadApkFile(newVersionUrl);
                finalDialogPopupWindow.dismiss();
            }
        }).showPopupWindow();
    }
}
