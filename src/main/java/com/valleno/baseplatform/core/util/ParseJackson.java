/*
 * Converts between JSON and Java objects with one Jackson ObjectMapper, configured once in the
 * static block. Each parse or write catches failures, logs them through Logging.e under TAG, and
 * returns null, so null can mean null input, bad JSON, or a mapping error. Both pareKeyValueToJson
 * overloads go through parseObjectToLightString and share its settings.
 */
package com.valleno.baseplatform.core.util;

import com.valleno.baseplatform.core.log.Logging;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.type.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON 与对象互转（Jackson），失败时返回 null
 */
public class ParseJackson {

    private static final String TAG = "ParseJackson";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    static {
        // Unknown JSON fields are ignored instead of failing, and beans with no serializable
        // properties are written instead of throwing.
        MAPPER.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        MAPPER.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
        // For example, an object with name null and age 3 is written as {"age":3}.
        MAPPER.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
    }

    /** 对象转 JSON，省略值为 null 的字段 */
    public static String parseObjectToLightString(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (Exception e) {
            Logging.e(TAG, "parseObjectToLightString: " + e);
            return null;
        }
    }

    public static <T> T parseStringToObject(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, clazz);
        } catch (Exception e) {
            Logging.e(TAG, "parseStringToObject " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }

    /**
     * The TypeReference carries the full generic type, as in new TypeReference<List<Foo>>(){}, so
     * list elements are built as Foo rather than as maps.
     */
    public static <T> T parseStringToListObject(String json, TypeReference<T> typeReference) {
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, typeReference);
        } catch (Exception e) {
            Logging.e(TAG, "parseStringToListObject: " + e);
            return null;
        }
    }

    /** JSON 对象转 Map；嵌套的对象和数组保持原样（Map、List） */
    @SuppressWarnings("unchecked")
    public static Map<String, String> paeseStringToMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            // Reading into raw Map.class lets Jackson choose value types: {"a":1,"b":"x"} maps a
            // to the number 1 and b to "x".
            return MAPPER.readValue(json, Map.class);
        } catch (Exception e) {
            Logging.e(TAG, "paeseStringToMap: " + e);
            return null;
        }
    }

    public static String pareKeyValueToJson(Map<?, ?> map) {
        return parseObjectToLightString(map);
    }

    public static String pareKeyValueToJson(String key, Object value) {
        // Wraps one pair in a map, so key id with value 5 gives {"id":5}.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return parseObjectToLightString(map);
    }
}
