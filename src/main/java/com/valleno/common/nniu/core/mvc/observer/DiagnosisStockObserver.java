/*
 * Listener that receives query results as SNList lists, with separate callbacks for the current
 * query and the history query.
 */
package com.valleno.common.nniu.core.mvc.observer;

import com.valleno.domain.dto.quation.SNList;

import java.util.List;

/**
 * 诊断股票接口
 */

public interface DiagnosisStockObserver {

    void onQueryStockSuccess(List<SNList> snList);

    void onQueryStockHistorySuccess(List<SNList> snListHistory);
}
