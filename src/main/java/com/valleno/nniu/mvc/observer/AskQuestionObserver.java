/*
 * Receives queried stock matches, or a parameterless no-data signal instead.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.domain.dto.quation.SNList;

import java.util.List;

public interface AskQuestionObserver {

    void onQueryStockFromDBSuccess(List<SNList> stockList);

    void onQueryNoData();

}
