/*
 * Searches the local stock table for rows matching a text filter on a BackForeTask and reports
 * either the matches or a no-data event to AskQuestionObserver instances. onBack runs the query
 * into a task field. onFore then chooses between fireQueryStockFromDBSuccess and fireQueryNoData
 * based on that field.
 */
package com.valleno.nniu.mvc.controller;

import android.content.Context;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.SNList;
import com.valleno.nniu.mvc.observer.AskQuestionObserver;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AskQuestionLogic extends BaseLogic<AskQuestionObserver> {
    /**
     * 获取单例
     */
    public static AskQuestionLogic getInstance() {
        return Singlton.getInstance(AskQuestionLogic.class);
    }

    public void queryStockFromDB(final Context context, final String filter) {
        new BackForeTask(true) {
            List<SNList> stockList = null;

            @Override
            public void onBack() {
                // A null or empty filter skips the query and leaves stockList null, which onFore
                // reports as no data rather than returning the whole table.
                if (!TextUtils.isEmpty(filter)) {
                    // Wrapping the filter in % makes a substring match: filter 601 becomes %601%,
                    // matching any symbol, phonetic or name value that contains 601.
                    String selectFilter = "%" + filter + "%";

                    QueryBuilder<SNList> queryBuilder
                            = VallenoDaoFactory.getSNListDao().queryBuilder();
                    queryBuilder.whereOr(
                            SNListDao.Properties.SzSymbol.like(selectFilter),
                            SNListDao.Properties.SzPhonetic.like(selectFilter),
                            SNListDao.Properties.SzSCName.like(selectFilter)
                    );

                    stockList = queryBuilder.list();
                }
            }

            @Override
            public void onFore() {
                // An empty result list and a skipped query both end in fireQueryNoData, so
                // observers get exactly one of the two callbacks per call.
                if (stockList != null && stockList.size() > 0) {
                    fireQueryStockFromDBSuccess(stockList);
                } else {
                    fireQueryNoData();
                }
            }
        };
    }

    /**
     * 分发查询股票成功事件
     */
    private void fireQueryStockFromDBSuccess(List<SNList> stockList) {
        for (AskQuestionObserver o : getObservers()) {
            o.onQueryStockFromDBSuccess(stockList);
        }
    }

    private void fireQueryNoData() {
        for (AskQuestionObserver o : getObservers()) {
            o.onQueryNoData();
        }
    }
}
