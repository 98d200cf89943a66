/*
 * Builds a POST carrying a preset, form or multipart body from BaseBodyRequest; the URL is used as
 * given.
 */
package com.valleno.baseplatform.core.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST 请求
 */
public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.post(requestBody).url(url).build();
    }
}
