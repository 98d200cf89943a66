/*
 * Maps a notification type id to an attachment: type 3 gives a new UpdateTeamAttachment, and any
 * other id gives null, which callers must handle.
 */
package com.netease.nim.uikit.session.helper;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

/**
 * 群通知消息的附件：通知类型 3 为群资料更新
 */
public class TeamNotificationHelper {

    public static final int TYPE_UPDATE_TEAM = 3;

    public static MsgAttachment getNotifyAttatchMent(int id, String json) {
        if (id == TYPE_UPDATE_TEAM) {
            return new UpdateTeamAttachment();
        }
        return null;
    }
}
