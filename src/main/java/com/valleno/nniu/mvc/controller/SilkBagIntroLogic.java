/*
 * Loads one silk bag's introduction by guid and, on success, works out the subscribe button's
 * state before publishing the bag itself. getSubBtnMsgAndAction first builds a countdown or status
 * text from state_v2 and the bag's timestamps. It then checks sign-in through SignInLogic and
 * picks the button's clickability and label, storing them in instance fields. The button
 * notification is queued before the intro success notification, so the two ForeTasks are created
 * in that order. The fields keep their values between calls, so a state outside 1 to 4 leaves the
 * previous button state in place.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.silkbag.SilkBagEntity;
import com.valleno.domain.dto.silkbag.SilkBagResultEntity;
import com.valleno.nniu.mvc.observer.SilkBagIntroObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SilkBagIntroLogic extends BaseLogic<SilkBagIntroObserver> {

    /**
     * Set to true for states 1 and 2 and to false for states 3 and 4. Other states keep the last
     * value, which starts as true.
     */
    private boolean isClickable = true;
    /**
     * Written by the sign-in callback. The button logic reads it right after checkIfSignIn
     * returns, so it sees a new value only if the callback has run by then.
     */
    private boolean isSignIn = false;
    /**
     * Stays null until a bag with state 1 to 4 has been processed.
     */
    private String subBtnText;

    public static SilkBagIntroLogic getInstance() {
        return Singlton.getInstance(SilkBagIntroLogic.class);
    }

    // Hides the access token when a request URL is written to the log
    private static String maskAccessToken(String url) {
        return url == null ? null : url.replaceAll("access_token=[^&]*", "access_token=***");
    }

    // 锦囊介绍
    public void fetchSilkBagIntroductMsg(String guid) {
        String requestUrl = VallenoCommonApiConstants.API_SILK_BAG_DETAIL_INFO + guid + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        Logging.i("Mytag", "锦囊介绍请求：" + maskAccessToken(requestUrl));
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                SilkBagResultEntity silkBagResultEntity = ParseJackson.parseStringToObject(s, SilkBagResultEntity.class);
                // A null parse result is reported with the no-data message before the code is
                // read.
                if (silkBagResultEntity == null) {
                    fireSilkBagIntroductMsgFailed("没有数据");
                } else if (silkBagResultEntity.getCode() == 200) {
                    SilkBagEntity silkBagEntity = silkBagResultEntity.getData();
                    // The button state is derived and its notification queued before the success
                    // notification for the same bag.
                    getSubBtnMsgAndAction(silkBagEntity);
                    fireSilkBagIntroductMsgSuccess(silkBagEntity);
                } else if(silkBagResultEntity.getCode() == 47501){
                    // Code 47501 gets its own message that the bag does not exist; every other
                    // non-200 code falls back to the no-data message.
                    fireSilkBagIntroductMsgFailed("该锦囊包不存在");
                }else {
                    fireSilkBagIntroductMsgFailed("没有数据");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireSilkBagIntroductMsgFailed(e.getClass().getName());
            }
        });
    }

    /**
     * Uses only the passed entity, the current time and the sign-in check, and sends its result
     * through fireSilkBagIntroSubBtnMsgAndAction. It is public, so it can be called without
     * fetching the intro first.
     */
    public void getSubBtnMsgAndAction(SilkBagEntity silkBagEntity) {
        String runDaysValues = "";
        switch (silkBagEntity.getState_v2()) {
            case 1:
                // Timestamps are treated as seconds and multiplied by 1000 for the
                // millisecond-based time utilities; for example, 86400 becomes 86400000. A value
                // of 0 means unset and leaves the text empty.
                if (silkBagEntity.getBegin_time() != 0) {
                    runDaysValues = "还有"+TimeUtils.getTimeSpanByDay(new Date().getTime(),silkBagEntity.getBegin_time()*1000)+"天开始（"+TimeUtils.TimeStamp2Date(silkBagEntity.getBegin_time()*1000,"yyyy-MM-dd")+"）";
                }
                break;
            case 2:
                // The stop-sell countdown uses getApartDays, while the start countdown above uses
                // getTimeSpanByDay.
                if (silkBagEntity.getStopsell_time() != 0) {
                    runDaysValues = "还有" + TimeUtils.getApartDays(new Date().getTime(), silkBagEntity.getStopsell_time() * 1000) + "天停售（" + TimeUtils.TimeStamp2Date(silkBagEntity.getStopsell_time() * 1000,"yyyy-MM-dd") + "）";
                }
                break;
            case 3:
                // States 3 and 4 use fixed texts that do not depend on timestamps; any other state
                // leaves runDaysValues as the empty string.
                runDaysValues = "已停售";
                break;
            case 4:
                runDaysValues = "已结束";
                break;
        }
        // Updates isSignIn through a callback instead of returning a value.
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                isSignIn = true;
            }

            @Override
            public void onNotSignIn() {
                isSignIn = false;
            }
        });
        switch (silkBagEntity.getState_v2()) {
            case 1:
            case 2:
                isClickable = true;
                // Only a signed-in user with is_pay equal to 1 gets the renew label; a signed-out
                // user always gets the subscribe label.
                if (isSignIn) {
                    if (silkBagEntity.getIs_pay() == 1) {
                        subBtnText = "马上续订";
                    } else {
                        subBtnText = "立即订阅";
                    }

                } else {
                    subBtnText = "立即订阅";
                }
                break;
            case 3:
                isClickable = false;
                subBtnText = "已停售";
                break;
            case 4:
                isClickable = false;
                subBtnText = "已结束";
                break;
        }
        // isClickable is passed as the observer's isToSubscript argument.
        fireSilkBagIntroSubBtnMsgAndAction(isClickable, isSignIn, subBtnText, runDaysValues);
    }


    private void fireSilkBagIntroductMsgSuccess(final SilkBagEntity silkBagEntity) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SilkBagIntroObserver observer : getObservers()) {
                    // A new single-element list is built for each observer, so no two observers
                    // share a list.
                    List<SilkBagEntity> dataLists = new ArrayList<>();
                    dataLists.add(silkBagEntity);
                    observer.onGetSilkBagIntroSuccess(dataLists);
                }
            }
        };
    }

    private void fireSilkBagIntroductMsgFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SilkBagIntroObserver observer : getObservers()) {
                    observer.onGetSilkBagIntroFailed(errorMsg);
                }
            }
        };
    }

    /**
     * isToSubscript carries the caller's isClickable value.
     */
    private void fireSilkBagIntroSubBtnMsgAndAction (final boolean isToSubscript, final boolean isSignIn, final String subBtnText, final String runDaysValues) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SilkBagIntroObserver observer : getObservers()) {
                    observer.onGetSilkBagIntroSubBtnMsgAndAction(isToSubscript,isSignIn,subBtnText,runDaysValues);
                }
            }
        };
    }
}
