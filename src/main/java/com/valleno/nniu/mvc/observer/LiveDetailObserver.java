/*
 * Single callback reporting a changed time as a long value.
 */
package com.valleno.nniu.mvc.observer;

public interface LiveDetailObserver {
    void onTimeChanged(long time);
}
