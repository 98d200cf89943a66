/*
 * Wraps a list of LiveHoriBean as one LiveListBeanInterface item. The list stays null until
 * setData.
 */
package com.valleno.nniulive.domain;

import java.util.List;

public class LiveHoriListBean implements LiveListBeanInterface {
    private List<LiveHoriBean> data;

    public List<LiveHoriBean> getData() {
        return data;
    }

    public void setData(List<LiveHoriBean> data) {
        this.data = data;
    }
}
