/*
 * Loads text status labels from the locales.js asset on first use and caches them in two maps.
 * getLocalesStatusFromAssets parses the whole asset into mLocaleStatusMap. getStatusMap builds
 * mStatusMap from that map's "status" entry. getStatusValue looks up one label, so callers never
 * need to load anything themselves.
 */
package com.valleno.baseplatform.core.status;

import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;

import java.util.Map;

/**
 * @Title: LocalesStatus
 * @Package com.valleno.baseplatform.core.status
 */
public class LocalesStatus {

    /**
     * Filled by the first getStatusMap call and not reset by this class, so later asset changes
     * are not picked up.
     */
    public Map<String, String> mStatusMap;
    public Map<String, String> mLocaleStatusMap;


    public static LocalesStatus getInstance() {
        return Singlton.getInstance(LocalesStatus.class);
    }


    /**
     * 获取所有文字状态
     */
    public Map<String, String> getStatusMap() {
        if (mStatusMap != null) {
            return mStatusMap;
        } else {
            // The nested "status" entry is written out as text and parsed again into its own flat
            // key-to-label map.
            mStatusMap = ParseJackson.paeseStringToMap(
                    ParseJackson.parseObjectToLightString(getLocalesStatusFromAssets().get("status")));
            return mStatusMap;
        }
    }


    /**
     * 根据key值获取文字状态内容
     */
    public String getStatusValue(Object type) {
        if (mStatusMap == null) {
            getStatusMap();
        }
        // The key is type.toString(), so a null type throws NullPointerException; an unknown key
        // gives null.
        return mStatusMap.get(type.toString());

    }


    /**
     * 通过assets获取所有文字状态
     */
    public Map<String, String> getLocalesStatusFromAssets() {
        if (mLocaleStatusMap != null) {
            return mLocaleStatusMap;
        }
        String statusJson = FileUtils.getJsonFromAsset("locales.js");
        mLocaleStatusMap = ParseJackson.paeseStringToMap(statusJson);
        return mLocaleStatusMap;
    }
}
