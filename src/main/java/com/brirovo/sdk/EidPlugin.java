/*
 * Bridges JavaScript calls to an NFC identity card that is read through the EidCard library.
 * "eIDInit" gets the NFC adapter and turns on foreground dispatch. When a card is tapped, the tag
 * intent reaches onNewIntent, which builds an EidCard, classifies it and answers on the callback
 * context saved by the latest execute call. "eIDVerifyPIN" and "eIDSign" work on that stored
 * eidCard, so they can only succeed after a card has been detected; "eIDExit" turns dispatch off,
 * and onResume and onPause toggle it while mAdapter is set. Every reply, failures included, goes
 * through callbackContext.success and never through error, so JavaScript must check the "result"
 * value.
 */
package com.brirovo.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.util.Base64;
import android.util.Log;

import com.brirovo.trade.KwlTradeConfig;
import com.veltefen.sdk.EidCard;
import com.veltefen.sdk.EidCardException;
import com.veltefen.sdk.EidCardFactory;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class exposes methods in config.xml that can be called from JavaScript.
 */
public class EidPlugin extends CordovaPlugin
{
    private String TAG = "EidPlugin";
    /**
     * Null until eIDInit finds an adapter, and reset to null by eIDExit; onResume and onPause test
     * it, so after an exit, lifecycle events no longer touch dispatch.
     */
    private NfcAdapter mAdapter;
    /**
     * Built by initNfc, then reused together with mFilters and mTechLists by onResume, so dispatch
     * is re-enabled with the same settings after a pause.
     */
    private PendingIntent pendingIntent;
    private IntentFilter[] mFilters;
    private String[][] mTechLists;
    public static String packageName = "";

    private CordovaInterface cordovaInterface;
    private CordovaPlugin cordovaPlugin;
    /**
     * Overwritten by every execute call; onNewIntent and onActivityResult reply on whichever
     * context was stored last, so some execute call must come before a tag intent arrives.
     */
    private CallbackContext callbackContext;
    private String debugTag = "nfc debug";

    /**
     * Integer codes placed under "result"; codes 3 to 5 come from the ordered card checks in
     * onNewIntent, and 2 only from a failed eIDInit.
     */
    final static int RESULT_FAILURE = 0; //操作失败
    final static int RESULT_SUCCESS = 1;//操作成功
    final static int RESULT_INIT_FAILURE = 2;//NFC初始化失败
    final static int RESULT_EID_NOT_EID = 3;//非新e证
    final static int RESULT_EID_NOT_ACTIVE = 4;//未激活
    final static int RESULT_EID_NOT_FINANCE = 5;//非高级IC卡

    final static int ERROR_CODE_NO_ERROR = 0;

    /**
     * Parsed in onActivityResult, where "result" is a string ("0" or "1") rather than the integers
     * used in every other reply.
     */
    final String RET_S_FALSE = "{\"result\":\"0\"}";  //操作失败
    final String RET_S_TRUE = "{\"result\":\"1\"}";//操作成功
    final String RET_S_FINISH = "{\"result\":\"2\"}";//NFC初始化失败

