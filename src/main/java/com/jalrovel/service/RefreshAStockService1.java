/*
 * Downloads the A-share stock list in an IntentService and rebuilds the local SNList table from
 * it. onHandleIntent issues a GET, and its callback reads a JSON envelope. The callback hands the
 * envelope's compressed data field to decompress, which Base64-decodes it through getUidFromBase64
 * and inflates it. The inflated text is then parsed into a JsonRootBean, and each entry gets a
 * market-prefixed code and an id before the table is replaced. The outcome is published in the
 * shared static HQConstants.isInitHQSuccess2, which every failure path sets to false.
 */
package com.jalrovel.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.model.local.JsonRootBean;
import com.jalrovel.util.ServerUrl;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RefreshAStockService1 extends IntentService {

    /**
     * The name passed to IntentService is used to name its worker thread.
     */
    public RefreshAStockService1() {
        super("RefreshAStockService1");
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
     * Decodes with Android's DEFAULT Base64 flags; null or empty input yields a zero-length array
     * rather than null, so callers can always read its length.
     */
    public static  byte[] getUidFromBase64(String value) {
        byte[] infoByte = new byte[0];
        if (!TextUtils.isEmpty(value)) {
            infoByte = Base64.decode(value.getBytes(), Base64.DEFAULT);
        }
        return infoByte;
    }

    /**
     * 数据解压
     */
    public static  String decompress(String str) {
        // Empty input returns null, which onHandleIntent treats as a failed refresh.
        if( str.equals( "" ) ) {
            return null;
        }
        byte[] dataBytes = getUidFromBase64(str);

        // 解压缩
        Inflater decompresser = new Inflater();
        decompresser.setInput(dataBytes, 0, dataBytes.length);
        // A single buffer of 1024*2048 = 2,097,152 bytes is filled by one inflate call, so
        // inflated output beyond that size is not read.
        byte[] result = new byte[1024*2048];
        int resultLength = 0;
        try {
            // If the data is not valid zlib, the exception is only printed and resultLength stays
            // 0, so the method returns an empty string, not null.
            resultLength = decompresser.inflate(result);
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
        // end() frees the inflater's native memory; it runs both after success and after a caught
        // format error.
        decompresser.end();

        // 解压之后的字符串
        String outputString = null;
        try {
            outputString = new String(result, 0, resultLength, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return outputString;
    }



    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The response is handled entirely in the callback below.
        NetworkEngine.get(ServerUrl.ASTOCK)
                .tag("banCancle")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        try {
                            // An empty body leaves isInitHQSuccess2 unchanged, as does onError.
                            if (!TextUtils.isEmpty(s)) {
                                JSONObject jsonObject1 = new JSONObject(s);
                                int code = jsonObject1.getInt("code");
                                // The expected body is {code, data}, where data is Base64 text of
                                // zlib-compressed JSON.
                                if (code == 200) {
                                    //压缩后的 Base64 字符串
                                    String data = jsonObject1.getString("data");
                                    //解压
                                    String json = decompress(data);
                                    if (json != null) {
                                        JsonRootBean jsonRootBean = JSON.parseObject(json, JsonRootBean.class);
                                        if( jsonRootBean!=null) {
                                            List<SNList> sNList = jsonRootBean.getSNList();
                                            // A null or empty list leaves both the table and the
                                            // success flag untouched.
                                            if (sNList != null && sNList.size() != 0) {
                                                SNListDao snListDao = VallenoDaoFactory.getSNListDao();

                                                // Rows the user has flagged, either as a diagnosis
                                                // stock or on the watchlist, are read before
                                                // deleteAll so they can be written back after the
                                                // new list is inserted. Moving this query after the
                                                // delete would lose those flags.
                                                List<SNList> list = snListDao.queryBuilder().whereOr(SNListDao.Properties.IsDiagnosisStock.eq(1),SNListDao.Properties.IsZiXuan.eq(1)).list();
                                                long time = System.currentTimeMillis();

                                                for (int i = 0; i < sNList.size(); i++) {
                                                    SNList sNList1 = sNList.get(i);
                                                    // NSID 100600000 gives market "100", then "SH", and
                                                    // code "SH600000". Prefix 200 maps to SZ, and any
                                                    // other prefix is kept as its three digits. An NSID
                                                    // with fewer than three digits makes substring
                                                    // throw, which the outer catch turns into a failed
                                                    // refresh.
                                                    String nsId = String.valueOf(sNList1.getNSID());
                                                    String market = nsId.substring(0, 3);
                                                    if (market.equals("100")) {
                                                        market = "SH";
                                                    } else if (market.equals("200")) {
                                                        market = "SZ";
                                                    }
                                                    String codeDigits = nsId.substring(3, nsId.length());
                                                    String szSCode = market + codeDigits;
                                                    sNList1.setSzSCode(szSCode);
                                                    // The primary key is the NSID itself, so rows are
                                                    // keyed on the server's ids and the saved flagged
                                                    // rows can match them.
                                                    sNList1.setId((long) sNList1.getNSID());
                                                }

                                                snListDao.deleteAll();
                                                // Inserted in one transaction; entries in the
                                                // download with the same NSID replace each other.
                                                snListDao.insertOrReplaceInTx(sNList);
                                                // Writes the saved rows back by key, so for ids
                                                // still present, their earlier stored values, flags
                                                // included, overwrite the freshly downloaded ones.
                                                snListDao.updateInTx(list);
                                                // Succeeds only when the table holds exactly as many
                                                // rows as were downloaded. Rows from an earlier list
                                                // are cleared before the insert, so they do not count.
                                                HQConstants.isInitHQSuccess2 = (sNList.size() == snListDao.queryBuilder().count());

                                            }
                                        }else{
                                            HQConstants.isInitHQSuccess2 = false;
                                        }
                                    }else{
                                        HQConstants.isInitHQSuccess2 = false;
                                    }
                                }else{
                                    HQConstants.isInitHQSuccess2 = false;
                                 }
                            }
                        } catch (Exception e) {
                            // Any exception, whether bad JSON, a missing key, a short NSID or a
                            // database error, marks the refresh as failed.
                            HQConstants.isInitHQSuccess2 = false;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors only go to the base callback; isInitHQSuccess2 keeps its
                        // previous value.
                        super.onError(call, response, e);
 }
                });
    }

}
