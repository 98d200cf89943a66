/*
 * Serializable holder for a single list of ANiuChartHistoryData entries; the setter keeps the
 * given list by reference, with no copying.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import java.util.List;

public class ANiuHistoryChartData implements Serializable {
    List<ANiuChartHistoryData> history;

    public List<ANiuChartHistoryData> getHistory() {
        return history;
    }

    public void setHistory(List<ANiuChartHistoryData> history) {
        this.history = history;
    }
}
