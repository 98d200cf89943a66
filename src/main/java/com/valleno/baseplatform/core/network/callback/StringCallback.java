/*
 * Converts a response by reading its whole body as one string, using the charset from Content-Type
 * or UTF-8 by default.
 */
package com.valleno.baseplatform.core.network.callback;

import okhttp3.Response;

/**
 * 以文字返回回应
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        return response.body().string();
    }
}
