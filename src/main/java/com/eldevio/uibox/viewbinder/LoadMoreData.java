/*
 * Data item for the load-more footer row; desc holds its text, which defaults to a loading
 * message.
 */
package com.eldevio.uibox.viewbinder;

public class LoadMoreData {
    public String desc = "正在加载中";
}
