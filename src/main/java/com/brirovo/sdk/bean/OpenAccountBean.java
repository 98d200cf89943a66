/*
 * Holds the settings for an account-opening screen: a page url, title bar text, a user-agent
 * string list, and colour and resource ids for the title bar and status bar. Each value is a plain
 * field that is set and read through matching accessors, with no checks or side effects.
 */
package com.brirovo.sdk.bean;

import java.util.ArrayList;

/**
 * 开户封装对象
 *
 */
public class OpenAccountBean {

    /**
     * Null until set; the setter stores the caller's list itself, so later changes to that list
     * show through the getter.
     */
    private ArrayList<String> userAgentStringList = null;

    /**
     * Each int setting starts at -1 and stays there until its setter is called.
     */
    private int titleBarColor = -1;
    private int titleTextColor = -1;
    private int titleBarLeftRes = -1;

    private int titleBarRightRes = -1;
    private int titleBarRes = -1;
    private int statusBarColor = -1;

    /**
     * Both strings start empty rather than null.
     */
    private String url = "";
    private String titleBarText = "";

    private String cacheDir = "";

    public ArrayList<String> getUserAgentStringList() {
        return userAgentStringList;
    }

    public void setUserAgentStringList(ArrayList<String> userAgentStringList) {
        this.userAgentStringList = userAgentStringList;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public void setTitleBarColor(int titleBarColor) {
        this.titleBarColor = titleBarColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }


    public int getTitleBarLeftRes() {
        return titleBarLeftRes;
    }

    public void setTitleBarLeftRes(int titleBarLeftRes) {
        this.titleBarLeftRes = titleBarLeftRes;
    }

    public int getTitleBarRightRes() {
        return titleBarRightRes;
    }

    public void setTitleBarRightRes(int titleBarRightRes) {
        this.titleBarRightRes = titleBarRightRes;
    }

    public int getTitleBarRes() {
        return titleBarRes;
    }

    public void setTitleBarRes(int titleBarRes) {
        this.titleBarRes = titleBarRes;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    public void setTitleBarText(String titleBarText) {
        this.titleBarText = titleBarText;
    }
}
