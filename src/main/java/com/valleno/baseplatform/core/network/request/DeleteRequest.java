/*
 * Builds a DELETE request carrying the body from BaseBodyRequest; params go into that body and are
 * not added to the URL.
 */
package com.valleno.baseplatform.core.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * DELETE 请求
 */
public class DeleteRequest extends BaseBodyRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.delete(requestBody).url(url).build();
    }
}
