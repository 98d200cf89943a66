// Stand-in for the NetEase IM SDK's team fields.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name, Introduce, Announcement, ICON, undefined
}
