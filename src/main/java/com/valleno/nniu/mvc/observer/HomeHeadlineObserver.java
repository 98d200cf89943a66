/*
 * Two parameterless signals, one to start flipping and one to stop.
 */
package com.valleno.nniu.mvc.observer;

public interface HomeHeadlineObserver {

    void onStartFlipping();

    void onStopFlipping();

}
