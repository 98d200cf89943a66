/*
 * Sends OPTIONS through the generic method call with the body from BaseBodyRequest; params go into
 * the body, not the URL.
 */
package com.valleno.baseplatform.core.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * OPTIONS 请求
 */
public class OptionsRequest extends BaseBodyRequest<OptionsRequest> {

    public OptionsRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.method("OPTIONS", requestBody).url(url).build();
    }
}
