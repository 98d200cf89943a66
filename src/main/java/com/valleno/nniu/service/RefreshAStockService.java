/*
 * Downloads the A-share stock list and the user's watchlist and stores them in the local database,
 * one task per started intent. onHandleIntent reads the TASK extra and starts either
 * refreshAStock2 or getOptional; each sends an asynchronous GET, and its success callback hands
 * the body to a BackTask that calls processHQData or processOptional. The stock list arrives as
 * Base64 text of zlib-compressed JSON and is unpacked by getUidFromBase64 and decompress.
 * processHQData records the outcome in the shared flag HQConstants.isInitHQSuccess2.
 * processOptional only adds watchlist codes already in that table, so it depends on an earlier
 * stock-list refresh.
 */
package com.valleno.nniu.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.model.local.JsonRootBean;
import com.jalrovel.model.sz.DownOptionals;
import com.jalrovel.util.AStockDaoUtils;
import com.jalrovel.util.DaoUtils;
import com.jalrovel.util.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 跟新离线数据
 */
public class RefreshAStockService extends IntentService {


    /**
     * Passes the worker-thread name to IntentService, which handles queued intents one at a time
     * on that thread.
     */
    public RefreshAStockService() {
        super("RefreshAStockService");
    }

    /**
     * Extra key for the task type: 1 refreshes the A-share list, 2 syncs the watchlist, and any
     * other value does nothing.
     */
    public static final String TASK = "task";
    /**
     * Extra key for an int that processHQData saves to the cache under "astock" once a refresh
     * succeeds, but only when it is nonzero.
     */
    public static final String TIME = "time";
    private static final String TAG_LOG = "QuoteSyncTag";
    private int task;//任务的类型
    private int time;

