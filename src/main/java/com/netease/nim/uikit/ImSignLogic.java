/*
 * Runs the instant-messaging client as one shared controller: it starts the SDK, signs in, keeps a
 * cache of recent conversations, downloads message attachments and sets up status-bar
 * notifications. initIm comes first. It gives ImCache its context, builds SDKOptions and starts
 * the SDK with any account and token saved by an earlier sign-in. In the main process it also sets
 * up the UI kit and locale strings. imSignIn or reSignin then log in through NimUIKit.doLogin,
 * apply the stored notification settings and report the result to every registered ImSignOberver.
 * State shared across calls is imIsSign, recentContacts, loginRequest and refreshUrl, which the
 * retry path after a failed login reads.
 */
package com.netease.nim.uikit;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.BitmapCallback;
import com.valleno.baseplatform.core.network.callback.ByteCallback;
import com.valleno.baseplatform.core.network.callback.FileCallback;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefaultUserInfoProvider;
import com.netease.nim.uikit.im.ImCache;
import com.netease.nim.uikit.im.NotifyActivity;
import com.netease.nim.uikit.im.PrivatizationConfig;
import com.netease.nim.uikit.im.event.ImOnlineStateContentProvider;
import com.netease.nim.uikit.im.event.OnlineStateBreak;
import com.netease.nim.uikit.im.event.OnlineStateEventManager;
import com.netease.nim.uikit.im.mixpush.ImMixPushMessageHandler;
import com.netease.nim.uikit.im.mixpush.ImPushContentProvider;
import com.netease.nim.uikit.im.preferences.ImPreferences;
import com.netease.nim.uikit.im.preferences.ImUserPreferences;
import com.netease.nim.uikit.im.session.SessionHelper;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observers registered through BaseLogic receive onImSignSuccess or onImSignFailed from the login
 * callbacks below.
 */
public class ImSignLogic extends BaseLogic<ImSignOberver> {

