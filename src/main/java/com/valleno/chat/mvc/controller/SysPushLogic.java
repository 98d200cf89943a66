/*
 * Pages push messages for one channel, chosen by type (99, 98 or 100), and keeps the loaded
 * messages in SysMsgList for observers to read. pullNotify sends a PUT to API_NOTIFY_CLEAR with
 * type 0, 1 or 2, then fetches up to pullMessageLimt items, passing lastMessageStamp on a getMore
 * pull. addLocalInline enriches each reply, and getAdapterMessage converts it into SysMessage
 * objects whose fields depend on ref_type. The result either replaces the list and updates the
 * stored session row, or extends the list. Observers are told only that new or more data is ready,
 * or why the pull failed; they read SysMsgList themselves.
 */
package com.valleno.chat.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.domain.dto.SysMessage;
import com.valleno.chat.mvc.observer.SysPushObserver;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dbhelp.PushDBHelper;
import com.valleno.domain.dto.chat.ImSession;
import com.valleno.domain.dto.jpush.BaiBaoXiangNotify;
import com.valleno.domain.dto.jpush.InfoNotify;
import com.valleno.domain.dto.jpush.LiveNotify;
import com.valleno.domain.dto.jpush.PriveModleNotify;
import com.valleno.domain.dto.jpush.StrategyNotify;
import com.valleno.domain.dto.jpush.SystemNotify;
import com.valleno.domain.dto.live.response.PushResultListEntity;
import com.valleno.domain.dto.live.response.SysMessageEntity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SysPushLogic extends BaseLogic<SysPushObserver> {
    public static SysPushLogic getInstance() {
        return Singlton.getInstance(SysPushLogic.class);
    }

    public int pullMessageLimt = 10; // Number of messages requested each time

    public int lastPullMesageNumbers = 0; // Number of messages in the last pull
    /**
     * Holds the _id of the last item of the latest page. It is sent as latest_stamp on getMore
     * pulls and compared in fireGetMoreMessageSuccess to detect that no new items arrived.
     */
    public String lastMessageStamp = "";
    /**
     * Size of SysMsgList before the latest getMore pull added items, or its full size after a
     * first pull.
     */
    public int lastDataNumbers = 0;
    /**
     * Messages for the current channel, replaced by a first pull and grown by getMore pulls. For
     * every type except 98, items are inserted at the front, so their order is the reverse of the
     * server's order.
     */
    public List<SysMessage> SysMsgList = new ArrayList<>();
    /**
     * Must be set before pullNotify. The values 99, 98 and 100 choose the list endpoint and the
     * clear type, and the same value is the session key in PushDBHelper.
     */
    public int type;

    /**
     * The reply to the clear request is ignored. The list GET is sent right after it without
     * waiting, so the two requests can finish in either order.
     */
    public void pullNotify(boolean getMore) {
        String url = "";
        if (type == 99) {//通知

            url = VallenoCommonApiConstants.API_SIGN_PUSH_LIST;
            NetworkEngine.put(VallenoCommonApiConstants.API_NOTIFY_CLEAR + "?type=0&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });
        } else if (type == 98) {//资讯

            url = VallenoCommonApiConstants.API_INFO_PUSH_LIST;
            NetworkEngine.put(VallenoCommonApiConstants.API_NOTIFY_CLEAR + "?type=1&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });

        } else if (type == 100) {//系统
            url = VallenoCommonApiConstants.API_SYSTEM_PUSH_LIST;
            NetworkEngine.put(VallenoCommonApiConstants.API_NOTIFY_CLEAR + "?type=2&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });

        }
        NetworkEngine.get(url + "?limit=" + pullMessageLimt +
                "&latest_stamp=" + (getMore ? lastMessageStamp : "") +
                "&&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // A reply without a response object or body produces no observer callback at all.
                if (response == null || TextUtils.isEmpty(s)) return;
                Logging.i("Mytag", "消息-资讯数据：" + s);
                PushResultListEntity pullDataList = ParseJackson.parseStringToObject(s, PushResultListEntity.class);
                // addLocalInline must run before getAdapterMessage, because getAdapterMessage
                // parses each body's local inline string.
                pullDataList = addLocalInline(s, pullDataList);
                if (pullDataList.getCode() == 200) {
                    // Zero items are reported through onGetMoreFailed on a getMore pull, else onGetFailed.
                    lastPullMesageNumbers = pullDataList.getData().size();
                    if (lastPullMesageNumbers == 0) {
                        if (getMore)
                            fireGetMoreFailed("没有更多数据了");
                        else
                            firegetMessageFailed("没有数据");
                    } else {
                        List<SysMessage> datalist = SysPushLogic.getAdapterMessage(pullDataList);
                        if (getMore) {
                            fireGetMoreMessageSuccess(datalist);
                        } else {
                            // Only first pulls set the stamp here. getMore pulls set it in
                            // fireGetMoreMessageSuccess, after the comparison there.
                            lastMessageStamp = pullDataList.getData().get(pullDataList.getData().size() - 1).get_id();
                            fireGetMessageSuccess(datalist);
                        }
                    }
                } else {
                    if (getMore)
                        fireGetMoreFailed("加载更多失败");
                    else
                        firegetMessageFailed("加载失败");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors report through onGetMoreFailed for further pulls, else onGetFailed.
                if (getMore)
                    fireGetMoreFailed("网络中断，请检查重连");
                else
                    firegetMessageFailed("网络中断，请检查重连");
            }
        });
    }

    /**
     * Walks the typed entries and the raw data array in step, using index i, and copies each raw
     * body.inline value as a string into local_Inline. A JSONException stops the walk, which
     * leaves later entries without a value, but the entity is still returned.
     */
    private PushResultListEntity addLocalInline(String s, PushResultListEntity pushResultListEntity) {
        int i = 0;
        try {
            JSONObject orginJson = new JSONObject(s);
            JSONArray dataJson = orginJson.getJSONArray("data");
            for (SysMessageEntity data : pushResultListEntity.getData()) {
                JSONObject dataChild = dataJson.getJSONObject(i);
                JSONObject jsonObject = dataChild.getJSONObject("body");
                pushResultListEntity.getData().get(i).getBody().setLocal_Inline(jsonObject.getString("inline"));
                i++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return pushResultListEntity;

    }


    /**
     * Copies the common fields, then parses local_Inline into a notify class chosen by ref_type to
     * fill the title, description and extras. Ref types 8 and 100 are read the same way. Types
     * outside the listed ones keep only the common fields. Each message is added to the list
     * before these steps, which still reach it through the same reference.
     */
    public static List<SysMessage> getAdapterMessage(PushResultListEntity pullDataList) {
        List<SysMessage> datalist = new ArrayList<>();
        for (SysMessageEntity msg : pullDataList.getData()) {
            SysMessage adapterMessage = new SysMessage();
            adapterMessage.setType(msg.getType());
            adapterMessage.setSys_msg_id(msg.get_id());
            adapterMessage.setTimestamp(msg.getCreate_time());
            adapterMessage.setSys_ref_type(msg.getRef_type());
            adapterMessage.setTemplate(msg.getTemplate());
            adapterMessage.setBody(msg.getBody().getLocal_Inline());
            adapterMessage.setRef_id(msg.getRef_id());
            datalist.add(adapterMessage);
            if (msg.getRef_type() == 1 || msg.getRef_type() == 4 || msg.getRef_type() == 12) {//百宝箱
                BaiBaoXiangNotify notify = ParseJackson.parseStringToObject(msg.getBody().getLocal_Inline(), BaiBaoXiangNotify.class);
                adapterMessage.setTitle(notify.getTitle());
                adapterMessage.setDec(notify.getIntro());
            }
            if (msg.getRef_type() == 9) {//直播
                LiveNotify liveNotify = ParseJackson.parseStringToObject(msg.getBody().getLocal_Inline(), LiveNotify.class);
                adapterMessage.setAssort(liveNotify.getAssort());
                adapterMessage.setDec(liveNotify.getContent());
                adapterMessage.setRefId(liveNotify.getRefId());
                adapterMessage.setLiveType(liveNotify.getLiveType());


                if (TextUtils.isEmpty(liveNotify.getThumbnail())) {
                    adapterMessage.setImage_path("http://");
                } else {
                    adapterMessage.setImage_path(liveNotify.getThumbnail());
                }

                adapterMessage.setTitle(liveNotify.getTopic());
            }


            if (msg.getRef_type() == 10) {//系统
                SystemNotify systemNotify = ParseJackson.parseStringToObject(msg.getBody().getLocal_Inline(), SystemNotify.class);
                adapterMessage.setTitle(systemNotify.getTitle());
                adapterMessage.setDec(systemNotify.getContent());
                adapterMessage.setImage_path(systemNotify.getAffix());
                adapterMessage.setAssort(systemNotify.getAssort());
            }


            if (msg.getRef_type() == 8) {//资讯
                InfoNotify infoNotify = ParseJackson.parseStringToObject(msg.getBody().getLocal_Inline(), InfoNotify.class);
                adapterMessage.setImage_path(infoNotify.getThumbnail());
                adapterMessage.setDec(infoNotify.getIntro());
                adapterMessage.setTitle(infoNotify.getTitle());
                adapterMessage.setCategory_name(infoNotify.getCategory_name());
            }

            if (msg.getRef_type() == 13) {
                PriveModleNotify priveModleNotify = ParseJackson.parseStringToObject(msg.getBody().getLocal_Inline(), PriveModleNotify.class);
                adapterMessage.setAssort(priveModleNotify.getAssort());
                adapterMessage.setTitle(priveModleNotify.getTitle());
                adapterMessage.setRefy_item(priveModleNotify.getItem());
                adapterMessage.setDec(priveModleNotify.getIntro());
            }

            if (msg.getRef_type() == 11 || msg.getRef_type() == 105 || msg.getRef_type() == 103 || msg.getRef_type() == 104) {//策略
                StrategyNotify strategyNotify = ParseJackson.parseStringToObject(msg.getBody().getLocal_Inline(), StrategyNotify.class);
                adapterMessage.setAssort(strategyNotify.getAssort());
                adapterMessage.setDec(strategyNotify.getIntro());
                adapterMessage.setTitle(strategyNotify.getTitle());
                // Strategy messages replace the ref id copied above with the strategy id taken
                // from the body.
                adapterMessage.setRef_id(strategyNotify.getStrategy_id());
                Logging.i("Mytag", "getStrategy_id:" + strategyNotify.getStrategy_id());
            }

            if (msg.getRef_type() == 100) {
                InfoNotify infoNotify = ParseJackson.parseStringToObject(msg.getBody().getLocal_Inline(), InfoNotify.class);
                adapterMessage.setImage_path(infoNotify.getThumbnail());
                adapterMessage.setDec(infoNotify.getIntro());
                adapterMessage.setTitle(infoNotify.getTitle());
                adapterMessage.setCategory_name(infoNotify.getCategory_name());
            }

        }
        return datalist;
    }

    private void firegetMessageFailed(String netError) {
        for (SysPushObserver observer : getObservers()) {
            observer.onGetFailed(netError);
        }
    }

    /**
     * On a first pull, updates the channel's stored session from the first item: the title for
     * type 98, the description otherwise. It also resets the unread count to 0, then rebuilds
     * SysMsgList. For a non-98 channel, a page [a, b, c] becomes [c, b, a]; for type 98 it stays
     * [a, b, c].
     */
    private void fireGetMessageSuccess(List<SysMessage> datalist) {
        if (datalist.size() != 0) {
            //update db
            ImSession imSession = PushDBHelper.getInstance().getImSession(SignInLogic.getInstance().getUserInfo().get_id(), type);

            if (type == 98)//资讯
                imSession.setLast_message(datalist.get(0).getTitle());
            else imSession.setLast_message(datalist.get(0).getDec());

            // The timestamp is narrowed to int for the session's last time.
            imSession.setLast_doing_time((int) datalist.get(0).getTimestamp());
            imSession.setUnread(0);
            PushDBHelper.getInstance().upDataImSession(SignInLogic.getInstance().getUserInfo().get_id(), type, imSession);

            SysMsgList.clear();

            for (SysMessage msg : datalist) {
                if (type == 98) {//资讯
                    SysMsgList.add(msg);
                } else {

                    // Adding to an empty list and inserting at index 0 give the same result, so
                    // every non-98 item ends up at the front.
                    if (SysMsgList.size() == 0) {
                        SysMsgList.add(msg);
                    } else SysMsgList.add(0, msg);
                }

            }

            lastDataNumbers = SysMsgList.size();
            for (SysPushObserver observer : getObservers()) {
                observer.onGetNewMessageSuccess();
            }
        } else {
            firegetMessageFailed("没有数据");
        }
    }

    /**
     * Called only when the page has at least one item, so get(size - 1) always finds an element.
     * If the page ends on the stored stamp, this reports that there is no more data. Otherwise it
     * records the new stamp and the size before appending, then adds every item except the first:
     * appended for type 98, inserted at the front for other types. For example, page [x, y, z] on
     * list [c, b, a] with type 99 gives [z, y, c, b, a].
     */
    private void fireGetMoreMessageSuccess(List<SysMessage> datalist) {
        if (datalist.get(datalist.size() - 1).getSys_msg_id().equals(lastMessageStamp)) {
            fireGetMoreFailed("没有更多数据了");
        } else {
            lastMessageStamp = datalist.get(datalist.size() - 1).getSys_msg_id();
            lastDataNumbers = SysMsgList.size();
            int i = 0;
            for (SysMessage msg : datalist) {
                if (i != 0) {
                    if (type == 98) {
                        SysMsgList.add(msg);
                    } else {
                        SysMsgList.add(0, msg);
                    }
                }
                i++;
            }
            for (SysPushObserver observer : getObservers()) {
                observer.onGetMorePullTorefresh();
            }
        }
    }


    private void fireGetMoreFailed(String msg) {
        for (SysPushObserver observer : getObservers()) {
            observer.onGetMoreFailed(msg);
        }
    }

    /**
     * Resets the list, the stamp and the last pull count. lastDataNumbers and type keep their
     * values.
     */
    public void clearCahce() {
        SysMsgList.clear();
        lastPullMesageNumbers = 0;
        lastMessageStamp = "";
        lastPullMesageNumbers = 0;
    }
}
