/*
 * Two-stage identity callbacks: an initial identify result and a confirmation result, each with
 * info text.
 */
package com.valleno.accountmanager.mvc.observer;

public interface SetRealNameObserver {
    void onIndentifySuccess(String info);
    void onIndentifyFailed(String info);
    void comfirIndentifySuccess(String info);
    void comfirIndentifyFailed(String info);
}
