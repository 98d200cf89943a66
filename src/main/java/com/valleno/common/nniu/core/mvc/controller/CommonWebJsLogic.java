/*
 * Holds state shared with pages in the web view: share data, a back-navigation flag, two
 * token-refresh flags and a text-size key name. The fields are public and mutable and are meant to
 * be read and set directly by callers. Whatever T is, the superclass is bound to WebJsObserver.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.mvc.controller.WebJsLogic;
import com.valleno.baseplatform.mvc.observer.WebJsObserver;
import com.valleno.domain.dto.web.WebShareEnttity;

/**
 * WebViewJs Logic
 */

public class CommonWebJsLogic<T> extends WebJsLogic<WebJsObserver> {
    public static final String TEXT_SIZE_KEY = "TEXT_SIZE_KEY";
    /**
     * Created once per instance, so callers fill in this object rather than replacing it.
     */
    public WebShareEnttity webShareEnttity = new WebShareEnttity();
    public boolean canBack = false;
    public boolean isRefreshReloadToken = false;
    public boolean isRefreshToken = false;

    public static CommonWebJsLogic getInstance() {
        return Singlton.getInstance(CommonWebJsLogic.class);
    }
}
