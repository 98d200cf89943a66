/*
 * Stores a download's request settings as a serializable record so a task can be rebuilt from the
 * database. getMethod reduces a request's class to a lowercase method name, and createRequest
 * turns that name back into a fresh request. For the six known types the two are inverses: a
 * PutRequest gives "put", which createRequest maps back to new PutRequest(url).
 */
package com.valleno.baseplatform.core.network.okserver.download.db;

import com.valleno.baseplatform.core.network.cache.CacheMode;
import com.valleno.baseplatform.core.network.model.HttpHeaders;
import com.valleno.baseplatform.core.network.model.HttpParams;
import com.valleno.baseplatform.core.network.request.BaseRequest;
import com.valleno.baseplatform.core.network.request.DeleteRequest;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.network.request.HeadRequest;
import com.valleno.baseplatform.core.network.request.OptionsRequest;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.network.request.PutRequest;

import java.io.Serializable;

public class DownloadRequest implements Serializable {
	/**
	 * Kept fixed so stored records stay readable after compatible class changes; altering it makes
	 * old records fail to deserialize.
	 */
	private static final long serialVersionUID = -6883956320373276785L;

	public String url;
	public CacheMode cacheMode;
	public long cacheTime;
	public String cacheKey;
	/**
	 * Holds a value from getMethod; createRequest expects exactly one of its six lowercase
	 * strings.
	 */
	public String method;
	public HttpHeaders headers;
	public HttpParams params;

	@SuppressWarnings("rawtypes")
	public static String getMethod(BaseRequest request) {
		// The first matching instanceof wins; any other request type gives an empty string.
		if (request instanceof GetRequest) return "get";
		else if (request instanceof PostRequest) return "post";
		else if (request instanceof PutRequest) return "put";
		else if (request instanceof DeleteRequest) return "delete";
		else if (request instanceof OptionsRequest) return "options";
		else if (request instanceof HeadRequest) return "head";
		else return "";
	}

	/** 通过请求构建一个新的任务请求，用于数据库恢复 */
	public static BaseRequest createRequest(String url, String method) {
		// Matching is case-sensitive, so "GET" or the empty string yields null, and a null method
		// throws NullPointerException.
		if (method.equals("get")) return new GetRequest(url);
		else if (method.equals("post")) return new PostRequest(url);
		else if (method.equals("put")) return new PutRequest(url);
		else if (method.equals("delete")) return new DeleteRequest(url);
		else if (method.equals("options")) return new OptionsRequest(url);
		else if (method.equals("head")) return new HeadRequest(url);
		return null;
	}
}
