// Stand-in for the NetEase IM SDK's team-update notice attachment.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateTeamAttachment implements MsgAttachment {
    private final Map<TeamFieldEnum, Object> updatedFields = new LinkedHashMap<>();

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    @Override
    public String toJson(boolean send) {
        return "{}";
    }
}
