/*
 * Separate success and failure callbacks for follow and unfollow; failures carry info text.
 */
package com.valleno.accountmanager.mvc.observer;

public interface FollowObserver {
    void onFollowSuccess();

    void onUnFollowSuccess();

    void onFollowFailed(String info);

    void onUnFollowFailed(String info);
}
