/*
 * Wraps the HpplayLinkControl casting SDK to find TV devices, connect to one, and send and control
 * media playback on it. Discovery, connection and media-start results come back through SDK
 * callbacks. The private fire methods pass them on to the observers from getObservers. The SDK
 * handle is a static field set by initLebo. findDevice initializes it on demand, but the other
 * methods use it directly, so initLebo or findDevice must have run first.
 */
package com.valleno.niuniu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.callback.ConnectStateCallback;
import com.hpplay.callback.ExecuteResultCallBack;
import com.hpplay.callback.HpplayWindowPlayCallBack;
import com.hpplay.link.HpplayLinkControl;

import java.util.List;

public class InitLeboLogic extends BaseLogic<LeBoObserver> {
	/**
	 * Static, so every instance shares one handle; it stays null until initLebo runs.
	 */
	private static HpplayLinkControl hpplayLinkControl ;
	private static  String key = "YOUR_LEBO_APP_KEY";//申请的appkey
	
	
	public static InitLeboLogic getInstance() {
		return Singlton.getInstance(InitLeboLogic.class);
	}
	
	/**
	 * Fetches the SDK instance and initializes it with the key; findDevice calls this while the
	 * handle is still null.
	 */
	public void initLebo(Context context){
		hpplayLinkControl = HpplayLinkControl.getInstance();
		hpplayLinkControl.initHpplayLink(context, key);//初始化SDK		
	}
	
	/**
	 * 第一步，获取电视列表
	 * @param context
	 */
	public void findDevice(final Context context){
		// Only this method checks the handle, so calling it first removes the need for a separate
		// initLebo call.
		if(hpplayLinkControl == null){
			initLebo(context);
		}
		hpplayLinkControl.castServiceDiscovery(context, new CastDeviceServiceCallback() {			
			@Override
			public void onNoneCastDeviceService() {
				freshTvDevice();
				 // The toast uses the caller's context; observers then get getTvFail.
				 Toast.makeText(context, "未搜索到设备", Toast.LENGTH_SHORT).show();
				 Log.e("TagXiong", "未搜索到设备");
				 fireGetNoTvFail();
			}
			
			@Override
			public void onCastDeviceServiceAvailable(List<CastDeviceInfo> list) {
				//搜索到的设备列表
				Log.e("TagXiong", "搜索到设备");
				freshTvDevice();
				fireGetTvList(list);
			}
		});
	}
	
	/**
	 * Runs a discovery pass that only stops the search on either outcome and notifies no observer;
	 * unlike findDevice, it does not initialize the handle first.
	 */
	public void findDeviceOnly(final Context context){
		hpplayLinkControl.castServiceDiscovery(context, new CastDeviceServiceCallback() {			
			@Override
			public void onNoneCastDeviceService() {
				freshTvDevice();
			}
			
			@Override
			public void onCastDeviceServiceAvailable(List<CastDeviceInfo> list) {
				freshTvDevice();
			}
		});
	}
	
	/**
	 * 第二步：展示乐播弹框界面供用户选择设备和手动投屏
	 * @param activity
	 */
	public void pushTheScreen(Activity activity){
		// Opens the SDK's own device window; every callback result is ignored.
		hpplayLinkControl.showHpplayWindow(activity, new HpplayWindowPlayCallBack() {		
			@Override
			public void onIsPlaySuccess(boolean arg0) {
				//手动投屏是否成功
			}
			
			@Override
			public void onIsConnect(boolean arg0) {
				//是否成功连接设备
			}
			
			@Override
			public void onHpplayWindowDismiss() {
			}
		});
	}
	
	/**
	 * 第三步：自动投屏
	 */
	public void pushTheVedio(Activity activity,String url){
		// A null or empty url only shows a toast, and the SDK is not called.
		if(TextUtils.isEmpty(url)){
			Toast.makeText(activity, "视频地址不存在", Toast.LENGTH_SHORT).show();
		}else {
			hpplayLinkControl.showHpplayWindow(activity, url,0,new HpplayWindowPlayCallBack() {
				@Override
				public void onIsPlaySuccess(boolean arg0) {
					//手动投屏是否成功
				}

				// Closes the SDK window whenever a connect result arrives, whatever its boolean
				// value.
				@Override
				public void onIsConnect(boolean arg0) {
					//直接点击投屏是否成功
					hpplayLinkControl.dismissHpplayWindow();
				}

				@Override
				public void onHpplayWindowDismiss() {
				}
			},4);
		}
	}
	
	/**
	 * 第四步：退出投屏
	 */
	public void exitPlayVedio(){
		// Ends casting; the result callback ignores the outcome.
		hpplayLinkControl.stopPlay(new ExecuteResultCallBack(){
			@Override
			public void onResultDate(Object arg0, int arg1) {
				//退出投屏状态是否成功
			}}, 7);
	}
	
	/**
	 * 第五步：暂停投屏,暂停播放,继续播放
	 */
	public void stopPlayVedio(boolean isPlay){
		// Same castPlayControl call as stopPlayVedioNoUi except the second argument (5 here, 1
		// there); isPlay is passed through unchanged.
		hpplayLinkControl.castPlayControl(new ExecuteResultCallBack(){
			@Override
			public void onResultDate(Object arg0, int arg1) {
			}}, 5, isPlay);
	}
	
