/*
 * Builds a PUT carrying a preset, form or multipart body from BaseBodyRequest; the URL is used as
 * given.
 */
package com.valleno.baseplatform.core.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT 请求
 */
public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.put(requestBody).url(url).build();
    }
}
