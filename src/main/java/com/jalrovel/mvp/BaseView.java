package com.jalrovel.mvp;

/**
 * View层的父接口<br>
 * 泛型约束，必须为Presenter对象
 */
public interface BaseView<T> {
}
