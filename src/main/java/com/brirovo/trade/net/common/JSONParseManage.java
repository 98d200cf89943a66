/*
 * Turns JSON text into entities, entity lists or string-keyed maps, using org.json to unwrap the
 * structure and fastjson to bind it. Parse errors print a stack trace and yield null, or an empty
 * list for parseArray.
 */
package com.brirovo.trade.net.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Json解析统一管理类
 * 
 */
public class JSONParseManage {

	/**
	 * 描述：根据传入的JSON对象解析成实体
	 * 
	 * @param json
	 *            JSON对象
	 * @param cls
	 *            实体类.class
	 * 
	 * @return 返回实体
	 */
	public static <T> T parseObject(String json, Class<T> cls) {
		if (json != null) {
			try {
				if (json.isEmpty())
					return null;

				// Input must be a JSON array and only its first object is bound:
				// "[{"a":1},{"a":2}]" gives the entity for {"a":1}, and an empty array throws and
				// yields null.
				JSONArray array = new JSONArray(json);
				JSONObject object = array.getJSONObject(0);
				if (object == null)
					return null;

				if (object.toString().isEmpty())
					return null;
				
				return JSON.parseObject(String.valueOf(object), cls);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 描述：根据传入的JSON对象解析成制定的实体集合
	 * 
	 * @param json
	 *            JSON对象
	 * @param cls
	 *            实体类.class
	 */
	public static <T> List<T> parseArray(String json, Class<T> cls) {
		try {
			if (json != null && !json.isEmpty()) {
				JSONArray jsonArray = new JSONArray(json);
				// Null, empty text and "[]" all give an immutable empty list.
				if (jsonArray.length() > 0)
					return JSON.parseArray(String.valueOf(jsonArray), cls);
				else
					return Collections.emptyList();
			} else
				return Collections.emptyList();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Collections.emptyList();
	}

	/**
	 * 描述：根据传入的JSON对象解析成Map集合
	 * 
	 * @param json
	 * 
	 * @return Map对象集合
	 */
	public static HashMap<String, Object> parseMap(String json) {
		HashMap<String, Object> result = null;
		try {
			if (json != null && !json.isEmpty()) {
				result = new HashMap<String, Object>();
				TypeReference<HashMap<String, Object>> valueTypeRef = new TypeReference<HashMap<String, Object>>() {
				};
				JSONTokener jsonTokener = new JSONTokener(json);
				// nextValue reads one top-level value; an object is bound directly, while a
				// non-array value such as a number leaves the empty map made above. Null or empty
				// input returns null.
				Object obj = jsonTokener.nextValue();
				if (obj instanceof JSONObject) {
					JSONObject jsonObject = (JSONObject) obj;
					result = JSON.parseObject(jsonObject.toString(),
							valueTypeRef);
				} else if (obj instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray) obj;
					// Array items merge into one map, later keys overwriting earlier ones; a
					// non-object item throws and the whole result becomes null.
					for (int pos = 0; pos < jsonArray.length(); pos++) {
						JSONObject item = jsonArray.getJSONObject(pos);
						result.putAll(JSON.parseObject(item.toString(),
								valueTypeRef));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
}
