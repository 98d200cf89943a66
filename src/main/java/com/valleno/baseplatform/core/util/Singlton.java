/*
 * Keeps one instance per class, created on first request through the class's no-argument
 * constructor even when that constructor is private, and cached in a concurrent map.
 */
package com.valleno.baseplatform.core.util;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 单例管理：每个类只创建一个实例
 */
public class Singlton {

    private static final ConcurrentHashMap<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        Object instance = INSTANCES.get(clazz);
        // The unlocked read serves the common case. The second read under the lock stops two
        // threads that both missed from each creating an instance.
        if (instance == null) {
            synchronized (Singlton.class) {
                instance = INSTANCES.get(clazz);
                if (instance == null) {
                    try {
                        Constructor<T> constructor = clazz.getDeclaredConstructor();
                        constructor.setAccessible(true);
                        instance = constructor.newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException("can't create " + clazz.getName(), e);
                    }
                    INSTANCES.put(clazz, instance);
                }
            }
        }
        return (T) instance;
    }
}