	/**
	 * 不选用乐播的弹框，直接点击控制控连接电视
	 */
	public void linkTVNoUi(CastDeviceInfo castDeviceInfo){
		// Connection outcomes are only logged, except success, which notifies observers through
		// linkTvSucess. The picker dialog calls pushVedioNoUI right after this without waiting for
		// that callback.
		hpplayLinkControl.castConnectDevice(castDeviceInfo, new ConnectStateCallback() {
			
			@Override
			public void onDisConnect() {
				Log.e("TagXiong", "断开链接");
			}
			
			@Override
			public void onConnectionBusy() {
				Log.e("TagXiong", "链接繁忙");
			}
			
			@Override
			public void onConnected() {
				Log.e("TagXiong", "链接成功");
				fireLinkTv();
			}
			
			@Override
			public void onConnectError() {
				Log.e("TagXiong", "链接错误");
			}
		});
	}	
	
	/**
	 * Kept across pushVedioNoUI calls and flipped on each failure, so the toast shows on alternate
	 * failures. The first failure shows it and clears the flag, the second shows nothing and sets
	 * it back, and the third shows it again. Success leaves the flag as it is.
	 */
	private boolean isShowToast = true;
	/**
	 * 电视链接成功后 发送视频链接
	 * 1.直播有url 点播有url
	 * 2.直播有pushtype 点播有pushType
	 * @param url
	 */
	public void pushVedioNoUI(String url,int pushType,int port){
		Log.e("TagXiong", "点了一次");
		hpplayLinkControl.castStartMediaPlay(new ExecuteResultCallBack(){
			@Override
			public void onResultDate(Object arg0, int arg1) {
				// The result object is unboxed to boolean, so a null or non-Boolean result throws
				// here.
				boolean isSucess = (boolean)arg0;
				Log.e("TagXiong", "" + isSucess);
				if(isSucess){
					firePushVedioSucess();
				}else {
					if (isShowToast){
						isShowToast = false;
						Toast.makeText(Utils.getContext(), "投屏失败!", Toast.LENGTH_SHORT).show();
					}else {
						isShowToast = true;
					}
				}
			}}, port,url, pushType);
	}
	
	/**
	 * 选集回看电视发送视频链接
	 * 1.直播有url 点播有url
	 * 2.直播有pushtype 点播有pushType
	 * @param url
	 */
	public void pushVedioNoUIAtTime(String url,int pushType,int port,int startTime){
		// Same as pushVedioNoUI with an added start time; a failure is neither toasted nor
		// reported to observers.
		hpplayLinkControl.castStartMediaPlay(new ExecuteResultCallBack(){
			@Override
			public void onResultDate(Object arg0, int arg1) {
				boolean isSucess = (boolean)arg0;
				Log.e("TagXiong", "" + isSucess);
				if(isSucess){					
					firePushVedioSucess();
				}
			}}, port,url, pushType, startTime);
	}
	
	/**
	 * 暂停播放视频,加上一个类型
	 */
	public void stopPlayVedioNoUi(boolean isPlay){
		//第三个参数 true为播放，false为暂停
		hpplayLinkControl.castPlayControl(new ExecuteResultCallBack(){
			@Override
			public void onResultDate(Object arg0, int arg1) {
			}}, 1, isPlay);
	}
	/**
	 * 播放进度调节
	 * @param rate 播放进度
	 */
	public void seekPushVedio(int rate){
		// rate goes straight to castSeek; no range check is made here.
		hpplayLinkControl.castSeek(new ExecuteResultCallBack(){
			@Override
			public void onResultDate(Object arg0, int arg1) {
			}}, 3, rate);
	}
	
	/**
	 * 控制设备音量
	 * @param isAddVolume true 加音量，false 减音量
	 */
	public void controlDeviceVolume(boolean isAddVolume){
		//第三个isAddVolume为true是增加音量，false减少音量
		hpplayLinkControl.castDeviceVolume(new ExecuteResultCallBack(){
			@Override
			public void onResultDate(Object arg0, int arg1) {
			}}, 4, isAddVolume);
	}
	
	/**
	 * 结束放视频
	 */
	public void stopPushVedio(){
		// Same stopPlay call as exitPlayVedio but with 2 as the second argument; the outcome is
		// ignored.
		hpplayLinkControl.stopPlay(new ExecuteResultCallBack(){
			@Override
			public void onResultDate(Object arg0, int arg1) {
			}}, 2);
	}
	
	/**
	 * Stops the SDK device search; both discovery callbacks call it before reporting.
	 */
	public void freshTvDevice(){
		hpplayLinkControl.castServiceStopDiscovery();
	}
	
	/**
	 * Each fire method forwards one SDK outcome to every observer from getObservers, in iteration
	 * order.
	 */
	private void fireGetTvList(List<CastDeviceInfo> list) {
		for (LeBoObserver observer : getObservers()) {
			observer.getTvList(list);
		}
	}
	
	private void fireGetNoTvFail() {
		for (LeBoObserver observer : getObservers()) {
			observer.getTvFail();
		}
	}
	
	private void fireLinkTv() {
		for (LeBoObserver observer : getObservers()) {
			observer.linkTvSucess();
		}
	}
	
	private void firePushVedioSucess() {
		for (LeBoObserver observer : getObservers()) {
			observer.pushVedioSucess();
		}
	}
}
