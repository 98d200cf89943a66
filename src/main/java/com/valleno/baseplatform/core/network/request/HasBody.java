package com.valleno.baseplatform.core.network.request;

import com.valleno.baseplatform.core.network.model.HttpParams;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc   : 带请求体的请求
 */
public interface HasBody<R> {
	/** 上传自定义RequestBody */
	R requestBody(RequestBody requestBody);

	/** 上传字符串数据 */
	R upString(String string);

	/** 上传Json字符串 */
	R upJson(String json);

	/** 上传字节数组 */
	R upBytes(byte[] content);

	/** 上传单个文件 */
	R params(String key, File file);

	/** 上传单个文件 */
	R params(String key, File file, String fileName);

	/** 上传单个文件 */
	R params(String key, File file, String fileName, MediaType contentType);

	/** 上传多个文件 */
	R addFileParams(String key, List<File> files);

	/** 上传多个文件 */
	R addFileWrapperParams(String key, List<HttpParams.FileWrapper> fileWrappers);
}
