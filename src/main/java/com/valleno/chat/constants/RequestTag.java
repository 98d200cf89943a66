/*
 * String tag constant for live pusher requests.
 */
package com.valleno.chat.constants;

public interface RequestTag {
    String IM_LIVE_PUSHER_TAG = "im_live_pusher_tag";
}
