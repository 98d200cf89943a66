/*
 * Collects request parameters as two insertion-ordered multimaps keyed by field name, one for text
 * values and one for files. The request builders later turn these into a query string, a
 * URL-encoded form or a multipart body. Both put methods ignore a null key or value and create a
 * key's value list on first use.
 */
package com.valleno.baseplatform.core.network.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

/**
 * 请求参数：普通键值与上传文件
 */
public class HttpParams implements Serializable {

    private static final long serialVersionUID = 7369819159227055048L;

    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    /**
     * With isReplace true the key's earlier values are cleared first, so the key ends with only
     * this value; false appends, e.g. a then b gives [a, b].
     */
    public void put(String key, String value, boolean isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace) {
            values.clear();
        }
        values.add(value);
    }

    public void put(String key, FileWrapper fileWrapper) {
        if (key == null || fileWrapper == null) {
            return;
        }
        List<FileWrapper> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.add(fileWrapper);
    }

    /** 上传的文件 */
    public static class FileWrapper implements Serializable {

        private static final long serialVersionUID = -2356139899636767776L;

        public File file;
        public String fileName;
        /**
         * Transient, so after deserialization this is null; BaseBodyRequest then falls back to the
         * octet-stream type.
         */
        public transient MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
