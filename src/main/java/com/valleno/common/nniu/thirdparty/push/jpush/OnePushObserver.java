/*
 * Reacts to push events. On registration it asks SignInLogic whether a user is signed in and opens
 * the push service through PushLogic, as that user or as a guest, at most once per path per
 * instance. Login and logout go straight to PushLogic. A received notification's extras are read
 * as JSON, and scheme_type 4 sends a force-offline broadcast carrying time_stamp. A tapped
 * notification is opened through PushLogic at once, except when no activity is on top on a
 * non-MIUI ROM, where it is stored in PushLogic.pushMsg instead.
 */
package com.valleno.common.nniu.thirdparty.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.ActivityManageUtil;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.mvc.controller.PushLogic;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.pusher.push.observer.PushObserver;
import com.valleno.pusher.push.utils.RomUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 推送事件的一个监听
 */

public class OnePushObserver implements PushObserver {
	/**
	 * Filled only on the signed-in path and stays null if registration happens while signed out.
	 */
	private UserEntity userEntity = null;
	private boolean isSignInOpen = false;//私人推送是否已经发送
	private boolean isNotSignInOpen = false;//只要创建一个游客推送就行了
	@Override
	public void onRegPushService(final String deviceToken, final int channelType) {
		final String appName = VallenoCommonApiConstants.PUSH_APPNAME;
		//可能是先登录的，后注册推送，也可能是先注册推送，后登录的
		SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
			@Override
			public void onSignIn() {
				//用户已经登录了
				if(!isSignInOpen){
					userEntity = SignInLogic.getInstance().getUserInfo();
					String userId = userEntity.get_id();
					int userType = 10;
					PushLogic.getInstance().openAppPushService(deviceToken,3,appName,userId,userType,1,channelType,CheckUpdate.getVersionName(Utils.getContext()));
					// Set only after the call, so a later registration does not open the signed-in
					// service again; the guest flag is separate, so one instance can open each
					// path once.
					isSignInOpen = true;
				}
			}

			@Override
			public void onNotSignIn() {
				//如果用户未登录
				if(!isNotSignInOpen) {
					// The guest path sends this fixed userId with userType 13 in place of a real
					// account.
					String userId = "tourise";
					int userType = 13;
					PushLogic.getInstance().openAppPushService(deviceToken,3,appName,userId,userType,1,channelType,CheckUpdate.getVersionName(Utils.getContext()));
					isNotSignInOpen = true;
				}
			}
		});

	}

	@Override
	public void onNotificationMsgReceived(String extras) {
		onJiPushReciver(extras);

	}

	@Override
	public void onNotificationMsgOpened(String extras) {
		Logging.i("pusher","打开通知栏处理");
		onOpenJiPushNotification(extras);
	}

	@Override
	public void onUserLogin(String deviceToken, int deviceType, String appName, String userId, int userType, int productId, int channelType, String appversion) {
		PushLogic.getInstance().loginPushService(deviceToken,deviceType, appName, userId, userType, productId,channelType,appversion);
	}

	@Override
	public void onUserLogout(String deviceToken, int deviceType, String appName, String userId, int userType, int productId, int channelType, String appversion) {
		PushLogic.getInstance().logoutPushService(deviceToken,deviceType, appName, userId, userType, productId,channelType,appversion);
	}

	protected void onJiPushReciver(String extras) {
		Logging.e("pushextras", "extras:"+extras);
		// Null or empty extras are skipped without any parsing.
		if (!TextUtils.isEmpty(extras)) {
			try {
				JSONObject jsonObject = new JSONObject(extras);
				int scheme_type = jsonObject.getInt("scheme_type");
				// time_stamp is read before scheme_type is checked, so a payload of any type that
				// lacks it throws JSONException; the exception is only printed and no broadcast is
				// sent.
				long time_stamp = jsonObject.getLong("time_stamp");
				if (scheme_type == 4) {//被踢下线，发送广播
					Intent intent = new Intent("com.valleno.pusher.FORCE_OFFLINE");
					intent.putExtra("time_stamp", time_stamp);
					Context context = Utils.getContext();
					// With no context available, the broadcast is simply not sent.
					if (context != null) {
						context.sendBroadcast(intent);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 收到了通知，点击通知栏之后的跳转，到响应的activity
	 */
	protected void onOpenJiPushNotification(String msg) {
		Logging.e("pusher","通知被点击了："+msg);

		// With no activity on top, MIUI ROMs open the payload now, while other ROMs only store it.
		if (ActivityManageUtil.getTopActivit() == null) {
			Logging.i("pusher","没有activity了，进程被杀了");
			if(RomUtils.isMiuiRom()){
				PushLogic.getInstance().onOpenJiPushNotification(msg);
			}else{
				// Plain assignment, so a later tap overwrites any earlier stored payload and only
				// the latest is kept.
				PushLogic.getInstance().pushMsg = msg;
			}

		} else {
			Logging.i("pusher","有activity，进程还活着");
			// 应用存活时点击通知打开Activity
			PushLogic.getInstance().onOpenJiPushNotification(msg);
		}
	}
}
