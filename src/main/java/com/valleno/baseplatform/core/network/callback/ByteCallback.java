/*
 * Converts a response by reading its whole body into one byte array in memory.
 */
package com.valleno.baseplatform.core.network.callback;

import okhttp3.Response;

/**
 * 以字节返回回应
 */
public abstract class ByteCallback extends AbsCallback<byte[]> {

    @Override
    public byte[] convertResponse(Response response) throws Exception {
        return response.body().bytes();
    }
}
