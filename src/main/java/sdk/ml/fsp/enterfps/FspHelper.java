/*
 * Static entry point for the verification flow. It picks the web host once at class load, builds a
 * query URL from the caller's signature values and opens RiskActivity with it. It keeps
 * process-wide state for other code to read: the last sign, access_key, uuid and timestamp, and
 * one result callback slot. getSignNatru produces the sign that startFps expects. init copies the
 * model and license assets into a cache subfolder.
 */
package sdk.ml.fsp.enterfps;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.EncryptUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.sensetime.senseid.sdk.liveness.interactive.common.util.FileUtil;

import java.io.File;

import sdk.ml.fsp.interfaces.FpsCallBack;
import sdk.ml.fsp.ui.RiskActivity;

/**
 * FSP辅助类，包括一些Fsp使用过程中的静态变量和方法
 */
public class FspHelper {
    /**
     * Evaluated at class load, so the context from Utils.getContext() must be available before
     * FspHelper is first touched.
     */
    public static final String FILES_PATH = Utils.getContext().getCacheDir() + "/sensetime/";
    public static final String MODEL_FILE_NAME = "SenseID_Motion_Liveness.model";
    private static String URL_HOST = "https://web.app.example/plugins/mobile";
    private static String URL_TEST_HOST = "http://test-web.app.example/plugins/mobile";
    private static String WEB_URL ;

    static {
        // Runs once per class load: a stored switch of 0 selects URL_HOST and any other value
        // selects URL_TEST_HOST; a later change to the switch takes effect only after the class is
        // loaded again, as in a new process.
        if(CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY")==0){
            WEB_URL = URL_HOST;
        }
        else {
            WEB_URL = URL_TEST_HOST;
        }
    }
    public static final String LICENSE_FILE_NAME = "SenseID_Motion_Liveness.lic";

    /**
     * Single shared slot: addFpsCallBack replaces any earlier listener rather than adding a second
     * one.
     */
    public static FpsCallBack mFpsCallBack;

    /**
     *  认证后返回的信息
     *  auth_score : 风控后的风险评测等级 0,1,2,3,4
     *  auth_product : 购买的产品等级  0,1,2,3,4
     *  sign : 防劫持所需sign
     *  uuid : 防劫持所需uuid
     *  access_key :认证所需access_key
     *  timestamp :认证所需时间戳
     *
     */
    public static  String auth_score;
    public static  String auth_product;
    public static  String  sign;
    public static  String   uuid;
    public static  String  access_key;
    public static  String   timestamp;
    /**
     * 启动Fsp验证
     * @param context
     * @param sign :由access_key + ":" +uuid + ":" +timestamp,以 secret_key 进行HmacSHA256加密得到
     * @param access_key
     * @param uuid
     * @param timestamp
     * @param auth_product
     * @param auth_score
     */
    public static void startFps(Context context,String sign,String access_key,String uuid,String timestamp ,String auth_product,String auth_score) {
        // Overwrites the shared fields, so after the call they describe this launch.
        FspHelper.sign = sign;
        FspHelper.access_key = access_key;
        FspHelper.uuid = uuid;
        FspHelper.timestamp = timestamp;
        // Values are joined as given; sign s, access_key a, uuid u, timestamp t, auth_score 2 and
        // auth_product 3 give
        // WEB_URL?sign=s&access_key=a&uuid=u&timestamp=t&auth_score=2&auth_product=3.
        String URL  = WEB_URL+"?sign=" + sign+
                "&access_key=" + access_key+
                "&uuid=" + uuid+
                "&timestamp=" + timestamp+
                "&auth_score="+auth_score+
                "&auth_product="+auth_product+
                "";
        Log.i("FspHelper", WEB_URL);
        Intent intent = new Intent(context, RiskActivity.class);
        // Android requires this flag when an activity is started from a non-Activity context such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URL travels under this extra key, so the receiving screen must read the same key.
        intent.putExtra("goto_webactivity_need_url", URL);
        context.startActivity(intent);
    }

    /**
     * 启动Fsp验证
     * @param context
     * @param sign :由access_key + ":" +uuid + ":" +timestamp,以 secret_key 进行HmacSHA256加密得到
     * @param access_key
     * @param uuid
     * @param timestamp
     * @param auth_only 是否只用做认证,0 为认证加风险评测，1为只做临临时认证
     */

    public static void startFps(Context context,String sign,String access_key,String uuid,String timestamp ,int auth_only) {
        FspHelper.sign = sign;
        FspHelper.access_key = access_key;
        FspHelper.uuid = uuid;
        FspHelper.timestamp = timestamp;
        // Same layout as the other overload, but it ends with auth_only; auth_only 1 yields
        // ...&timestamp=t&auth_only=1.
        String URL  = WEB_URL+"?sign=" + sign+
                "&access_key=" + access_key+
                "&uuid=" + uuid+
                "&timestamp=" + timestamp+
                "&auth_only="+auth_only+
                "";

        Log.i("FspHelper", WEB_URL);
        Intent intent = new Intent(context, RiskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("goto_webactivity_need_url", URL);
        context.startActivity(intent);
    }

    /**
     *
     * @param access_key
     * @param uuid
     * @param timestamp
     * @param secret_key
     * @return sign
     */

    public static String getSignNatru(String access_key,String uuid,String timestamp,String secret_key){
       // Colons separate the parts, so access_key a, uuid u and timestamp t are signed as the text
       // a:u:t, with secret_key as the key.
       return  EncryptUtils.encryptHmacSHA256ToString(access_key+":"+uuid+":"+timestamp,secret_key);
    }

    /**
     * 检测是否已经进行身份认证
     * @return boolean
     */
    public static boolean isIndentification() {
        return false;
    }

    /**
     * 设置Fsp结果的回调接口
     * @param fpsCallBack
     */
    public static void addFpsCallBack(FpsCallBack fpsCallBack) {
        mFpsCallBack = fpsCallBack;
    }

    public static void removeFspCallback() {
        mFpsCallBack = null;
    }

    public static FpsCallBack getFpsCallBack() {
        // Lazily stores an empty implementation in the shared slot; later calls return that same
        // object until addFpsCallBack or removeFspCallback changes the slot.
        if (mFpsCallBack == null) {
            // 防止空指针检测
            mFpsCallBack = new FpsCallBack() {
                @Override
                public void onFpsFailed(int erroCode, String msg) {

                }

                @Override
                public void riskEvaluationCallBack(String message, int authScore) {

                }

                @Override
                public void realAuthCallBack(int bottomRiskLevel) {

                }

                @Override
                public void onBuyComplete() {

                }
            };
        }
        return mFpsCallBack;
    }

    public static void init(Context context) {
        File target = new File(FILES_PATH);
        if (!target.exists()) {
            target.mkdirs();
        }
        // Both assets are written under FILES_PATH with their asset names, so a reader can build
        // each path from FILES_PATH plus the file-name constant.
        FileUtil .copyAssetsToFile(context, MODEL_FILE_NAME, FILES_PATH + MODEL_FILE_NAME);  //模型文件
        FileUtil.copyAssetsToFile(context, LICENSE_FILE_NAME, FILES_PATH + LICENSE_FILE_NAME); //licence文件
    }
}
