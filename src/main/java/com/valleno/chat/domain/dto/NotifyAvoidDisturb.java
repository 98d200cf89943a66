/*
 * Serializable holder for the do-not-disturb start time; start reads 0 until it is set.
 */
package com.valleno.chat.domain.dto;

import java.io.Serializable;

/**
 * 免打扰时段：start 为开始时刻（当天的分钟数）
 */
public class NotifyAvoidDisturb implements Serializable {

    private int start;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
