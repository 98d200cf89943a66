/*
 * Sends the trade service's requests for account connections and broker URLs as signed JSON POSTs,
 * each built by a RequestBuilder from a service code plus USER_ID_CLS and, for most calls, USER_ID
 * and COMPANY_ID. Every public method first checks that KwlTradeConstants.USER_ID_CLS is set, then
 * hands the builder to post, which runs the HTTP call on a new thread and sorts the reply by its
 * header msgCode. postMessage wraps the outcome in a Result and a CallBackEntity and sends it to a
 * static main-looper Handler, which calls the NetCallBack's onSuccess or onFailure. Once a request
 * is sent, its callback therefore runs on the main thread, not on the worker thread.
 */
package com.brirovo.trade.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.brirovo.trade.KwlTradeConfig;
import com.brirovo.trade.KwlTradeConstants;
import com.brirovo.trade.net.entity.CommonEntity;
import com.brirovo.trade.net.entity.RawResponse;
import com.brirovo.trade.net.common.NetCallBack;
import com.brirovo.trade.net.common.RequestBuilder;
import com.brirovo.trade.net.common.Result;
import com.brirovo.trade.net.common.ResponseParser;
import com.brirovo.trade.util.HttpUtil;

public class BriroVoModel {

  //设置单个交易账户连接
  private static final String SERVICE_SET_DEFAULT_SIGNED = "C00004";

  //查询单个交易账户连接数
  private static final String SERVICE_QUERY_DEFAULT_SIGNED = "C10003";

  //查询交易账户连接数
  private static final String SERVICE_QUERY_CLIENT_SIGNED = "C00003";

  //查询券商对应的交易URL
  private static final String SERVICE_QUERY_SECU_LIST_URL = "800007A";

  //断开所有连接
  private static final String SERVICE_CLIENT_SIGN_OUT = "C00002";

  /**
   * Result codes set here rather than by the server: -100 when HttpUtil reports success with a
   * null body, -200 on every reply whose header was handled (pass or fail), -300 when HttpUtil
   * reports failure.
   */
  private static final String RESPONSE_TIMEOUT_CODE = "-100";
  private static final String RESPONSE_NO_DATA_CODE = "-200";
  private static final String RESPONSE_ERROR_CODE = "-300";
  /**
   * Header msgCode from the server that counts as success.
   */
  private static final String RESPONSE_OK = "0";
  /**
   * Message.what values that the handler uses to choose onSuccess or onFailure.
   */
  private static final int SUCCESS = 1000;
  private static final int FAIL = 2000;

