/*
 * Records analytics events and sends them to a server, either one at a time or in batches.
 * buriedPoint and buriedPointString build a Statistics row with the event key, a timestamp and the
 * cached user id, then either post it at once through uploadQuicky or insert it into the local
 * statistics table. When the table holds 500 or more rows, upLoadBuriedList serializes them,
 * writes the JSON to filePth in the background, and upload sends that file; rows are deleted only
 * after the server answers with code 200. initBuried must run first, or each upload shows a toast
 * instead.
 */
package com.example.statistics.buried;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.cache.CacheHelper;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.okserver.listener.UploadListener;
import com.valleno.baseplatform.core.network.okserver.upload.UploadInfo;
import com.valleno.baseplatform.core.network.okserver.upload.UploadManager;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.statistics.Statistics;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 事件点工具
 */

public class BuriedPointUtils {
    /**
     * Empty until initBuried sets it; while it is empty, each immediate upload shows a toast and
     * sends nothing.
     */
    public static String upLoadBuriedQuickUrl="";  //快速上传Url
    public static String upLoadBuriedListUrl="";  //文件上传Url
    /**
     * Evaluated once when the class loads, so the cache path must be available by the first use of
     * this class.
     */
    public static String rootPath= CacheHelper.getInstance().getDataCachePath(); // 文件的存放目录
    /**
     * One fixed file shared by every batch; createText replaces its content each time.
     */
    public static String filePth=rootPath+"/jsonCach.txt"; //文件生成路径
    /**
     * True while a batch is being written or uploaded; no other batch starts meanwhile.
     */
    private static final AtomicBoolean batchUploading = new AtomicBoolean(false);


    /**
     * 初始化
     * @param upLoadBuriedQuickUrld  快速上传
     * @param upLoadBuriedListUrld   多条数据同时上传
     */
    public static void initBuried(String upLoadBuriedQuickUrld,String upLoadBuriedListUrld)
    {
        // Only stores the URLs; they are read at each upload, so a later call changes the target
        // of later uploads.
        upLoadBuriedQuickUrl=upLoadBuriedQuickUrld;
        upLoadBuriedListUrl=upLoadBuriedListUrld;
    }
    /**
     *  事件数据
     * @param key 键值
     * @param parameter  传参参数
     * @param isUploadNow 是否立即上传
     */
    public static void buriedPoint(String key, Map<String, ?> parameter, boolean isUploadNow)
    {
        Date date=new Date();
        // Formatted to the second in the device's default time zone, so two events in the same
        // second share a timestamp.
        SimpleDateFormat simpleFormate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=simpleFormate.format(date);
        String parameterJson=null;
        // A null map leaves parameterJson null, so the row is stored without a parameter.
        if (parameter!=null)
        {
            parameterJson= ParseJackson.pareKeyValueToJson(parameter);
        }
        // Falls back to an empty string when no user id is cached.
        String user_id=SharedPreferencesHelper.getInstance(Utils.getContext()).getString("user_cache_id_key","");
        Log.e("TagBuried",""+time);
        Statistics statistics=new Statistics();
        statistics.setEventId(key);
        statistics.setEventDate(time);
        statistics.setUserId(user_id);
        if (!TextUtils.isEmpty(parameterJson))
        statistics.setParameter(parameterJson);
        // Queued events go to the local table; immediate ones bypass it and are not kept if the
        // post fails.
        if (!isUploadNow)
        {
            VallenoDaoFactory.getStatisticsDao().insert(statistics);
            // Loads every stored row only to count them; the batch itself reloads the table.
            List<Statistics> list=VallenoDaoFactory.getStatisticsDao().queryBuilder().list();
            // Size greater than 499: the 500th stored event starts a batch upload, and each later
            // insert does too while no batch is running, until the rows are cleared.
            if (list!=null&&list.size()>500-1)
            {
                upLoadBuriedList();
            }

        }else {
            // Serialized as a single object, unlike a batch, which serializes the whole list.
            String resultNow= ParseJackson.parseObjectToLightString(statistics);
            uploadQuicky(resultNow);
        }

    }

    /**
     *  事件数据
     * @param key 键值
     * @param parameter  传参参数
     * @param isUploadNow 是否立即上传
     */
    public static void buriedPointString(String key, String parameter, boolean isUploadNow)
    {
        Date date=new Date();
        SimpleDateFormat simpleFormate=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time=simpleFormate.format(date);
        // The string is stored as given, not converted to JSON; null or empty leaves the row
        // without a parameter.
        String parameterValue="";
        if (!TextUtils.isEmpty(parameter))
        {
            parameterValue=parameter;
        }
        String user_id=SharedPreferencesHelper.getInstance(Utils.getContext()).getString("user_cache_id_key","");
        Log.e("TagBuried",""+time);
        Statistics statistics=new Statistics();
        statistics.setEventId(key);
        statistics.setEventDate(time);
        statistics.setUserId(user_id);
        if (!TextUtils.isEmpty(parameterValue))
            statistics.setParameter(parameterValue);
        if (!isUploadNow)
        {
            VallenoDaoFactory.getStatisticsDao().insert(statistics);
            List<Statistics> list=VallenoDaoFactory.getStatisticsDao().queryBuilder().list();

            // Same 500-row threshold as buriedPoint.
            if (list!=null&&list.size()>500-1)
            {
                upLoadBuriedList();
            }

        }else {
            String resultNow= ParseJackson.parseObjectToLightString(statistics);
            uploadQuicky(resultNow);
        }

    }

