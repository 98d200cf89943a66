/*
 * Listener for an image upload: success passes a URL string, failure passes a message.
 */
package com.valleno.common.nniu.core.mvc.observer;

public interface ImageUpObserver {

    void onUpImageSuccess(String url);

    void onUpImageFailed(String failedMessage);
}
