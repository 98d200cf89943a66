/*
 * Single parameterless callback signalling that home was shown.
 */
package com.valleno.nniu.mvc.observer;

public interface SplashObserver {

    void onShownHome();

}
