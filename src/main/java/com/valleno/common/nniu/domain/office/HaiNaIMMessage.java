/*
 * Adapts a HainaMessage record into the NIM SDK's IMMessage interface, so it can be passed
 * wherever that interface is expected. The constructor copies fields and parses the timestamp. It
 * also maps the type string to a MsgTypeEnum and sets the direction by comparing the sender with
 * the signed-in account. Finally it builds an attachment from the attach string and, if one
 * results, starts its download. The static getIMMEssageList methods convert whole lists this way,
 * then fill in the session id and type, which the constructor leaves unset, and drop notification
 * messages. Many getters log their own name under the tag Immessage before returning the stored
 * field.
 */
package com.valleno.common.nniu.domain.office;

import android.util.Log;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.netease.nim.uikit.ImSignLogic;
import com.netease.nim.uikit.im.preferences.ImPreferences;
import com.netease.nim.uikit.session.helper.TeamNotificationHelper;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HaiNaIMMessage implements IMMessage {

    public HaiNaIMMessage(HainaMessage hainaMessage) {
        this.hainaMessage = hainaMessage;
        this.uiid = hainaMessage.getMsg_id_client();
        this.content = hainaMessage.getBody();
        this.fromAccount = hainaMessage.getFrom_account();
        this.fromClientType = from_client_type(hainaMessage.getFrom_client_type());
        this.fromNick = hainaMessage.getFrom_nick();
        // Long.parseLong throws NumberFormatException for anything but a plain decimal long, such
        // as "1.5e12" or null, so such a record cannot be converted at all.
        this.time = Long.parseLong(hainaMessage.getMsg_timestamp());
        this.msgTypeEnum = getMsgEumByString(hainaMessage.getMsg_type());
        // Every message starts as success with attachment status def; only setStatus and
        // setAttachStatus change these later.
        this.msgStatusEnum = MsgStatusEnum.success;
        this.attachStatusEnum = AttachStatusEnum.def;
        // Direction is set only when a user is signed in; otherwise it stays null. A sender equal
        // to the stored account gives Out, and any other sender gives In.
        if(SignInLogic.getInstance().checkIfSignIn(null)){
            if(ImPreferences.getUserAccount().equals(fromAccount)){
                msgDirectionEnum = MsgDirectionEnum.Out;
            }else {
                msgDirectionEnum = MsgDirectionEnum.In;
            }
        }


        // Only the types that getMsgAttchment handles yield an attachment; text, robot, tip,
        // custom and undef give null, so no download starts for them.
        msgAttachment = getMsgAttchment(hainaMessage.getAttach(),msgTypeEnum);
        if(msgAttachment!=null){
            // The download is started from inside the constructor with the raw attach string,
            // before getIMMEssageList has assigned sessionId and sessionType.
            ImSignLogic.getInstance().downLoadAttachment(this,hainaMessage.getAttach());
        }
    }

    HainaMessage hainaMessage;

    String uiid;

    /**
     * Left null by the constructor; getIMMEssageList writes it, and sessionType, directly through
     * their package-visible fields.
     */
    String sessionId;

    SessionTypeEnum sessionType;

    String fromNick;

    MsgTypeEnum msgTypeEnum;

    MsgStatusEnum msgStatusEnum;

    MsgDirectionEnum msgDirectionEnum;

    String content;

    String fromAccount;

    MsgAttachment msgAttachment;

    AttachStatusEnum attachStatusEnum;

    /**
     * This field and the later extension, push, member push and anti-spam fields are never set by
     * the constructor; they stay null until their setters are called.
     */
    CustomMessageConfig customMessageConfig;

    Map<String, Object> remoteExtension;

    Map<String, Object> localExtension;

    String pushContent;

    Map<String, Object> pushPayload;

    MemberPushOption memberPushOption;

    int fromClientType;

    NIMAntiSpamOption nimAntiSpamOption;

    long time;

    @Override
    public String getUuid() {
        return uiid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        // Equality is by uuid alone; if msg_id_client was null, this call throws
        // NullPointerException.
        return uiid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgTypeEnum;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return msgStatusEnum;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        msgStatusEnum = status;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        msgDirectionEnum = direct;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return msgDirectionEnum;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        Log.i("Immessage", "getContent");
        return content;
    }

    @Override
    public long getTime() {
        Log.i("Immessage", "getTime");
        return time;
    }

    @Override
    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public String getFromAccount() {
        Log.i("Immessage", "getFromAccount");
        return fromAccount;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        msgAttachment = attachment;
    }

    @Override
    public MsgAttachment getAttachment() {
        Log.i("Immessage", "getAttachment");
        return msgAttachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        Log.i("Immessage", "getAttachStatus");
        return attachStatusEnum;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        attachStatusEnum = attachStatus;
    }

    @Override
    public CustomMessageConfig getConfig() {
        Log.i("Immessage", "getConfig");
        return customMessageConfig;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        customMessageConfig = config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        Log.i("Immessage", "getRemoteExtension");
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> map) {
        remoteExtension = map;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        Log.i("Immessage", "getLocalExtension");
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> map) {
        localExtension = map;
    }

    @Override
    public String getPushContent() {
        Log.i("Immessage", "getPushContent");
        return pushContent;
    }

    @Override
    public void setPushContent(String push) {
        pushContent = push;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        Log.i("Immessage", "getConfig");
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> map) {
        pushPayload = map;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        Log.i("Immessage", "getMemberPushOption");
        return memberPushOption;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
        memberPushOption = option;
    }

    /**
     * Always reports the message as read on the remote side; no field backs this answer.
     */
    @Override
    public boolean isRemoteRead() {
        return true;
    }

    @Override
    public int getFromClientType() {
        Log.i("Immessage", "getFromClientType");
        return fromClientType;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        Log.i("Immessage", "getNIMAntiSpamOption");
        return nimAntiSpamOption;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        nimAntiSpamOption = option;
    }

    // Every client type currently maps to the same value
    public static int from_client_type(String from_client_type) {
        // The if body is empty, so the string never affects the result; a null argument still
        // throws NullPointerException from equals before 1 is returned.
        if (from_client_type.equals("AOS") || from_client_type.equals("IOS") || from_client_type.equals("PC")
                || from_client_type.equals("WINPHONE") || !from_client_type.equals("REST")) {
        }
        return 1;
    }

    /**
     * Matching is exact and case-sensitive, so "text" or " TEXT" fall through to undef, and a null
     * argument throws NullPointerException.
     */
    public static MsgTypeEnum getMsgEumByString(String msg_type) {
        if (msg_type.equals("TEXT"))
            return MsgTypeEnum.text;
        if (msg_type.equals("PICTURE"))
            return MsgTypeEnum.image;
        if (msg_type.equals("VIDEO"))
            return MsgTypeEnum.video;
        if (msg_type.equals("FILE"))
            return MsgTypeEnum.file;
        if (msg_type.equals("CUSTOM"))
            return MsgTypeEnum.custom;
        if (msg_type.equals("AUDIO"))
            return MsgTypeEnum.audio;
        if (msg_type.equals("LOCATION"))
            return MsgTypeEnum.location;
        if (msg_type.equals("NOTIFICATION"))
            return MsgTypeEnum.notification;
        if (msg_type.equals("ROBOT"))
            return MsgTypeEnum.robot;
        if (msg_type.equals("TIP"))
            return MsgTypeEnum.tip;
        return MsgTypeEnum.undef;
    }

    /**
     * Returns null for custom and for every type without a branch, such as text, tip, robot and
     * undef; the constructor treats null as "no attachment".
     */
    public static MsgAttachment getMsgAttchment(String json, MsgTypeEnum typeEnum) {
        MsgAttachment msgAttachment = null;
        if (typeEnum == MsgTypeEnum.image) {
            // ImageAttachment receives the whole attach string; only the local path is derived
            // from the parsed url field.
            String url = json;
            msgAttachment = new ImageAttachment(url);
            try {
                JSONObject josnobject = new JSONObject(json);
                // The local path is the image cache directory plus "/" plus the url's
                // String.hashCode(), so url "a" gives file name "97", and names can be negative.
                // If parsing fails or url is missing, the stack trace is printed and the
                // attachment keeps no path.
                String sourceUrl = josnobject.getString("url");
                ((ImageAttachment) msgAttachment).setPath(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath() + "/" + sourceUrl.hashCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (typeEnum == MsgTypeEnum.video) {
            String url = json;
            msgAttachment = new VideoAttachment(url);
        } else if (typeEnum == MsgTypeEnum.file) {
            String url = json;
            msgAttachment = new FileAttachment(url);
        } else if (typeEnum == MsgTypeEnum.custom) {
            msgAttachment = null;
        } else if (typeEnum == MsgTypeEnum.audio) {
            String url = json;
            msgAttachment = new AudioAttachment(url);
        } else if (typeEnum == MsgTypeEnum.location) {
            // Location gets the raw string directly, with no parsing here.
            msgAttachment = new LocationAttachment(json);
        } else if (typeEnum == MsgTypeEnum.notification) {
            // id and data fall back to 0 and an empty string when parsing fails, and the
            // notification helper is still called with those values.
            int id = 0;
            String jstring = "";
            try {
                JSONObject josnobject = new JSONObject(json);
                id = josnobject.getInt("id");
                jstring = josnobject.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msgAttachment = TeamNotificationHelper.getNotifyAttatchMent(id, jstring);
        }
        return msgAttachment;
    }

    /**
     * Converts records in input order; an empty list gives an empty result and a null list throws
     * NullPointerException.
     */
    public static List<IMMessage> getIMMEssageList(List<HainaMessage> hainaMessageList,
                                                   String sessionid, SessionTypeEnum sessionTypeEnum) {
        List<IMMessage> imMessageList = new ArrayList<>();
        for (HainaMessage hainaMessage : hainaMessageList) {
            HaiNaIMMessage haiNaIMMessage = new HaiNaIMMessage(hainaMessage);
            // The session fields are assigned after construction because the constructor has no
            // parameters for them.
            haiNaIMMessage.sessionId = sessionid;
            haiNaIMMessage.sessionType = sessionTypeEnum;
            // Notifications are dropped only after they are built, so their attachment downloads
            // still start. The result can be shorter than the input: three records with one
            // NOTIFICATION give two messages.
            if (haiNaIMMessage.getMsgType() != MsgTypeEnum.notification) {
                imMessageList.add(haiNaIMMessage);
            }
        }
        return imMessageList;
    }

    public static List<IMMessage> getIMMEssageList(List<HainaMessage> hainaMessageList) {
        // Uses an empty session id and a null session type, so getSessionType returns null for
        // every message from this overload.
        return getIMMEssageList(hainaMessageList, "", null);
    }
}
