/*
 * Loads the detail of one quantitative stock pick by id and turns it into a flat list of display
 * rows for registered observers. It also switches the follow state for that pick. A successful
 * fetch stores the response, click listener and id in fields, and sets the static isFollow flag.
 * processDetailData rebuilds the row list from those fields. fireAttentionStart reads isFollow to
 * choose the action, flips the flag on success and calls processDetailData again, so it depends on
 * a successful fetch having run first. Every request carries a seconds timestamp and a signature
 * computed over colon-joined parameters.
 */
package com.sz.strategy.mvc.logic;

import android.graphics.Color;
import android.view.View;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.FollowResultEntity;
import com.sz.strategy.R;
import com.sz.strategy.domain.AttentionData;
import com.sz.strategy.domain.LiangHuaJinGuDetailHeadData;
import com.sz.strategy.domain.LiangHuaJinGuDetailResultEntity;
import com.sz.strategy.domain.ListTitle3Data;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.LiangHuaJinGuDetailObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LiangHuaJinGuDetailLogic extends BaseLogic<LiangHuaJinGuDetailObserver> {

    /**
     * Static, so it is shared beyond this instance. It is taken from the server on each successful
     * fetch and flipped after each successful follow request. It decides both the follow action
     * sent and the follow state shown in the header and follow rows.
     */
    public static boolean isFollow = false;
    /**
     * Kept, along with the listener and id below, so that processDetailData can rebuild the rows
     * after a follow change without fetching again.
     */
    private LiangHuaJinGuDetailResultEntity mResultEntity;
    private View.OnClickListener mOnClickListener;
    private String mID;

    /**
     * Callers register observers on the object returned here and start requests on it.
     */
    public static LiangHuaJinGuDetailLogic getInstance()
    {
        return Singlton.getInstance(LiangHuaJinGuDetailLogic.class);
    }

    /**获取量化金股详情数据**/
    public void fetchLiangHuaJinGuDetail(final String _id, final View.OnClickListener onClickListener)
    {
        // Seconds, not milliseconds, and the same value goes into both the signature data and the
        // query. For id "a1" at timestamp 1000, the signed text is "a1:1000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signatureData = _id + ":" + timestamp;
        // The token key string is appended exactly as returned, with no separator added here.
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_GOLDSTOCK_DETAIL
                        + "?_id=" + _id
                        + "&timestamp=" + timestamp
                        + "&signature=" + VallenoEncryptHelper.getSignature(signatureData)
                        + SignInLogic.getInstance().getTokenKey()
        ).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                LiangHuaJinGuDetailResultEntity resultEntity = ParseJackson.parseStringToObject(response, LiangHuaJinGuDetailResultEntity.class);
                // A null parse or a code other than 200 is reported to observers as a failure.
                if (resultEntity != null && resultEntity.getCode() == 200) {
                    // Fields change only on success, so a failed fetch leaves the earlier detail
                    // state in place.
                    mResultEntity = resultEntity;
                    mOnClickListener=onClickListener;
                    mID=_id;
                    // The server value replaces any locally flipped follow state.
                    isFollow = mResultEntity.getData().isFollow();
                    processDetailData();
                } else {
                    fireFetchLHJGDetailFailed("获取数据失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchLHJGDetailFailed("获取数据失败");
            }
        });
    }

    /**获取详情数据后处理**/
    private void processDetailData()
    {
        // Rows are added in a fixed order: header, recent-selection title, column header, one
        // entry per stock, then the follow row. With 3 stocks the list has 7 entries.
        List<Object> dataList=new ArrayList<>();
        LiangHuaJinGuDetailResultEntity.DataBean result = mResultEntity.getData();

        //头部数据
        LiangHuaJinGuDetailHeadData headData=new LiangHuaJinGuDetailHeadData();
        headData.setId(mID);
        headData.setSuccessRate(result.getSuccessRate());
        headData.setName(result.getName());
        headData.setFollow(isFollow);
        headData.setFollowAmount(result.getFollowAmount());
        headData.setDesc(result.getDesc());
        dataList.add(headData);

        //最近入选数据
        dataList.add(new CommonTitleData("最近入选", "过往记录", R.drawable.right_arrow_appcolor,true,true)
                .setSubName(result.getLastDate())
                .setShowBigLine(false)
                .setBigLineColor(Color.WHITE)
                .setOnClickListener(mOnClickListener));

        //列表头部数据
        dataList.add(new ListTitle3Data("股票", "入选价", "5日最高涨幅"));

        //内容
        dataList.addAll(result.getStocks());

        //关注
        dataList.add(new AttentionData(mID).setFollow(isFollow));

        // Observers get both the built rows and the raw response entity.
        fireFetchLHJGDetailSuccess(dataList, mResultEntity);
    }

    private void fireFetchLHJGDetailSuccess(List<Object> result, LiangHuaJinGuDetailResultEntity liangHuaJinGuDetailResultEntity) {
        for (LiangHuaJinGuDetailObserver observer : getObservers())
        {
            observer.onFetchLHJGDetailSuccess(result, liangHuaJinGuDetailResultEntity);
        }
    }

    private void fireFetchLHJGDetailFailed(String errorMsg) {
        for (LiangHuaJinGuDetailObserver observer : getObservers())
        {
            observer.onFetchLHJGDetailFailed(errorMsg);
        }
    }

    /**
     * Observers are told the request has started before it is sent. Action "1" is sent while
     * following, to unfollow, and "0" while not following, to follow. The signature covers id,
     * action and timestamp, for example "a1:0:1000".
     */
    public void fireAttentionStart(final String _id)
    {
        for (LiangHuaJinGuDetailObserver observer : getObservers())
        {
            observer.onAttentionStart();
        }

        final String action = isFollow ? "1" : "0";
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signatureData = _id + ":" + action + ":" + timestamp;
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_GOLDSTOCK_FOLLOW
                        + "?_id=" + _id
                        + "&action=" + action
                        + "&timestamp=" + timestamp
                        + "&signature=" + VallenoEncryptHelper.getSignature(signatureData)
                        + SignInLogic.getInstance().getTokenKey()
        ).execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                FollowResultEntity resultEntity = ParseJackson.parseStringToObject(response, FollowResultEntity.class);
                if (resultEntity != null && resultEntity.getCode() == 200) {
                    // The flag is set to the opposite of the state the action was chosen from. The
                    // rows are then rebuilt from the stored entity and stored id, not from the _id
                    // passed here.
                    if(action.equals("0")) {
                        isFollow = true;
                        fireAttentionSuccess("关注成功");
                    }else {
                        isFollow = false;
                        fireAttentionSuccess("取消关注成功");
                    }
                    //重新刷新数据
                    processDetailData();
                }else {
                    if(action.equals("0")) {
                        fireAttentionSuccess("关注失败");
                    }else {
                        fireAttentionSuccess("取消关注失败");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a transport error, the failure text is chosen by the action that was sent.
                super.onError(call, response, e);
                if(action.equals("0")) {
                    fireAttentionFailed("关注失败");
                }else {
                    fireAttentionFailed("取消关注失败");
                }
            }
        });
    }

    private void fireAttentionSuccess(String infoMsg)
    {
        for (LiangHuaJinGuDetailObserver observer : getObservers()) {
            observer.onAttentionSuccess(infoMsg);
        }
    }

    private void fireAttentionFailed(String errorMsg)
    {
        for (LiangHuaJinGuDetailObserver observer : getObservers()) {
            observer.onAttentionFailed(errorMsg);
        }
    }
}
