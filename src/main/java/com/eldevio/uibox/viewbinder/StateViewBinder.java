package com.eldevio.uibox.viewbinder;

/**
 * 描述：视图的状态
 */

public class StateViewBinder {
}
