/*
 * Declares an int-keyed SparseArray of Class objects with a configClazz setup entry point.
 */
package com.valleno.baseplatform.core.router;

import android.util.SparseArray;

/**
 * desc   : 配置信息
 */
public class URLRouterConfig {

    private SparseArray<Class> mClazzSparseArray;

    public void configClazz(){
    }


}
