/*
 * Broadcast action strings for the four push event kinds: message, notification, notification
 * click and command result.
 */
package com.valleno.pusher.push.receiver;

/**
 * push Action接口
 */

public interface OnePushAction {
    String RECEIVE_MESSAGE = "com.valleno.pusher.ACTION_RECEIVE_MESSAGE";
    String RECEIVE_NOTIFICATION = "com.valleno.pusher.ACTION_RECEIVE_NOTIFICATION";
    String RECEIVE_NOTIFICATION_CLICK = "com.valleno.pusher.ACTION_RECEIVE_NOTIFICATION_CLICK";
    String RECEIVE_COMMAND_RESULT = "com.valleno.pusher.ACTION_RECEIVE_COMMAND_RESULT";
}
