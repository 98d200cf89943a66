/*
 * Callback contract with two onWebReturn overloads: a title alone, or a tag plus data.
 */
package com.valleno.baseplatform.mvc.observer;

/**
 * web与js通讯观察者
 */

public interface WebJsObserver {
    public void onWebReturn(String title);

    public void onWebReturn(String tag, String data);
}
