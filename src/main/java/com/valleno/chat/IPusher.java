/*
 * Contract for subscribing to a topic by name and for unsubscribing without arguments.
 */
package com.valleno.chat;

public interface IPusher {
    void subscribe(String topic);

    void unsubscribe();
}
