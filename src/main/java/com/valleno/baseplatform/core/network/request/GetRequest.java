/*
 * Builds a GET request with no body; generateRequestBody returns null and createUrlFromParams adds
 * the params to the URL as query parameters.
 */
package com.valleno.baseplatform.core.network.request;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * GET 请求：参数拼在网址上
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }

    @Override
    protected Request generateRequest(Request.Builder builder, RequestBody requestBody) {
        return builder.get().url(createUrlFromParams()).build();
    }
}
