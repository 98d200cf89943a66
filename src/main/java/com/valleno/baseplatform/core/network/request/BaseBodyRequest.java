/*
 * Adds a request body for HTTP methods that carry one. A body set through requestBody or the up*
 * helpers wins. Otherwise generateRequestBody builds a URL-encoded form from the text params when
 * no file was added, or a multipart form holding both text params and files when at least one file
 * was added. File params are kept in the inherited HttpParams until the request is built.
 */
package com.valleno.baseplatform.core.network.request;

import com.valleno.baseplatform.core.network.model.HttpParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 带请求体的请求：JSON、字符串、字节、表单或文件
 */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> implements HasBody<R> {

    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * Null until requestBody or an up* method is called; a later call replaces an earlier body.
     */
    protected RequestBody requestBody;

    public BaseBodyRequest(String url) {
        super(url);
    }

    @Override
    public R requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    @Override
    public R upString(String string) {
        return requestBody(RequestBody.create(MEDIA_TYPE_PLAIN, string));
    }

    @Override
    public R upJson(String json) {
        return requestBody(RequestBody.create(MEDIA_TYPE_JSON, json));
    }

    @Override
    public R upBytes(byte[] content) {
        return requestBody(RequestBody.create(HttpParams.MEDIA_TYPE_STREAM, content));
    }

    @Override
    public R params(String key, File file) {
        // Uses the file's own name as the part's file name and, through the next overload,
        // octet-stream as its type.
        return params(key, file, file.getName());
    }

    @Override
    public R params(String key, File file, String fileName) {
        return params(key, file, fileName, HttpParams.MEDIA_TYPE_STREAM);
    }

    @Override
    public R params(String key, File file, String fileName, MediaType contentType) {
        // Adds rather than replaces, so each call for the same key becomes one more part;
        // HttpParams silently ignores a null key.
        params.put(key, new HttpParams.FileWrapper(file, fileName, contentType));
        return (R) this;
    }

    @Override
    public R addFileParams(String key, List<File> files) {
        for (File file : files) {
            params(key, file);
        }
        return (R) this;
    }

    @Override
    public R addFileWrapperParams(String key, List<HttpParams.FileWrapper> fileWrappers) {
        for (HttpParams.FileWrapper wrapper : fileWrappers) {
            params.put(key, wrapper);
        }
        return (R) this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        // A preset body takes precedence, so any params are then not written into the body.
        if (requestBody != null) {
            return requestBody;
        }
        // With no files, repeated values repeat the key, e.g. a=1 and a=2 give the form body
        // a=1&a=2.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper wrapper : entry.getValue()) {
                // The type is null when null was passed in, or after deserialization because
                // contentType is transient; octet-stream is used in that case.
                MediaType type = wrapper.contentType != null ? wrapper.contentType : HttpParams.MEDIA_TYPE_STREAM;
                multipart.addFormDataPart(entry.getKey(), wrapper.fileName, RequestBody.create(type, wrapper.file));
            }
        }
        return multipart.build();
    }
}
