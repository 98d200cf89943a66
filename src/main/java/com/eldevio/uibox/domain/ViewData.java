package com.eldevio.uibox.domain;

/**
 * 只用于展示的列表项数据，配合 DefaultItemViewBinder 使用
 */
public class ViewData {
}
