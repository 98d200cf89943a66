/*
 * Shared key strings for the push module: flags for whether push registration ran, for received
 * and opened push messages, and for the selected push channel type.
 */
package com.valleno.pusher.push.constans;

/**
 * 推送模块通用常量类
 */

public class PusherCommonConstans {
    /**
     * 内部提供，标识初始化时，是否调用过注册推送服务
     */
    public static final String REG_PUSH_FLAG = "reg_push_flag";

    /**
     * 内部提供，标识当前选中的推送渠道类型
     */
    public static final String PUSH_CHANNEL_TYPE = "push_channel_type";

    public static final String RECEIVED_PUSH_MSG_FLAG = "received_push_msg_flag";

    public static final String OPENED_PUSH_MSG_FLAG = "opened_push_msg_flag";
}
