/*
 * Serializable holder that pairs a list of ANiuKanShiHistoryData with a hasNext flag; the list is
 * stored and returned by reference.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

//看史实体
public class ANiuKanShiHistoryResultData implements Serializable {

    /**
     * A primitive, so it reads false until setHasNext is called.
     */
    private boolean hasNext;
    private List<ANiuKanShiHistoryData> history;

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<ANiuKanShiHistoryData> getHistory() {
        return history;
    }

    public void setHistory(List<ANiuKanShiHistoryData> history) {
        this.history = history;
    }
}
