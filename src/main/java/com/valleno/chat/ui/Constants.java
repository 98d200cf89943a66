/*
 * Holds the endpoint strings that other classes read directly as public static constants.
 * SESSION_LIST, get_SINGle_Msg_URL, AUTH and SEND_MSG_URL all hold the same string, so only their
 * names tell them apart.
 */
package com.valleno.chat.ui;

public class Constants {
	public static final String USER_INFO = "https://facework.im/api/user/profile";
	public static final String SESSION_LIST = "https://facework.im/api/cooperate/teams/";
	public static final String get_SINGle_Msg_URL = "https://facework.im/api/cooperate/teams/";
	public static final String AUTH = "https://facework.im/api/cooperate/teams/";
	public static final String PUSHER_SERVER_URL = "http://192.168.18.200:3380";
	public static final String SEND_MSG_URL = "https://facework.im/api/cooperate/teams/";
	public static final String UpLoad_Image_Url = "https://box.facework.im/teams/;/message/upload?ref_id=YOUR_REF_ID&ref_type=2&access_token=YOUR_ACCESS_TOKEN";
	public static final String LOGIN_URL = "https://facework.im/api/token?id=YOUR_APP_ID&secret=YOUR_APP_SECRET";
}