    /**
     * 在工作线程中执行，处理外部启动时传入的任务
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // Both tasks return as soon as their request is sent; the response is handled later in a
        // callback, so this method ends before any data is stored.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey(TASK)) {
                    task = bundle.getInt(TASK);
                    if (task == 1) {
                        //更新A股列表
                        refreshAStock2();
                    }
                    if (task == 2) {
                        //自选股
                        getOptional();
                    }
                }

                // The time extra is stored after the task is started; processHQData reads the
                // field only when the response is processed.
                if (bundle.containsKey(TIME)) {
                    time = bundle.getInt(TIME);
                }
            }

        }
    }

    /**
     * 当无论该服务是通过何种方式启动都会执行本方法
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 当服务销毁的时候调用的方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //刷新A股列表
    private void refreshAStock2() {
        // The request is tagged "banCancle". A failed request is only logged and leaves
        // HQConstants.isInitHQSuccess2 unchanged.
        NetworkEngine.get(ServerUrl.ASTOCK).tag("banCancle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String body, Call call, Response response) {
                        Logging.d("SplashLogicTime", "RefreshAStockService 请求成功之后，当前线程是：" + Thread.currentThread().getName() + "-->" + System.currentTimeMillis());
                        // Parsing and database writes are handed to a BackTask whose onBack runs
                        // processHQData with the response body.
                        new BackTask(true) {

                            @Override
                            public void onBack() {
                                processHQData(body);
                            }

                        };
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e(TAG_LOG, "RefreshAStockService--》 请求出错了" + e.getMessage());
                    }
                });
    }


    /**
     * Expects a JSON object with an int "code" and a string "data". Unless code is 200, data
     * decompresses to text, parses into a JsonRootBean, and nothing throws, the flag is set false.
     * An empty body, a null list and an empty list return without changing the flag or the table.
     */
    private void processHQData(String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONObject mainObj = new JSONObject(body);
            int code = mainObj.getInt("code");
            if (code == 200) {
                Log.e(TAG_LOG, "RefreshAStockService--》 Code==200");
                //数据处理
                String data = mainObj.getString("data");
                String reslt = decompress(data);
                if (reslt != null) {
                    JsonRootBean jsonRootBean = JSON.parseObject(reslt, JsonRootBean.class);
                    if (jsonRootBean != null) {
                        List<SNList> sNLists = jsonRootBean.getSNList();
                        if (sNLists != null) {
                            // An empty list keeps the current local table as it is.
                            if (sNLists.size() == 0) {
                                return;
                            }
                            Log.e(TAG_LOG, "RefreshAStockService--》 数据解析成功，总数为：" + sNLists.size());
                            // Rows marked for diagnosis or watchlist are read before the table is
                            // wiped, so those marks can be written back afterwards.
                            SNListDao snListDao = VallenoDaoFactory.getSNListDao();
                            //取出老数据中的诊股和自选记录，写入新数据后再更新回去
                            List<SNList> changedList = snListDao.queryBuilder().whereOr(SNListDao.Properties.IsDiagnosisStock.eq(1)
                                    , SNListDao.Properties.IsZiXuan.eq(1)).list();

                            long storeStartTime = System.currentTimeMillis();
                            for (int i = 0; i < sNLists.size(); i++) {
                                SNList sNList = sNLists.get(i);
                                // The ID is mapped to a code by its first three digits; for
                                // example, 100600000 gives "100", which becomes "SH", so the code
                                // is "SH600000".
                                String SCodeStr = String.valueOf(sNList.getNSID());
                                //然后将100 拼接成SH 将200 拼接成SZ
                                String sSuffix = SCodeStr.substring(0, 3);
                                if (sSuffix.equals("100")) {
                                    sSuffix = "SH";
                                } else if (sSuffix.equals("200")) {
                                    sSuffix = "SZ";
                                }
                                // Any other prefix is kept as it is, so 300123456 becomes
                                // "300123456". An ID with fewer than three digits makes substring
                                // throw, and the outer catch sets the flag false.
                                String code1 = sSuffix + SCodeStr.substring(3, SCodeStr.length());
                                sNList.setSzSCode(code1);
                                // Using NSID as the primary key lets the saved old rows match the
                                // new rows on write-back.
                                sNList.setId((long) sNList.getNSID());
                            }
                            // Clearing the table first removes stocks that are no longer in the
                            // downloaded list before the new rows go in.
                            snListDao.deleteAll();
                            snListDao.insertOrReplaceInTx(sNLists);
                            Log.e(TAG_LOG, "RefreshAStockService--》 数据解析成功，原来老数据的个数为" + changedList.size());
                            Log.e(TAG_LOG, "时间为" + (System.currentTimeMillis() - storeStartTime));
                            // Writes the saved old objects back by key, so each matching row gets
                            // the old object's fields, including its diagnosis and watchlist
                            // marks.
                            snListDao.updateInTx(changedList);
                            // Success means the stored row count equals the downloaded size. If
                            // 3000 items hold two with the same NSID, insert-or-replace keeps 2999
                            // rows and the flag is false.
                            HQConstants.isInitHQSuccess2 = sNLists.size() == snListDao.queryBuilder().count();
                            long l1 = System.currentTimeMillis();
                            Logging.e("StockCountTag", "l1:" + l1);
                            if (HQConstants.isInitHQSuccess2) {
                                // The time is saved only after a successful refresh, and only when
                                // the TIME extra was nonzero.
                                if (time != 0) {
                                    //将时间存储起来
                                    CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("astock", time);
                                }
                            }

                        }
                    } else {
                        HQConstants.isInitHQSuccess2 = false;
                    }
                } else {
                    HQConstants.isInitHQSuccess2 = false;
                }

            } else {
                HQConstants.isInitHQSuccess2 = false;
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "RefreshAStockService--》 出现异常了" + e.getMessage());
            HQConstants.isInitHQSuccess2 = false;
        }
    }

    //同步自选列表
    private void getOptional() {
        // The token is written to the log only as "empty" or "***".
        Logging.e("asd", "token=====:" + (TextUtils.isEmpty(SignInLogic.getInstance().getAccessTokenFromCache()) ? "empty" : "***"));
        // The access token goes into the query string. This request has no onError override, so a
        // failure does not reach processOptional.
        NetworkEngine.get(ServerUrl.ZIXUANGU_DOWN + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(final String body, Call call, Response response) {
                        new BackTask(true) {
                            @Override
                            public void onBack() {
                                processOptional(body);
                            }
                        };
                    }
                });
    }

    /**
     * Adds watchlist stocks that are missing locally and present in the A-share table. It never
     * removes any. Any exception, including a null sidList, is caught and logged.
     */
    private void processOptional(String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            JSONObject mainObj = new JSONObject(body);
            int code = mainObj.getInt("code");
            if (code == 200) {
                JSONObject data = mainObj.getJSONObject("data");
                DownOptionals downOptionals = JSON.parseObject(data.toString(), DownOptionals.class);
                // The data object needs a sidList of integer stock IDs, mapped to codes the same
                // way as in processHQData.
                List<Integer> sidList = downOptionals.getSidList();
                for (Integer sid : sidList) {
                    int sidValue = sid;
                    String SCodeStr = String.valueOf(sidValue);
                    //然后将100 拼接成SH 将200 拼接成SZ
                    String sSuffix = SCodeStr.substring(0, 3);
                    if (sSuffix.equals("100")) {
                        sSuffix = "SH";
                    } else if (sSuffix.equals("200")) {
                        sSuffix = "SZ";
                    }
                    String code1 = sSuffix + SCodeStr.substring(3, SCodeStr.length());
                    // Codes already in the local watchlist are skipped, so running the sync again
                    // does not add them twice.
                    boolean haveStcok = DaoUtils.getInstance(this).isHaveStcok(code1);
                    //本地数据库中还没有的自选股，插入数据库
                    if (!haveStcok) {
                        OptionStock optionStock = new OptionStock();
                        // A code that is not in the local A-share table is skipped, because the
                        // stock name comes from that row.
                        SNList sNList = AStockDaoUtils.NewIntance().getSNListByCode(code1);
                        if (sNList != null) {
                            optionStock.setStockCode(code1);
                            optionStock.setStcokName(sNList.getSzSCName());
                            DaoUtils.getInstance(this).inserStock(optionStock, false);
                        }

                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG_LOG, "RefreshAStockService--》 同步自选出现异常了" + e.getMessage(), e);
        }
    }
    // ---------------------解压缩方法----------------

    /**
     * 将数据转换成基本数组
     *
     * @param strUID
     * @return
     */
    public static byte[] getUidFromBase64(String strUID) {
        // Null or empty input gives a zero-length array; anything else is decoded with
        // Base64.DEFAULT.
        byte[] uID = new byte[0];

        if (!TextUtils.isEmpty(strUID))
            uID = Base64.decode(strUID.getBytes(), Base64.DEFAULT);

        return uID;
    }

    /**
     * 解压缩方法
     *
     * @param inputByte 字符串
     * @return 返回解压后的字符串
     */
    @Nullable
    public static String decompress(String inputByte) {
        // Output is inflated through this 1 MiB buffer in a loop. A DataFormatException
        // discards the output, which yields an empty string rather than null.
        final byte[] buf = new byte[1024 * 1024];
        long l = System.currentTimeMillis();
        Logging.e("asdasd", "l");
        // Empty input returns null, which processHQData treats as a failed refresh.
        if (inputByte.equals(""))
            return null;
        // 转成基本数组
        byte[] uId = getUidFromBase64(inputByte);
        // A default Inflater expects zlib-wrapped data with a header, not raw deflate.
        Inflater decompresser = new Inflater();
        decompresser.setInput(uId, 0, uId.length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            while (!decompresser.finished()) {
                int n = decompresser.inflate(buf);
                // If inflate makes no bytes and needs more input or a dictionary, the loop stops
                // there. Truncated input then ends with the bytes decoded so far instead of
                // looping forever.
                if (n == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
            out.reset();
        }
        // Frees the Inflater's native memory on both the normal path and the error path.
        decompresser.end();
        try {
            // The collected bytes are decoded as UTF-8.
            return new String(out.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            Logging.e("asdasd", "l：" + (System.currentTimeMillis() - l));
        }
        return null;
    }


}
