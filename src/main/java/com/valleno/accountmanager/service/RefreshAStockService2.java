/*
 * Runs one of two background jobs, chosen by an int extra under TASK. Job 1 downloads the full
 * stock list, unpacks it with decompress and rewrites the local SNList table; job 2 downloads a
 * list of stock ids using the cached access token and rebuilds the OptionStock records from it.
 * Both jobs hand their work to a StringCallback, so parsing and storage happen in onSuccess rather
 * than in onHandleIntent itself. Job 1 records its result in the static flag
 * HQConstants.isInitHQSuccess2, and job 2 sends a "Refresh" broadcast. Both jobs turn each numeric
 * id into a code by swapping its first three digits for a market prefix.
 */
package com.valleno.accountmanager.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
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

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RefreshAStockService2 extends IntentService {


    /**
     * Key of the int extra that selects the job; values other than 1 and 2 do nothing.
     */
    public static final String TASK = "task";
    private int task;

    public RefreshAStockService2() {
        // IntentService uses this string as the name of its worker thread.
        super("RefreshAStockService2");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent, missing extras or a missing TASK key are ignored without any log.
        if (intent != null) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey(TASK)) {
                    task = bundle.getInt(TASK);
                    // The two checks are separate ifs, but task holds a single value, so at most
                    // one job runs per intent.
                    if (task == 1){
                        refreshAStock2();
                    }
                    if (task == 2){
                        getOptional();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新A股列表
     */
    private void refreshAStock2() {
        // Expects a JSON body with an int code and, when code is 200, a string data holding Base64
        // text of compressed JSON that decompress turns back into a JsonRootBean.
        NetworkEngine.get(ServerUrl.ASTOCK).tag("banCancle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        // An empty body skips every branch and never touches isInitHQSuccess2, so
                        // the flag keeps its previous value.
                        boolean isEmpty = TextUtils.isEmpty(s);
                        try {
                            if (!isEmpty) {
                                JSONObject jsonObject = new JSONObject(s);
                                // getInt throws if code is missing or not numeric; the catch below
                                // then clears the flag.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    Logging.d("EldeVioQJ", "RefreshAStockService--》 Code==200");
                                    String data = jsonObject.getString("data");
                                    String decompress = decompress(data);
                                    if (decompress != null) {
                                        JsonRootBean jsonRootBean = JSON.parseObject(decompress, JsonRootBean.class);
                                        if (jsonRootBean != null) {
                                            List<SNList> sNList = jsonRootBean.getSNList();
                                            // A null or empty list leaves both the table and the
                                            // flag unchanged.
                                            if (sNList != null) {
                                                if (sNList.size() != 0) {
                                                    Logging.d("EldeVioQJ", "RefreshAStockService--》 数据解析成功，总数为：" + sNList.size());
                                                    SNListDao snListDao = VallenoDaoFactory.getSNListDao();
                                                    // 诊股或自选标记的旧记录，插入新数据后再写回
                                                    List<SNList> snLists = snListDao.queryBuilder()
                                                            .whereOr(SNListDao.Properties.IsDiagnosisStock.eq(1),
                                                                    SNListDao.Properties.IsZiXuan.eq(1)).list();
                                                    long start = System.currentTimeMillis();
                                                    // Example: NSID 100600000 gives market 100, so
                                                    // szSCode becomes SH600000; 200000001 becomes
                                                    // SZ000001; any other prefix is kept as digits. An
                                                    // NSID shorter than three digits makes substring
                                                    // throw, which ends in the catch.
                                                    for (int i = 0; i < sNList.size(); i++) {
                                                        SNList sn = sNList.get(i);
                                                        String sid = String.valueOf(sn.getNSID());
                                                        String market = sid.substring(0, 3);
                                                        if (market.equals("100")) {
                                                            market = "SH";
                                                        } else if (market.equals("200")) {
                                                            market = "SZ";
                                                        }
                                                        sid = market + sid.substring(3, sid.length());
                                                        sn.setSzSCode(sid);
                                                        // The NSID is used as the row id, so
                                                        // insertOrReplaceInTx keys on it, and two entries
                                                        // with the same NSID collapse into one row, which
                                                        // makes the count check fail.
                                                        sn.setId((long) sn.getNSID());
                                                    }
                                                    snListDao.deleteAll();
                                                    snListDao.insertOrReplaceInTx(sNList);
                                                    Logging.d("EldeVioQJ", "RefreshAStockService--》 数据解析成功，原来老数据的个数为" + snLists.size());
                                                    // updateInTx rewrites each saved entity by its id,
                                                    // so those rows get all their old column values
                                                    // back, flags included, in place of the freshly
                                                    // downloaded values.
                                                    snListDao.updateInTx(snLists);
                                                    // Counts as success only when the table row count
                                                    // equals the downloaded count. Rows from earlier
                                                    // lists are cleared before the insert, so stocks the
                                                    // server no longer sends are not counted.
                                                    HQConstants.isInitHQSuccess2 = sNList.size() == snListDao.queryBuilder().count();
                                                }
                                            }

                                        } else {
                                            // Reached when fastjson yields null for the
                                            // decompressed text.
                                            HQConstants.isInitHQSuccess2 = false;
                                        }
                                    } else {
                                        // decompress returns null when data is empty or when the
                                        // UTF-8 conversion throws.
                                        HQConstants.isInitHQSuccess2 = false;
                                    }
                                } else {
                                    HQConstants.isInitHQSuccess2 = false;
                                }

                            }
                        } catch (Exception e) {
                            // Any JSON, index or database exception ends here and marks the load
                            // as failed.
                            Logging.d("EldeVioQJ", "RefreshAStockService--》 出现异常了" + e.getMessage());
                            HQConstants.isInitHQSuccess2 = false;
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A request error is only logged; isInitHQSuccess2 is left unchanged.
                        super.onError(call, response, e);
                        Logging.d("EldeVioQJ", "RefreshAStockService--》 请求出错了" + e.getMessage());
                    }
                });

    }

    /**
     * 获取自选股
     */
    private void getOptional() {
        // If the cache returns null, string concatenation puts the text null after access_token=.
        String accessToken = SignInLogic.getInstance().getAccessTokenFromCache();
        String url = ServerUrl.ZIXUANGU_DOWN + "&access_token=" + accessToken;
        GetRequest request = NetworkEngine.get(url);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Here data is a JSON object rather than a compressed string; it is
                        // serialized again and mapped onto DownOptionals by fastjson.
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            DownOptionals downOptionals = JSON.parseObject(object.toString(), DownOptionals.class);
                            Log.e("MyTag", "接口==" + object.toString());
                            // A missing or empty sid list leaves the stored records in place and
                            // sends no broadcast.
                            if (downOptionals.getSidList() != null && downOptionals.getSidList().size() != 0) {
                                // Stored records are cleared first, so afterwards only ids from
                                // this download remain.
                                DaoUtils.getInstance(RefreshAStockService2.this).deleteAllStock(false);

                                // Walks the ids from last to first, so records are inserted in the
                                // reverse of the server order; the prefix mapping is the same as
                                // in refreshAStock2, e.g. 200000001 becomes SZ000001.
                                for (int i = downOptionals.getSidList().size() - 1; i >= 0; i--) {
                                    String sid = String.valueOf(downOptionals.getSidList().get(i));
                                    String market = sid.substring(0, 3);
                                    if (market.equals("100")) {
                                        market = "SH";
                                    } else if (market.equals("200")) {
                                        market = "SZ";
                                    }
                                    sid = market + sid.substring(3, sid.length());

                                    // Ids that isHaveStcok reports as already present are not
                                    // inserted again.
                                    boolean isHave = DaoUtils.getInstance(RefreshAStockService2.this).isHaveStcok(sid);
                                    if (!isHave) {
                                        OptionStock optionStock = new OptionStock();
                                        SNList sn = AStockDaoUtils.NewIntance().getSNListByCode(sid);
                                        // The name comes from the SNList lookup, so an id with no
                                        // matching row is dropped.
                                        if (sn != null) {
                                            optionStock.setStockCode(sid);
                                            optionStock.setStcokName(sn.getSzSCName());
                                            DaoUtils.getInstance(RefreshAStockService2.this).inserStock(optionStock, false);
                                        }
                                    }
                                }
                                // The broadcast goes out after the loop even when no id was
                                // inserted.
                                Intent intent = new Intent();
                                intent.setAction("Refresh");
                                intent.putExtra("refresh", "1");
                                sendBroadcast(intent);
                            }
                        }

                    } catch (Exception e) {
                    }
                }
            }
        });

    }

    /**
     * Base64解码
     */
    public static byte[] getUidFromBase64(String idBase64) {
        // Starts as an empty array, so null or empty input gives zero bytes rather than null.
        byte[] uidBytes = new byte[0];
        if (!TextUtils.isEmpty(idBase64)) {
            uidBytes = Base64.decode(idBase64.getBytes(), Base64.DEFAULT);
        }

        return uidBytes;
    }

    /**
     * Base64解码后用Inflater解压
     */
    public static String decompress(String str) {
        String outputString = null;
        // A null str throws NullPointerException here; an empty str returns null.
        if (!str.equals("")) {
            byte[] input = getUidFromBase64(str);

            // The no-argument Inflater expects zlib-wrapped deflate data, not raw deflate or gzip.
            Inflater decompresser = new Inflater();
            decompresser.setInput(input, 0, input.length);

            // inflate is called once into a buffer of 2 * 1024 * 1024 = 2,097,152 bytes, so at
            // most that many bytes of output are produced and anything beyond that is cut off.
            byte[] result = new byte[2 * 1024 * 1024];
            int resultLength = 0;
            try {
                // On DataFormatException resultLength stays 0, so the caller gets an empty string
                // rather than null.
                resultLength = decompresser.inflate(result);
            } catch (DataFormatException e) {
                e.printStackTrace();
            }

            // end frees the native zlib memory, and it also runs after a DataFormatException
            // because that catch does not return.
            decompresser.end();
            try {
                // Only the first resultLength bytes of the buffer are decoded.
                outputString = new String(result, 0, resultLength, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return outputString;
    }
}