    /**
     * 上传多条数据（数据是从本地数据库读取，一级缓存中）
     */
    public static void upLoadBuriedList()
    {
       //如果连接地址为空，提示未初始化
        if (TextUtils.isEmpty(upLoadBuriedListUrl))
        {
            // Stored rows are kept when the URL is missing, so they go out in a later batch once
            // initBuried has run.
            Toast.makeText(Utils.getContext(),"埋点Api未初始化!",Toast.LENGTH_SHORT).show();
        }else {
            // This snapshot is both serialized and later deleted, so rows inserted while the
            // upload runs stay for the next batch.
            final List<Statistics> list=VallenoDaoFactory.getStatisticsDao().queryBuilder().list();
            // The flag is claimed last, so an empty table never sets it; of concurrent callers
            // only one wins and the rest return at once.
            if (list!=null&&list.size()!=0&&batchUploading.compareAndSet(false, true))
            {
                Log.e("TagBuriedu","上传前："+list.toString());
                // Serialized on the calling thread before the background write, so the file holds
                // exactly the rows in list.
                final String  uploads= ParseJackson.parseObjectToLightString(list);
                Log.e("TagBuried","upload:"+uploads);
                //后台重新生成缓存文件，完成后上传
                new BackForeTask(true) {
                    @Override
                    public void onBack() {
                        createText(uploads);  //生成文件

                    }

                    @Override
                    public void onFore() {
                        upload(filePth,list);    //上传文件
                    }
                };

            }
        }
    }


    /**
     * 单条数据立即上传
     * @param result  埋点对象的json
     */
    private static void uploadQuicky(String result)
    {
        //如果连接地址为空，提示未初始化
        if (TextUtils.isEmpty(upLoadBuriedQuickUrl))
        {
            Toast.makeText(Utils.getContext(),"埋点Api未初始化!",Toast.LENGTH_SHORT).show();
        }else {
            Log.e("TagBuried","upload:"+result);

            // Success and failure are only logged; nothing is retried.
            NetworkEngine.getInstance().post(upLoadBuriedQuickUrl)
                    .upJson(result)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Log.e("TagBuried","upload成功:"+s);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            Log.e("TagBuried","upload失败:"+this.toString());
                        }
                    });

        }
    }


    /**
     * 缓存事件对象到txt文件中
     * @param txt
     */
    private static  void createText(String txt)
    {
        Log.e("TagBuried",filePth);
        try {
            File file=new File(rootPath);
            if (!file.exists()) {

                file.mkdir();
            }
            File txtFile=new File(filePth);
            // An existing file is deleted and recreated, so each batch replaces the previous
            // content instead of appending to it.
            if (!txtFile.exists())
            {
                txtFile.createNewFile();
            }else {
                txtFile.delete();
                txtFile.createNewFile();
            }

            // Mode rwd makes each write of file content reach storage before the call returns.
            RandomAccessFile raf = new RandomAccessFile(txtFile, "rwd");
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                raf.write(txt.getBytes());
            } finally {
                raf.close();
            }
            Log.e("TagBuried", "生成文件" + filePth);
        }
        catch(Exception e) {
            e.printStackTrace();
            Log.e("TagBuried","异常");
        }
    }

    /**
     * 上传到服务器
     * @param path 上传文件的路径
     */
    private static void upload(String path,final List<Statistics> list)
    {

        File file = new File(path);
        if (file.exists()) {
            // The file is sent under the form field name eventFile.
            UploadManager.getInstance().addTask(upLoadBuriedListUrl, file, "eventFile", new UploadListener<String>() {
                @Override
                public void onProgress(UploadInfo uploadInfo) {
                    Log.e("TagBuried", "正在上传");
                }

                @Override
                public void onFinish(String s) {
                    Log.e("TagBuried", "返回json" + s);
                    // The flag is cleared whatever the server code, so a rejected batch keeps its
                    // rows and is sent again on the next trigger.
                    batchUploading.set(false);
                }

                @Override
                public void onError(UploadInfo uploadInfo, String errorMsg, Exception e) {
                    batchUploading.set(false);
                    Log.e("TagBuried", "上传出错:" + uploadInfo.toString());
                }

                @Override
                public String parseNetworkResponse(Response response) throws Exception {
                    // Deletion happens here, only for a parsed result with code 200; returning
                    // null means onFinish receives null.
                    if (response != null) {
                        String json = NetworkUtils.getResponeBody(response, Charset.forName("UTF-8"));
                        if (!TextUtils.isEmpty(json)) {
                            BuriedResult entity = ParseJackson.parseStringToObject(json, BuriedResult.class);
                            if (entity != null && 200==entity.getCode())
                            {
                                // Clears only the rows that were read into this batch.
                                VallenoDaoFactory.getStatisticsDao().deleteInTx(list);
                                Log.e("TagBuried","上传成功");
                            }
                        }
                    }
                    return null;
                }
            });

        } else {
            // No upload starts without the file, so the flag is released here; otherwise no later
            // batch could run.
            batchUploading.set(false);
        }

    }

}