    /**
     * Set to true by the success callbacks of imSignIn and reSignin; no method in this class sets
     * it back to false.
     */
    public boolean  imIsSign= false;
    /**
     * A copy-on-write list, so loops in getRecentContacts and relpaceRecentContcats walk a
     * snapshot while refreshRecentContacts swaps the contents from an SDK callback.
     */
    public CopyOnWriteArrayList<RecentContact>  recentContacts=new CopyOnWriteArrayList<>();
    /**
     * Holds the future of the most recent login; each call to imSignIn or reSignin overwrites it.
     */
    public AbortableFuture<LoginInfo> loginRequest;
    public  IMMessage pushMessage;
    /**
     * Registered in registerLocaleReceiver; it reloads the SDK's status-bar strings whenever the
     * system language changes.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateLocale();
            }
        }
    };
    /**
     * Passed to the SDK in getOptions as options.messageNotifierCustomization.
     */
    private MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }
    };
    /**
     * Base address used only by the retry after a login failure with code 302; setRefreshUrl must
     * run before such a failure for the retry request to have a real URL.
     */
    private String refreshUrl;
    private final  String TAG="ImSignLogic";
    /**
     * All shared state (login flag, contact cache, refresh URL) lives on the object Singlton
     * returns for this class, so callers should always go through this method.
     */
    public  static ImSignLogic getInstance(){
        return Singlton.getInstance(ImSignLogic.class);
    }

    public  Intent   intent;
    /**
     * Saves the credentials, then logs in. On success it sets the flag, applies notification
     * settings and notifies observers. On failure code 302 it waits one minute on a new thread,
     * asks refreshUrl for a new account and token, saves them if valid and calls itself again with
     * whatever is stored. Example: failure 302 → wait 60000 ms → GET refreshUrl?access_token=T →
     * code 200 with acc_id A and token K → save A/K → imSignIn(A, K, T). If the refresh fails, the
     * old stored pair is retried.
     */
    public  void   imSignIn(final String account,final String  token,final  String  access_token){
        // 登录
        ImCache.setAccount(account);
        // Saving before the login lets the retry's reSign, reSignin and getLoginInfo at the next
        // initIm read these same values back from ImPreferences.
        saveLoginInfo(account, token);
        final LoginInfo info = new LoginInfo(account, token);
        loginRequest =  NimUIKit.doLogin(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The flag and notification config are set before observers are told, so an
                // observer sees imIsSign true and notifications already configured.
                imIsSign=true;
                initNotificationConfig();
                fireImSignSuccess();
            }

            @Override
            public void onFailed(int code) {
                Logging.d(TAG,"onFailed-->"+code);
                // Observers hear of the failure at once, even when a 302 retry follows, so a later
                // success arrives as onImSignSuccess after an earlier onImSignFailed.
                fireImSignFailed();
                // Only code 302 starts the delayed refresh-and-retry; any other failure code just
                // reports failure.
                if(code==302){
                    new Thread(){
                        @Override
                        public void run() {
                            try {
                                Logging.i(TAG,account);
                                // 1000*60 = 60000 ms. The wait blocks this dedicated thread, not
                                // the thread that delivered the login callback.
                                sleep(1000*60);
                                // The access_token passed into imSignIn is sent here and passed
                                // again to the recursive call, so every later retry can repeat the
                                // refresh.
                                NetworkEngine.get(refreshUrl+"?access_token="+access_token).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String data, Call call, Response response) {
                                        if(!TextUtils.isEmpty(data)){
                                            ImAccountResultEntity  entity= ParseJackson.parseStringToObject(data,ImAccountResultEntity.class);
                                            if(entity!=null){
                                                // New credentials replace the stored ones only when
                                                // the reply code is 200 and both acc_id and token
                                                // are non-empty; otherwise the previously saved pair
                                                // is kept.
                                                if(entity.getCode()==200 && !TextUtils.isEmpty(entity.getData().getAcc_id())  && !TextUtils.isEmpty( entity.getData().getToken() )){
                                                    ImCache.setAccount(entity.getData().getAcc_id());
                                                    saveLoginInfo(entity.getData().getAcc_id(), entity.getData().getToken());
                                                }
                                            }
                                        }
                                        // Retries whether or not the body parsed or held usable
                                        // credentials, so repeated 302 failures repeat this cycle
                                        // once a minute.
                                        reSign();
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        // A failed refresh request still retries, using the
                                        // credentials already stored.
                                        reSign();
                                    }

                                    // Reads account and token from ImPreferences, not from the
                                    // captured arguments, so credentials saved in onSuccess take
                                    // effect.
                                    public   void  reSign(){
                                        imSignIn(ImPreferences.getUserAccount(), ImPreferences.getUserToken(),access_token);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                }
            }

            @Override
            public void onException(Throwable exception) {
               // An exception during login reports failure with no retry, unlike failure code 302.
               fireImSignFailed();
            }
        });
    }
    /**
     * Logs in again with the saved account and token. It has the same success handling as
     * imSignIn, but it neither updates ImCache's account nor retries after failure code 302.
     */
    public  void reSignin(){
        loginRequest=   NimUIKit.doLogin(new LoginInfo(ImPreferences.getUserAccount(), ImPreferences.getUserToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                imIsSign=true;
                initNotificationConfig();
                fireImSignSuccess();
            }

            @Override
            public void onFailed(int i) {
                fireImSignFailed();
            }

            @Override
            public void onException(Throwable throwable) {
                fireImSignFailed();
            }
        });

    }

    /**
     * Each contact goes through the single-contact overload; contacts not already in the cache are
     * not added.
     */
    public  void  relpaceRecentContcats( List<RecentContact>  contacts){
        for(RecentContact recentContact:contacts){
            relpaceRecentContcats(recentContact);
        }
    }

    /**
     * Finds cached entries with the same contact id and replaces them, appending the new object at
     * the end. The loop walks a snapshot, so removing inside it throws no
     * ConcurrentModificationException. Example: cache [A,B,C], replacing B with B' → remove index
     * 1 → [A,C] → add → [A,C,B'].
     */
    public  void  relpaceRecentContcats(RecentContact  contacts){
        int  indexs=0;
        for(RecentContact recentContact:recentContacts){
            if(recentContact.getContactId().equals(contacts.getContactId())){
                recentContacts.remove(indexs);
                recentContacts.add(contacts);
            }
            indexs++;
        }
    }

    /**
     * Linear search by contact id that returns the first match; null when nothing matches or the
     * cache is empty.
     */
    public   RecentContact getRecentContacts(String  sessionId){
        Iterator<RecentContact> iterator=recentContacts.iterator();
        RecentContact recentContact=null;
        while (iterator.hasNext()){
            recentContact=iterator.next();
            if(recentContact.getContactId().equals(sessionId)) return recentContact;
        }
        return null;
    }

    /**
     * Asynchronous: the cache changes only when the callback reports code 200 with a non-null
     * list. On any other result the previous contents stay.
     */
    public  void refreshRecentContacts(){
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // recents参数即为最近联系人列表（最近会话列表）
                        if(code==200&&recents!=null){
                            recentContacts.clear();
                            recentContacts.addAll(recents);
                        }
                    }
                });
    }


   /**
    * Blank credentials make getLoginInfo return null at the next initIm, so the SDK starts without
    * logging in automatically.
    */
   public   void  loginOut(){
        ImPreferences.saveUserAccount("");
        ImPreferences.saveUserToken("");
        ImCache.setAccount(null);
        NIMClient.getService(AuthService.class).logout();
    }


    /**
     * Reads "url" (and "ext" for video and audio) from the JSON in content. It then points the
     * message attachment at a file in the image cache directory named by url.hashCode() and
     * downloads it when missing. Example: hashCode -1234 with ext "mp4" gives
     * <cacheDir>/-1234.mp4. Custom, location and notification messages, and types not listed, do
     * nothing. A JSONException is printed and the message is left unchanged.
     */
    public  void  downLoadAttachment(final  IMMessage   message,final  String   content){
       MsgTypeEnum   type=message.getMsgType();
        if (type == MsgTypeEnum.image) {
            try {
                final JSONObject jsonObject=new JSONObject(content);
                final String  url=   jsonObject.getString("url");
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                // The path is set before any download, so the attachment points at the cache
                // location even while the file is still missing.
                attachment.setPath(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()+"/"+url.hashCode());
                File file=new File(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()+"/"+url.hashCode());
                if(!file.exists()){
                    NetworkEngine.get(url).headers("NetType","1").execute(new BitmapCallback() {
                          @Override
                          public void onSuccess(Bitmap data, Call call, Response response) {
                              // Both operands are plain null checks, so the non-short-circuit &
                              // gives the same result as &&.
                              boolean  success=data!=null & response!=null;
                              if(success){
                                  // Handed to the cache helper under the URL as key; nothing here
                                  // writes the file named by hashCode directly.
                                  CacheFactory.getInstance().buildCanImageCaCheHelper().put(url,data);
                              }
                          }

                          @Override
                          public void onError(Call call, Response response, Exception e) {
                              super.onError(call, response, e);
                          }
                      });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else  if(type==MsgTypeEnum.video){
            VideoAttachment   attachment;
            try {
                final JSONObject jsonObject=new JSONObject(content);
                final String  url=   jsonObject.getString("url");
                // The extension from the JSON becomes part of the file name, so its value decides
                // where the path resolves.
                String  leixing=  "."+jsonObject.getString("ext");
                final  File   file=new File(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()+"/"+url.hashCode()+leixing);
                // Returns before touching the attachment when the resolved file lies outside the
                // cache directory, for example when ext contains path segments such as "/../".
                if(!isInCacheDir(file)){
                    return;
                }
                attachment = (VideoAttachment) message.getAttachment();
                attachment.setPath(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()+"/"+url.hashCode()+leixing);
                // A file already on disk marks the message transferred at once; otherwise the
                // download below sets that status only after a full write.
                if(file.exists()) message.setAttachStatus(AttachStatusEnum.transferred);
                if(!file.exists()){
                    NetworkEngine.get(url).headers("NetType","1").execute(new ByteCallback() {
                        @Override
                        public void onSuccess(final byte[] data, final Call call, final Response response) {
                            // The bytes are copied to the cache file inside BackTask.onBack.
                            new BackTask(true){
                                @Override
                                public void onBack() {
                                    InputStream is = null;
                                    // Copies in 2048-byte chunks. Example: 5000 bytes are written
                                    // as 2048, 2048 and 904, and then read returns -1.
                                    byte[] buf = new byte[2048];
                                    int len = 0;
                                    FileOutputStream fos = null;
                                    double current = 0;
                                    try {
                                        double total = response.body().contentLength();
                                        is = new ByteArrayInputStream(data);
                                        fos = new FileOutputStream(file);
                                        while ((len = is.read(buf)) != -1) {
                                            current += len;
                                            fos.write(buf, 0, len);
                                        }
                                        fos.flush();
                                        // Set only after every chunk is written and flushed, so a
                                        // partial file never marks the message transferred.
                                        message.setAttachStatus(AttachStatusEnum.transferred);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // Deleting the partial file makes the next call's exists()
                                        // check fail, so the download is tried again.
                                        file.delete();
                                    } finally {
                                        // Each stream is closed in its own try, so a failure
                                        // closing one still lets the other close.
                                        try {
                                            if (is != null) is.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            if (fos != null) fos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            }     ;
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(type==MsgTypeEnum.file){
            try {
                final JSONObject jsonObject=new JSONObject(content);
                final String  url=   jsonObject.getString("url");
                FileAttachment   attachment = (FileAttachment) message.getAttachment();
                // Unlike video and audio, file attachments get no extension and no cache-directory
                // check.
                attachment.setPath(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()+"/"+url.hashCode());
                File file=new File(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()+"/"+url.hashCode());
                if(!file.exists()){
                    // The downloaded File is handed to the cache helper under the URL key, as
                    // images are.
                    NetworkEngine.get(url).headers("NetType","1").execute(new FileCallback() {
                        @Override
                        public void onSuccess(File data, Call call, Response response) {
                            boolean  success=data!=null & response!=null;
                            if(success){
                                CacheFactory.getInstance().buildCanImageCaCheHelper().put(url,data);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(type==MsgTypeEnum.custom){

        }else if(type==MsgTypeEnum.audio){
            // Follows the video path: same path rule, same cache-directory check and same chunked
            // write. It sets no attach status, however, and writes only when both data and
            // response are non-null.
            AudioAttachment  audioAttachment;
            try {
                final JSONObject jsonObject=new JSONObject(content);
                final String  url=   jsonObject.getString("url");
                String  leixing=  "."+jsonObject.getString("ext");
                final  File   file=new File(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()+"/"+url.hashCode()+leixing);
                if(!isInCacheDir(file)){
                    return;
                }
                audioAttachment = (AudioAttachment) message.getAttachment();
                audioAttachment.setPath(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()+"/"+url.hashCode()+leixing);
                if(!file.exists()){
                    NetworkEngine.get(url).headers("NetType","1").execute(new ByteCallback() {
                        @Override
                        public void onSuccess(final byte[] data, final Call call, final Response response) {
                            boolean  success=data!=null & response!=null;
                            if(success){
                                new BackTask(true){
                                    @Override
                                    public void onBack() {
                                        InputStream is = null;
                                        byte[] buf = new byte[2048];
                                        int len = 0;
                                        FileOutputStream fos = null;
                                        double current = 0;
                                        try {
                                            double total = response.body().contentLength();
                                            is = new ByteArrayInputStream(data);
                                            fos = new FileOutputStream(file);
                                            while ((len = is.read(buf)) != -1) {
                                                current += len;
                                                fos.write(buf, 0, len);
                                            }
                                            fos.flush();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            file.delete();
                                        } finally {
                                            try {
                                                if (is != null) is.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                if (fos != null) fos.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }
                                }     ;
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else  if(type==MsgTypeEnum.location){

        }else  if(type==MsgTypeEnum.notification){

        }
    }


    /**
     * Compares canonical paths, which resolve ".." and symbolic links. A separator is added to the
     * base so a sibling directory with a longer name does not match. Example: base /data/cache and
     * target /data/cache2/x give false, since "/data/cache2/x" does not start with "/data/cache/".
     * An IOException counts as outside, so callers return without downloading.
     */
    private static boolean isInCacheDir(File file) {
        try {
            String base = new File(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath()).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * These are the values getLoginInfo, reSignin and the 302 retry read back later.
     */
    private   void  saveLoginInfo(final String account, final String token) {
        ImPreferences.saveUserAccount(account);
        ImPreferences.saveUserToken(token);
    }

    public  void setRefreshUrl(String  refreshUrl){
        this.refreshUrl=refreshUrl;
    }

    /**
     * Runs after every successful login. It uses the status-bar config the user saved. If none is
     * saved, it falls back to the default that loadStatusBarNotificationConfig placed in ImCache
     * during initIm, and saves that fallback so later logins find it.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(ImUserPreferences.getNotificationToggle());

        // 初始化状态栏通知
        StatusBarNotificationConfig statusBarNotificationConfig = ImUserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = ImCache.getNotificationConfig();;
            ImUserPreferences.setStatusConfig(statusBarNotificationConfig);
        }

        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * The steps run in this order: ImCache gets its context, push channels and the mix-push
     * handler are registered, then NIMClient.init starts the SDK with the saved login (null if
     * none) and the options built below. getOptions reads Utils.getContext rather than this
     * parameter.
     */
    public  void  initIm(Application context){
        // init cache
        ImCache.setContext(context);

        // 注册小米推送
        NIMPushClient.registerMiPush(context, "DEMO_MI_PUSH", "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        // 注册华为推送
        NIMPushClient.registerHWPush(context, "DEMO_HW_PUSH");
        // 注册混合推送
        NIMPushClient.registerMixPushMessageHandler(new ImMixPushMessageHandler());

        // 初始化云信SDK
        NIMClient.init(context, getLoginInfo(), getOptions());

        // Everything in this block runs only in the main process; in any other process only the
        // steps above run.
        if (inMainProcess()) {
            // init pinyin
            PinYin.init(context);
            PinYin.validate();
            initUIKit();
            NIMClient.toggleNotification(ImUserPreferences.getNotificationToggle());
            registerRTSIncomingObserver(true);

            // Loads the localized notification strings at once and then keeps them current on
            // locale changes.
            registerLocaleReceiver(true);
            // The callback passed here only logs each status name.
            OnlineStateEventManager.init(new OnlineStateBreak() {
                @Override
                public void onImSign(StatusCode statusCode) {
                    Log.i("ImsignLogic", "回调状态:" + statusCode.name());
                }
            });

        }

    }


    /**
     * Runs on whatever thread delivered the login callback, so observers must not assume the UI
     * thread.
     */
    private void   fireImSignSuccess(){
        for (ImSignOberver l : getObservers()) {
            l.onImSignSuccess();
        }
    }
    private void   fireImSignFailed(){
        for (ImSignOberver l : getObservers()) {
            l.onImSignFailed();
        }
    }


    /**
     * Returns stored credentials only when both are non-empty; otherwise null. ImCache gets the
     * account in lower case, while the LoginInfo keeps the original case. Example: "UserA" is
     * cached as "usera" and logged in as "UserA".
     */
    private  LoginInfo getLoginInfo() {
        String account = ImPreferences.getUserAccount();
        String token = ImPreferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            ImCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Status-bar settings are applied first. Server and app-key overrides come last, so they are
     * never replaced by anything set earlier.
     */
    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        initStatusBarNotificationConfig(options);
        // The SDK stores its data under <external storage>/<package name>/nim for this app.
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + Utils.getContext().getPackageName() + "/nim";
        // 配置数据库加密秘钥
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";
        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
        // 用户信息提供者
        options.userInfoProvider = new DefaultUserInfoProvider(Utils.getContext());
        // Both hooks return null, so notification text comes from the SDK.
        options.messageNotifierCustomization = messageNotifierCustomization;
        // 消息状态可以同步到多端
        options.sessionReadAck = true;

        // Done after the other fields are set, and it changes only appKey and serverConfig.
        configServerAddress(options);

        return options;
    }

    /**
     * Each override is applied only when the private configuration supplies it; otherwise that
     * SDKOptions field keeps its default.
     */
    private void configServerAddress(final SDKOptions options) {
        // 从私有化配置中获取 app key 和各个 server 的地址
        String appKey = PrivatizationConfig.getAppKey();
        if (!TextUtils.isEmpty(appKey)) {
            options.appKey = appKey;
        }
        ServerAddresses serverConfig = PrivatizationConfig.getServerAddresses();

        if (serverConfig != null) {
            options.serverConfig = serverConfig;
        }
    }

    /**
     * Merges defaults into the saved config. A saved config keeps its user-chosen fields but
     * always takes the entrance activity, folding and color from the code defaults. The merged
     * result is saved and handed to the SDK.
     */
    private void initStatusBarNotificationConfig(final SDKOptions options) {
        // load 用户的 StatusBarNotificationConfig 设置项
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
        StatusBarNotificationConfig savedConfig = ImUserPreferences.getStatusConfig();
        if (savedConfig == null) {
            savedConfig = config;
        } else {
            savedConfig.notificationEntrance = NotifyActivity.class; // 更新可能改变的  通知栏启动入口
            savedConfig.notificationFolded = config.notificationFolded;
            savedConfig.notificationColor = config.notificationColor;
        }
        // 保存UI配置
        ImUserPreferences.setStatusConfig(savedConfig);

        options.statusBarNotificationConfig = savedConfig;
    }

    /**
     * Builds the default config and also stores it in ImCache, where initNotificationConfig looks
     * for it when no user config is saved.
     */
    private  StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // 点击通知需要跳转到的界面
        config.notificationEntrance = NotifyActivity.class;
        config.notificationSmallIconId = R.drawable.app_icon;
        config.notificationColor = Color.parseColor("#3a9efb");
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        config.ledARGB = Color.GREEN;
        // The LED blinks on for 1000 ms, then off for 1500 ms.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        ImCache.setNotificationConfig(config);
        return config;
    }

    /**
     * True when the current process name equals the package name, which on Android is the name of
     * an app's default process.
     */
    public boolean inMainProcess() {
        String packageName = Utils.getContext().getPackageName();
        String processName = DeviceUtils.getProcessName(Utils.getContext());
        return packageName.equals(processName);
    }

    private void registerIMMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (ImUserPreferences.getMsgIgnore() && message.getAttachment() != null) {
                    if (message.getAttachment() instanceof UpdateTeamAttachment) {
                        Map<TeamFieldEnum, Object> fields = ((UpdateTeamAttachment) message.getAttachment()).getUpdatedFields();
                        for (Map.Entry<TeamFieldEnum, Object> field : fields.entrySet()) {
                            if (field.getKey() == TeamFieldEnum.ICON) {
                                return true;
                            }
                        }
                    } else if (message.getAttachment() instanceof AVChatAttachment) {
                        return true;
                    }
                }

                return false;
            }
        });
    }

    private void registerRTSIncomingObserver(boolean register) {
    }

    /**
     * Strings are pushed once before registering, so the SDK has current text even if the locale
     * never changes.
     */
    private void registerLocaleReceiver(boolean register) {
        if (register) {
            updateLocale();
            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            Utils.getContext().registerReceiver( localeReceiver, filter);
        } else {
            Utils.getContext().unregisterReceiver(localeReceiver);
        }
    }

    /**
     * Rebuilds every status-bar text field from the app's resources in the current locale and
     * hands the whole set to the SDK in one call.
     */
    private void updateLocale() {
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = Utils.getContext().getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = Utils.getContext().getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = Utils.getContext().getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = Utils.getContext().getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = Utils.getContext().getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = Utils.getContext().getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = Utils.getContext().getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = Utils.getContext().getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = Utils.getContext().getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = Utils.getContext().getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = Utils.getContext().getString(R.string.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }


    /**
     * Called only from initIm in the main process. It starts the UI kit, then the session helpers,
     * then installs the push-content and online-state providers.
     */
    private void initUIKit() {
        NimUIKit.init(Utils.getContext());
        // init  SessionHelper
        SessionHelper.init();

        // 设置 push 内容来源类（可选）
        NimUIKit.CustomPushContentProvider(new ImPushContentProvider());
        //设置在线状态提供者(可选)
        NimUIKit.setOnlineStateContentProvider(new ImOnlineStateContentProvider());
    }


}