    /**
     * Card handle from the last tag seen; it is assigned only when the factory call returns, so a
     * failed read keeps the previous card, and it stays set after the card leaves the field.
     */
    EidCard eidCard = null;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // Passes the plugin's own cordova interface and itself to the overload that does the work.
        return execute(cordova, this, action, args, callbackContext);
    }

    @Override
    public void onNewIntent(Intent intent){

        super.onNewIntent(intent);
        // Intents without a tag, such as an ordinary relaunch, return without any callback.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return;
        }
        // IsoDep.get returns null for tags without ISO-DEP support, and these are reported as not
        // an eID card; in this branch "msg" holds the integer 0, not the empty string the other
        // branches use.
        IsoDep isoDep = IsoDep.get(tag);

        if(isoDep == null){
            JSONObject object = new JSONObject();
            try {
                object.put("result",RESULT_EID_NOT_EID);//非新e证
                object.put("msg",ERROR_CODE_NO_ERROR);
                object.put("errorCode",ERROR_CODE_NO_ERROR);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callbackContext.success(object);
            return;
        }

        try {
            eidCard = EidCardFactory.getEidCardInstanceForNfc(isoDep);
            Log.e("eidCard",eidCard.toString());
            Log.e("eidCard","isEidCard "+eidCard.isEidCard()+"\nisActivated "+eidCard.isActivated()+"\nisFinancialICCard "+eidCard.isFinancialICCard());

            // The first failing check decides the code, e.g. an eID card that is activated but not
            // a financial IC card gives 5, while a card that fails every check gives only 3.
            int ret = 0;
            if(!eidCard.isEidCard()){ //不是新E证
                ret = RESULT_EID_NOT_EID;
            }else if(!eidCard.isActivated()){//未激活
                ret = RESULT_EID_NOT_ACTIVE;
            }else if(!eidCard.isFinancialICCard()){//非高级IC卡
                ret = RESULT_EID_NOT_FINANCE;
            }else {
                ret = RESULT_SUCCESS;
            }

            // Both branches reply with the same shape and differ only in the result value.
            if(ret != RESULT_SUCCESS) {

                JSONObject object = new JSONObject();
                try {
                    object.put("result",ret);
                    object.put("msg","");
                    object.put("errorCode",ERROR_CODE_NO_ERROR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callbackContext.success(object);
            } else {

                JSONObject object = new JSONObject();
                try {
                    object.put("result",RESULT_SUCCESS);
                    object.put("msg","");
                    object.put("errorCode",ERROR_CODE_NO_ERROR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callbackContext.success(object);
            }

        } catch (EidCardException e) {
            // Thrown by the factory or by a card query; the reply carries result 0 plus the
            // library's own error detail and code.
            e.printStackTrace();

            JSONObject object = new JSONObject();
            try {
                object.put("result",RESULT_FAILURE);
                object.put("msg",e.getErrorDetail());
                object.put("errorCode",e.getErrorCode());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            callbackContext.success(object);
        }
        catch (Exception ex)
        {
            // Any other exception during the read is reported as code 3, the same as a tag without
            // ISO-DEP.
            JSONObject object = new JSONObject();
            try {
                object.put("result",RESULT_EID_NOT_EID);//非新e证
                object.put("msg",ERROR_CODE_NO_ERROR);
                object.put("errorCode",ERROR_CODE_NO_ERROR);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callbackContext.success(object);
            return;
        }
    }

    /**
     * Stores the interface, plugin and callback for later lifecycle callbacks, then dispatches on
     * the action name; an unknown action returns false so Cordova can report it as not found.
     */
    public boolean execute(CordovaInterface cordovaInterface, CordovaPlugin cordovaPlugin, String action, JSONArray args, CallbackContext callbackContext) {

        boolean bOperationHandled = true;

        this.cordovaInterface = cordovaInterface;
        this.cordovaPlugin = cordovaPlugin;
        this.callbackContext = callbackContext;

        LogUtils.e(TAG, "action-->" + action);

        if (action.equals("eIDInit")) {
            // On success nothing is sent here, so the JavaScript call stays pending until a tag
            // arrives; only a missing adapter produces the immediate code 2.
            boolean bInitSuccess = initNfc();//NFC 初始化

            if (!bInitSuccess) {
                JSONObject object = new JSONObject();
                try {
                    object.put("result",RESULT_INIT_FAILURE);
                    object.put("msg","");
                    object.put("errorCode",ERROR_CODE_NO_ERROR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callbackContext.success(object);
            }

            Log.e("initNFC","execute: success");
        } else if(action.equals("eIDDetecting")){
            //检测结果由 onNewIntent 回调返回
        } else if (action.equals("eIDVerifyPIN")) {

            // optString leaves pin empty when the key is missing, and a failed getJSONObject also
            // leaves it empty, so verification is still attempted with "".
            String pin = "";
            int code = 0;
            String msg = "";
            String pinNum = "";

            boolean bVerify = false;
            JSONObject object = new JSONObject();

            try {
                JSONObject json = args.getJSONObject(0);
                pin = json.optString("pin", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("NFC","pin verify");

            // Without a detected card the call fails at once with code 0 and no pinNum.
            if (eidCard == null) {
                try {
                    object.put("result",RESULT_FAILURE);
                    object.put("msg","");
                    object.put("errorCode",ERROR_CODE_NO_ERROR);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callbackContext.success(object);

                return bOperationHandled;
            }

            // A failed verification is captured as msg and code instead of propagating, so pinNum
            // can still be read and returned afterwards.
            try {
                eidCard.verifyPIN(pin);//pin码验证
                bVerify = true;
            } catch (EidCardException e) {
                e.printStackTrace();

                msg = e.getErrorDetail();
                code = e.getErrorCode();

                bVerify = false;
            }

            // Read after every attempt, successful or not, and returned under "pinNum" in both
            // replies; this action runs on the thread that called execute, unlike eIDSign.
            pinNum = eidCard.getPinNum();

            if(bVerify) {
                try {
                    object.put("result",RESULT_SUCCESS);
                    object.put("msg","");
                    object.put("errorCode",ERROR_CODE_NO_ERROR);
                    object.put("pinNum",pinNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    object.put("result",RESULT_FAILURE);
                    object.put("msg",msg);
                    object.put("errorCode",code);
                    object.put("pinNum",pinNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            callbackContext.success(object);

            return bOperationHandled;
        } else if (action.equals("eIDSign")) {
            // Card I/O for signing runs on Cordova's thread pool, and execute returns before it
            // finishes; the task captures this call's own args and callbackContext, so the reply
            // goes to this call even if execute runs again meanwhile.
            cordovaInterface.getThreadPool().execute(new Runnable() {
                public void run() {
                String data2Sign = "";
                String pin = "";
                int algorithm = 0;

                JSONObject jsonRet = new JSONObject();

                try {
                    // All three keys are required through getString and getInt; if any is missing
                    // the reply is code 0 with an empty msg.
                    JSONObject json = args.getJSONObject(0);
                    data2Sign = json.getString("data2sign");
                    pin = json.getString("pin");
                    algorithm = json.getInt("algorithm");//算法
                } catch (JSONException e) {
                    e.printStackTrace();

                    try {
                        jsonRet.put("result",RESULT_FAILURE);
                        jsonRet.put("msg","");
                        jsonRet.put("errorCode",ERROR_CODE_NO_ERROR);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    callbackContext.success(jsonRet);

                    return;
                }

                byte[] signature;

                // The card field is read when the task runs, not when execute was called.
                if(eidCard == null)
                {
                    try {
                        jsonRet.put("result",RESULT_FAILURE);
                        jsonRet.put("msg","");
                        jsonRet.put("errorCode",ERROR_CODE_NO_ERROR);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    callbackContext.success(jsonRet);
                } else {
                    try {
                        // The certificate id string is parsed as JSON, and the keys eid_issuer,
                        // eid_sn and eid_issuer_sn must all exist, or the JSONException handler
                        // below replies with code 0.
                        JSONObject eidCertJson = new JSONObject(eidCard.getEidCertId());

                        String eid_issuer = eidCertJson.getString("eid_issuer");
                        String eid_sn = eidCertJson.getString("eid_sn");
                        String eid_issuer_sn = eidCertJson.getString("eid_issuer_sn");

                        // Input that is not valid base64 makes Base64.decode throw
                        // IllegalArgumentException, which is caught below as a plain failure.
                        byte[] datasrc = Base64.decode(data2Sign, Base64.NO_WRAP);

                        Log.e("datasrc", new String(datasrc)+"\n"+algorithm);

                        // The algorithm integer is passed through unchanged; the signature returns
                        // base64 without line wraps under "eIDSign", next to the three certificate
                        // fields.
                        signature = eidCard.sign(pin, datasrc, algorithm);//将签名原文做签名计算

                        try {
                            jsonRet.put("result",RESULT_SUCCESS);
                            jsonRet.put("msg","");
                            jsonRet.put("errorCode",ERROR_CODE_NO_ERROR);
                            jsonRet.put("eIDSign",Base64.encodeToString(signature, Base64.NO_WRAP));
                            jsonRet.put("eIDIssuer",eid_issuer);
                            jsonRet.put("eIDIssuerSN",eid_issuer_sn);
                            jsonRet.put("eIDSN",eid_sn);
                            Log.e("json", "execute: "+jsonRet.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callbackContext.success(jsonRet);
                    } catch (JSONException | IllegalArgumentException e) {
                        e.printStackTrace();

                        try {
                            jsonRet.put("result",RESULT_FAILURE);
                            jsonRet.put("msg","");
                            jsonRet.put("errorCode",ERROR_CODE_NO_ERROR);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        callbackContext.success(jsonRet);
                    } catch (EidCardException e) {
                        e.printStackTrace();
                        Log.e("sign_error","\nerrorCode:"+e.getErrorCode()+"\nmsg:"+e.getErrorDetail());

                        try {
                            jsonRet.put("result",RESULT_FAILURE);
                            jsonRet.put("msg",e.getErrorDetail());
                            jsonRet.put("errorCode",e.getErrorCode());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        callbackContext.success(jsonRet);
                    }
                }
                }});
            // Returns while signing is still running, so the result always arrives through the
            // captured callback.
            return bOperationHandled;
        } else if (action.equals("eIDExit")) {
            // Dispatch is stopped and the adapter dropped; pendingIntent and the filters remain,
            // but onResume will not re-enable dispatch until eIDInit runs again.
            if (mAdapter != null) {
                mAdapter.disableForegroundDispatch(cordovaInterface.getActivity());
            }
            mAdapter = null;

            Log.e(TAG,"execute: eIDExit");
            // Replies with an empty success and no JSON body.
            callbackContext.success();

            return bOperationHandled;
        } else {
            bOperationHandled = false;
        }
        return bOperationHandled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        // requestCode is ignored: RESULT_OK gives {"result":"1"} and any other code gives
        // {"result":"0"}, both sent on the last stored context.
        if (resultCode == Activity.RESULT_OK){
            JSONObject jsonObj;
            try {
                jsonObj = new JSONObject(RET_S_TRUE);
                callbackContext.success(jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONObject jsonObj;
            try {

                jsonObj = new JSONObject(RET_S_FALSE);
                callbackContext.success(jsonObj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /** nfc    onResume()  中调用
     */
    @Override
    public void onResume(boolean multitasking) {
        // Android allows foreground dispatch only while the activity is resumed, so it is turned
        // back on here and off in onPause.
        super.onResume(multitasking);
        if (mAdapter != null) {
            mAdapter.enableForegroundDispatch(cordova.getActivity(), pendingIntent, mFilters, mTechLists);
        }
    }
    /** nfc    onPause()  中调用
     *
     */
    @Override
    public void onPause(boolean multitasking) {
        super.onPause(multitasking);
        if (mAdapter != null) {
            mAdapter.disableForegroundDispatch(cordova.getActivity());
        }
    }
    /**
     * Bridge access for this plugin depends only on isTradePage for the page's url.
     */
    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        // Only the broker's own pages (the trade SDK's host) reach the plug-ins.
        return KwlTradeConfig.getInstance().isTradePage(url);
    }

    @Override
    public Boolean shouldAllowRequest(String url) {
        // Allow all normal browser requests to be made. Cordova "likes" to handle file:// and data:// URIs
        return true;
    }
    @Override
    public Boolean shouldOpenExternalUrl(String url) {
        // Cordova does not "like" tel: and other urls that should be handled externally, so blanket allow all external loads
        return true;
    }
    /**
     * Uses the same isTradePage test as bridge access, so pages allowed to load in the web view
     * match those allowed to call the plugin.
     */
    @Override
    public Boolean shouldAllowNavigation(String url) {
        // Only the broker's own pages open in the web view; others go out as external urls.
        return KwlTradeConfig.getInstance().isTradePage(url);
    }

    //初始化NFC
    private boolean initNfc() {
        // False when the device has no NFC adapter; mAdapter then stays null and onResume and
        // onPause do nothing.
        boolean bInitSuccess = false;

        mAdapter = NfcAdapter.getDefaultAdapter(cordova.getActivity());

        if (mAdapter == null) {
            Log.d(debugTag, "initNfc()  mAdapter is null ");
        } else {
            // SINGLE_TOP makes the tag intent go to the running activity through onNewIntent
            // instead of starting a new instance.
            Intent intent = new Intent(cordova.getActivity() , cordova.getActivity().getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(cordova.getActivity(), 0, intent, 0);

            IntentFilter iff = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            IntentFilter ndef = new IntentFilter(
                    NfcAdapter.ACTION_NDEF_DISCOVERED);
            IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            try {
                // The wildcard MIME type lets the NDEF filter match any type; a malformed-type
                // error is rethrown unchecked, so it escapes execute instead of producing code 2.
                ndef.addDataType("*/*");
            } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
                Log.d(debugTag, "RuntimeException "+e.toString());
                throw new RuntimeException("fail", e);
            }
            mFilters = new IntentFilter[] { iff, ndef, tag};

            // Android matches a tech-discovered tag against an inner array only if the tag
            // supports every tech listed there, so here the tag needs both IsoDep and NfcA.
            mTechLists = new String[][] {
                    new String[] {
                            IsoDep.class.getName(),
                            NfcA.class.getName()
                    }
            };

            // Enabled here because onResume has already run for the current activity and would not
            // enable dispatch until the next resume.
            mAdapter.enableForegroundDispatch(cordova.getActivity(), pendingIntent, mFilters, mTechLists);
            bInitSuccess = true;
        }

        return bInitSuccess;
    }
}
