/*
 * Delivers an image URL on success; the failure callback takes no arguments.
 */
package com.valleno.accountmanager.mvc.observer;

public interface ImageVerfiCodeObserver {
    void onGetImageSuccess(String imageUrl);
    void onGetImageFailed();
}
