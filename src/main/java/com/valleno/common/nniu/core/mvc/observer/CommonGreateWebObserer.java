/*
 * Listener contract with one failure callback carrying a message and one callback that takes no
 * arguments.
 */
package com.valleno.common.nniu.core.mvc.observer;

public interface CommonGreateWebObserer {

    void onGetViewPointDetailFailed(String msg);


    void isSignInLisenter();
}