  /**
   * One static handler on the main looper serves all requests, so every posted result is delivered
   * on the main thread whichever worker thread sent it.
   */
  private static Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(final Message msg) {
      // The callback entity carries the NetCallBack, so one handler can route replies for any
      // number of concurrent requests.
      CallBackEntity mCallBackEntity = (CallBackEntity) msg.obj;
      if (mCallBackEntity != null) {
        switch (msg.what) {
          case SUCCESS:
            if (mCallBackEntity.getNetCallBack() != null) {
              mCallBackEntity.getNetCallBack()
              .onSuccess(mCallBackEntity.getServiceId(), mCallBackEntity.getResult());
            }
            break;
          case FAIL:
            if (mCallBackEntity.getNetCallBack() != null) {
              mCallBackEntity.getNetCallBack()
              .onFailure(mCallBackEntity.getServiceId(),
              mCallBackEntity.getResult().getMsgCode(),
              mCallBackEntity.getResult().getMsgText());
            }
            break;
        }
      }
    }
  };

  /**
   * Entry point for the request methods; it uses the timeout held in the KwlTradeConfig singleton.
   */
  protected static void post(final String url, final RequestBuilder requestBuilder,
                             final Context context,
                             final NetCallBack netCallBack) {
    post(url, KwlTradeConfig.getInstance().getTimeout(), requestBuilder, context, netCallBack);
  }

  /**
   * Starts a new thread per call, signs the request there with the context, posts it via HttpUtil
   * and turns the outcome into exactly one handler message. With a null context nothing is sent
   * and the NetCallBack is never called.
   */
  private static void post(final String url, final int timeout,
                           final RequestBuilder requestBuilder,
                           final Context context,
                           final NetCallBack netCallBack) {
    if (context != null) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          String request = requestBuilder.toSignedJson(context);
          Log.i("request", "request->" + url + " " + request);
          HttpUtil.post(url, timeout, request, new HttpUtil.CallBack() {

            @Override
            public void onSuccess(final String response) {
              // A null body is treated as a timeout: FAIL with code -100 and the busy text.
              if (response == null) {
                postMessage(requestBuilder.serviceName, FAIL, RESPONSE_TIMEOUT_CODE,
                "服务器繁忙，请稍后再试", netCallBack);
              } else {
                RawResponse rawResponse = new RawResponse();
                rawResponse.setText(response);
                // Header and body text are both pulled from the raw reply and passed along on
                // either outcome, so onFailure's Result can still hold server content.
                CommonEntity c = ResponseParser.parseHeader(rawResponse);
                String content = ResponseParser.extractCommData(rawResponse.getText());
                String hdrContent = ResponseParser.extractMsgHeader(rawResponse.getText());
                if (c != null) {
                  // For example, a header msgCode of "0" gives SUCCESS, while "1" gives FAIL
                  // carrying the server's msgText; in both cases the Result's msgCode is -200, not
                  // the server's own code.
                  if (RESPONSE_OK.equals(c.msgCode)) {
                    postMessage(requestBuilder.serviceName, SUCCESS, RESPONSE_NO_DATA_CODE,
                    c.msgText, hdrContent, content, netCallBack);
                  } else {
                    postMessage(requestBuilder.serviceName, FAIL, RESPONSE_NO_DATA_CODE,
                    c.msgText, hdrContent, content, netCallBack);
                  }
                } else {
                  // If the header cannot be parsed, the caller gets FAIL -200 with the busy text
                  // and no header or content.
                  postMessage(requestBuilder.serviceName, FAIL, RESPONSE_NO_DATA_CODE,
                  "服务器繁忙，请稍后再试", netCallBack);
                }
              }
            }

            @Override
            public void onFail(final String errMessage) {
              // Transport errors pass HttpUtil's message through under code -300.
              postMessage(requestBuilder.serviceName, FAIL, RESPONSE_ERROR_CODE,
              errMessage, netCallBack);
            }
          });
        }
      }).start();
    }
  }

  /**
   * Short form for failures that have no reply body; header and content in the Result are left
   * unset.
   */
  private static void postMessage(final String serviceId, final int what, final String msgCode,
                                  final String msgText, final NetCallBack netCallBack) {

    postMessage(serviceId, what, msgCode, msgText, null, null, netCallBack);

  }

  /**
   * Packs the outcome into a Result and CallBackEntity and queues it on the main-thread handler.
   * This is the only path by which callers receive results.
   */
  private static void postMessage(final String serviceId, final int what, final String msgCode,
                                  final String msgText, final String hdrContent, final String content,
                                  final NetCallBack netCallBack) {
    Result result = new Result();
    result.setMsgCode(msgCode);
    result.setMsgText(msgText);
    // Null header or content leaves the Result's own defaults in place instead of setting null.
    if (hdrContent != null) {
      result.setHdrContent(hdrContent);
    }
    if (content != null) {
      result.setContent(content);
    }
    CallBackEntity callBackEntity = new CallBackEntity();
    callBackEntity.setServiceId(serviceId);
    callBackEntity.setNetCallBack(netCallBack);
    callBackEntity.setResult(result);
    Message m = new Message();
    m.what = what;
    m.obj = callBackEntity;
    handler.sendMessage(m);
  }

  /**
   * 001 查询券商对应的交易URL
   */
  public static void querySecuUrlData(final Context context, final String tradeServiceUrl,
                                      final Integer companyId, final NetCallBack netCallBack) {
    // Each request needs USER_ID_CLS; without it a toast is shown, no request is made and the
    // NetCallBack is never called.
    if (KwlTradeConstants.USER_ID_CLS != null && !KwlTradeConstants.USER_ID_CLS.isEmpty()) {
      RequestBuilder requestBuilder = new RequestBuilder(SERVICE_QUERY_SECU_LIST_URL);
      requestBuilder.putParam("USER_ID_CLS",
      KwlTradeConstants.USER_ID_CLS);
      requestBuilder.putParam("COMPANY_ID", companyId);
      post(tradeServiceUrl, requestBuilder, context, netCallBack);
    } else {
      // Toast.makeText needs a thread with a Looper, so callers reach this branch from such a
      // thread, normally the main thread.
      Toast.makeText(context, "未初始化设备信息", Toast.LENGTH_LONG).show();
    }

  }

  /**
   * 002 断开所有连接
   */
  public static void clientSignOut(final Context context, final String tradeServiceUrl,
                                   final String userId,
                                   final Integer companyId, final NetCallBack netCallBack) {
    // Same guard as the other requests; this one also sends USER_ID.
    if (KwlTradeConstants.USER_ID_CLS != null && !KwlTradeConstants.USER_ID_CLS.isEmpty()) {
      RequestBuilder requestBuilder = new RequestBuilder(SERVICE_CLIENT_SIGN_OUT);
      requestBuilder.putParam("USER_ID_CLS",
      KwlTradeConstants.USER_ID_CLS);
      requestBuilder.putParam("USER_ID", userId);
      requestBuilder.putParam("COMPANY_ID", companyId);
      post(tradeServiceUrl, requestBuilder, context, netCallBack);
    } else {
      Toast.makeText(context, "未初始化设备信息", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * 003 查询交易账户连接数
   */
  public static void queryClientSigned(final Context context, final String tradeServiceUrl,
                                       final String userId,
                                       final Integer companyId, final NetCallBack netCallBack) {
    // Same guard and parameters as clientSignOut, plus NEED_LOGIN_CODE.
    if (KwlTradeConstants.USER_ID_CLS != null && !KwlTradeConstants.USER_ID_CLS.isEmpty()) {
      RequestBuilder requestBuilder = new RequestBuilder(SERVICE_QUERY_CLIENT_SIGNED);
      requestBuilder.putParam("USER_ID_CLS",
      KwlTradeConstants.USER_ID_CLS);
      requestBuilder.putParam("USER_ID", userId);
      requestBuilder.putParam("COMPANY_ID", companyId);
      requestBuilder.putParam("NEED_LOGIN_CODE", 0);
      post(tradeServiceUrl, requestBuilder, context, netCallBack);
    } else {
      Toast.makeText(context, "未初始化设备信息", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * 004 设置单个交易账户连接
   */
  public static void settingDefault(final Context context, final String tradeServiceUrl,
                                    final String userId,
                                    final Integer companyId, final NetCallBack netCallBack) {
    // Same guard; sends USER_ID and COMPANY_ID under its own service code.
    if (KwlTradeConstants.USER_ID_CLS != null && !KwlTradeConstants.USER_ID_CLS.isEmpty()) {
      RequestBuilder requestBuilder = new RequestBuilder(SERVICE_SET_DEFAULT_SIGNED);
      requestBuilder.putParam("USER_ID_CLS",
      KwlTradeConstants.USER_ID_CLS);
      requestBuilder.putParam("USER_ID", userId);
      requestBuilder.putParam("COMPANY_ID", companyId);
      post(tradeServiceUrl, requestBuilder, context, netCallBack);
    } else {
      Toast.makeText(context, "未初始化设备信息", Toast.LENGTH_LONG).show();
    }
  }

  /**
   * 005 查询单个交易账户连接数
   */
  public static void querySigned(final Context context, final String tradeServiceUrl,
                                 final String userId,
                                 final Integer companyId, final NetCallBack netCallBack) {
    // Same parameters as queryClientSigned, but under a different service code.
    if (KwlTradeConstants.USER_ID_CLS != null && !KwlTradeConstants.USER_ID_CLS.isEmpty()) {
      RequestBuilder requestBuilder = new RequestBuilder(SERVICE_QUERY_DEFAULT_SIGNED);
      requestBuilder.putParam("USER_ID_CLS",
      KwlTradeConstants.USER_ID_CLS);
      requestBuilder.putParam("USER_ID", userId);
      requestBuilder.putParam("COMPANY_ID", companyId);
      requestBuilder.putParam("NEED_LOGIN_CODE", 0);
      post(tradeServiceUrl, requestBuilder, context, netCallBack);
    } else {
      Toast.makeText(context, "未初始化设备信息", Toast.LENGTH_LONG).show();
    }
  }

}
