/*
 * Holds the event name that LiveChatService matches to trigger message pulls.
 */
package com.valleno.chat.pusher;

public interface IPusherEvent {

    String PULL_MESSAGE = "pull-message";
}
