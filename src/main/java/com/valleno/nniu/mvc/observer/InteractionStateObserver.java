/*
 * Two parameterless commands: hide the input bar and keyboard, and reset input content.
 */
package com.valleno.nniu.mvc.observer;

public interface InteractionStateObserver {
    void hideInputbarAndKeyboard();
    void resetInputContent();

}
