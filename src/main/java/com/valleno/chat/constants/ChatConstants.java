/*
 * Gathers the chat module's string and int constants: HTTP endpoints of the pusher service, keys
 * for stored entities and the access token, the IM socket host and port, and parameter names for
 * pulling messages.
 */
package com.valleno.chat.constants;

public class ChatConstants {
    /**
     * Ends with a slash so a message id can be appended directly; the next constant has none.
     */
    public static final String IM_API_LIVE_MESSAGES_MESSAGE_GUID = "https://pusher.chat.example/api/live/messages/";
    public static final String IM_API_LIVE_MESSAGES_REF_ID_LIMIT_LATEST_STAMP = "https://pusher.chat.example/api/live/messages";
    public static final String IM_API_STOCK_1 = "https://pusher.chat.example";
    public static final String IM_API_WEBLIVE_ROOMS_ROOM_NUMBER = "https://pusher.chat.example/api/weblive/rooms/10000";
    public static final String IM_API_WEBLIVE_AUTH = "https://pusher.chat.example/api/weblive/topic/auth";
    public static final String IM_API_WEBLIVE_MESSAGE = "https://pusher.chat.example/api/message";
    public static final String IM_ACCESS_TOKEN_KEY = "access_token";

    public static final String IM_LIVEROOM_PULL_MSGS_KEY = "im_liveroom_pulllive_msgs_entity_key";
    public static final String IM_LIVEROOM_RESULTENTITY_KEY = "im_liveroom_result_entity_key";


    public static final String ONLINE_SERVICE_SESSION_ENTITY_ID_KEY = "online_service_session_entity_id_key";

    public static final String IM_HOST_NAME = "http://dev.facework.im";
    public static final int IM_PORT = 3380;
    //IM通信参数Key
    public static final String IM_PULL_MSG_REF_ID = "ref_id";
    public static final String IM_PULL_MSG_REF_TYPE = "ref_type";
    public static final String IM_PULL_MSG_LATEST_STAMP = "latest_stamp";
    public static final String IM_PULL_MSG_DIRECTION = "direction";
    public static final String IM_PULL_MSG_LIMIT = "limit";

    /**
     * Unlike the fields above, these five carry no modifiers. Inside a class that makes them
     * package-private instance fields, not static constants, so reading them needs a ChatConstants
     * instance.
     */
    String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";
    String EXTRA_DATA = "data";
    String EXTRA_FROM = "from";
    String EXTRA_FROM_NOTIFICATION = "from_notification";
    String EXTRA_ACCOUNT = "account";
}
