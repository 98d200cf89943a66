/*
 * Chooses, for each item, which registered binder class draws it.
 */
package com.eldevio.uibox.api;

import android.support.annotation.NonNull;

import com.eldevio.uibox.viewbinder.ItemViewBinder;

/**
 * 一种数据对应多个ViewBinder时，按数据选出ViewBinder的类
 */
public interface Linker<T> {

    Class<? extends ItemViewBinder> index(@NonNull T t);
}
