/*
 * Fetches one research report's intro and sends it to observers as a one-item list. It also works
 * out the subscribe button's text and whether it can be clicked, from the report state and the
 * sign-in status. On a 200 reply, fetchResearchReportIntroData first calls getSubBtnMsgAndAction,
 * which fires the button event, and only then fires the intro success event. isClickable,
 * subBtnText and isSignIn are fields, so their values carry over from one call to the next.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.researchreport.ResearchReportEntity;
import com.valleno.domain.dto.researchreport.ResearchReportResultEntity;
import com.valleno.nniu.mvc.observer.ResearchReportIntroObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Desc：研究报告业务数据处理类
 */

public class ResearchReportIntroLogic extends BaseLogic<ResearchReportIntroObserver> {

    /**
     * getSubBtnMsgAndAction overwrites these two only for states 1 to 4, so any other state
     * re-sends whatever values the previous call left.
     */
    private boolean isClickable;
    private String subBtnText;
    private boolean isSignIn = false;

    public static ResearchReportIntroLogic getInstance(){
        return Singlton.getInstance(ResearchReportIntroLogic.class);
    }


    public void fetchResearchReportIntroData(String report_id){
        String requestUrl = VallenoCommonApiConstants.API_RESEARCH_REPORT_INFO +  report_id + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ResearchReportResultEntity resultEntity = ParseJackson.parseStringToObject(s,ResearchReportResultEntity.class);
                // Only a reply that parsed and has code 200 counts. Every other reply, including
                // one that failed to parse, gets the same no-data message.
                if (resultEntity != null && resultEntity.getCode() == 200){

                    ResearchReportEntity researchReportEntity = resultEntity.getData();
                    // The button state is worked out from the same report and fired before the
                    // list. The method is public, so it can also be called on its own with a
                    // report.
                    getSubBtnMsgAndAction(researchReportEntity);
                    List<ResearchReportEntity> dataLists = new ArrayList<>();
                    // The single report is wrapped in a list because the observer callback takes a
                    // list.
                    dataLists.add(researchReportEntity);
                    fireResearchReportListDataSuccess(dataLists);
                }else{
                    fireResearchReportListDatafailed("没有数据");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireResearchReportListDatafailed(e.getClass().getName());
            }
        });
    }

    public void getSubBtnMsgAndAction(ResearchReportEntity researchReport) {
        // Both callback branches only store the result in the isSignIn field, and the switch below
        // reads that field once checkIfSignIn returns.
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

        // States 1 and 2 make the button clickable, while 3 and 4 disable it with a fixed label.
        // For example, state 2, signed in, with isPay 1 gives the renewal text, while state 2 with
        // isPay 0, or while signed out, gives the subscribe-now text.
        switch (researchReport.getState_v2()) {
            case 1:
            case 2:
                isClickable = true;
                // There are no braces, so this if owns the nested if-else and the following else
                // pairs with it. A signed-out user in state 1 or 2 therefore gets the subscribe
                // text whatever isPay is.
                if (isSignIn)
                    if (researchReport.getIsPay() == 1) {//订阅
                        subBtnText = "马上续订";
                    } else {
                        subBtnText = "立即订阅";
                    }
                else {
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

        // The last argument is an empty string at this call, so observers get no run-days value
        // from this path.
        fireResearchReportIntroSubBtnMsgAndAction(isClickable,isSignIn,subBtnText,"");

    }

    private void fireResearchReportListDataSuccess(final List<ResearchReportEntity> dataList) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ResearchReportIntroObserver observer : getObservers()) {
                    observer.onGetResearchReportIntroSuccess(dataList);
                }
            }
        };
    }

    private void fireResearchReportListDatafailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ResearchReportIntroObserver observer : getObservers()) {
                    observer.onGetResearchReportIntroFailed(errorMsg);
                }
            }
        };
    }


    /**
     * isToSubscript carries the isClickable value, and the isSignIn parameter hides the field of
     * the same name inside this method.
     */
    private void fireResearchReportIntroSubBtnMsgAndAction(final boolean isToSubscript, final boolean isSignIn, final String subBtnText, final String runDaysValues) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ResearchReportIntroObserver observer : getObservers()) {
                    observer.onGetResearchReportIntroSubBtnMsgAndAction(isToSubscript,isSignIn,subBtnText,runDaysValues);
                }
            }
        };
    }

}
