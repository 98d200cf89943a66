/*
 * A single callback, taking a content string, for when a commit succeeds.
 */
package com.valleno.accountmanager.mvc.observer;

public interface FeedBackObserver {
    void OnCommitSuccess(String content);
}
