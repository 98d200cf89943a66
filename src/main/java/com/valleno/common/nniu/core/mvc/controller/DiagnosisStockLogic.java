/*
 * Backs a stock-diagnosis feature: it searches the local stock table, keeps a history of diagnosed
 * stocks, counts diagnoses and opens a signed diagnosis web page. Searches and history loads query
 * the database in a BackForeTask background step, keep the result in an instance list, and notify
 * DiagnosisStockObserver in the foreground step. History is not a separate table: it is the
 * IsDiagnosisStock flag plus UpdateTime on SNList rows. saveStockState sets the flag,
 * queryStockHistory reads the newest 20 flagged rows, and clearOptionStock resets every flag.
 * gotoDiagnosisStock ties these together by bumping the counter, marking the stock and launching
 * CommonWebActivity.
 */
package com.valleno.common.nniu.core.mvc.controller;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.EncryptUtils;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.DiagnosisStockObserver;
import com.valleno.common.nniu.coreui.activity.CommonWebActivity;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.OptionStockDao;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 智能诊股
 */

public class DiagnosisStockLogic extends BaseLogic<DiagnosisStockObserver> {
    /**
     * Latest search result, written in queryStock's background step and read in its foreground
     * step.
     */
    private List<SNList> mQueryStockList = new ArrayList<>();
    /**
     * History result. queryStockHistory sets it to null before its query runs, and
     * clearStockHistory replaces it with an empty list.
     */
    private List<SNList> mQueryStockHistoryList = new ArrayList<>();
    private static final String DIAGNOSIS_STOCK_COUNT_KEY = "diagnosis_stock_count_key";

    public static DiagnosisStockLogic getInstance() {
        return Singlton.getInstance(DiagnosisStockLogic.class);
    }

    /**
     * Returns the persisted counter that setDiagnosisCount increments.
     */
    public int fetchDiagnosisCount() {
        return CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(DIAGNOSIS_STOCK_COUNT_KEY);
    }

    /**
     * Reads, adds one and writes back, so a stored 4 becomes 5.
     */
    public void setDiagnosisCount() {
        int count = CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP(DIAGNOSIS_STOCK_COUNT_KEY);
        count++;
        CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP(DIAGNOSIS_STOCK_COUNT_KEY, count);
    }

    public void queryStock(String selectName) {
        new BackForeTask(true) {

            @Override
            public void onBack() {
                mQueryStockList.clear();
                // A null or empty name leaves the list empty, and the foreground step then fires
                // nothing.
                if (!TextUtils.isEmpty(selectName)) {
                    // Wraps the name in wildcards so it matches anywhere in a field; for example,
                    // "60" becomes "%60%".
                    String selectFilter = "%" + selectName + "%";
                    QueryBuilder<SNList> queryBuilder = VallenoDaoFactory.getSNListDao().queryBuilder();
                    // greenDAO joins these as: SzSType contains S AND (SzSymbol OR SzPhonetic OR
                    // SzSCName matches the filter).
                    queryBuilder.where(SNListDao.Properties.SzSType.like("%S%")).whereOr(
                            SNListDao.Properties.SzSymbol.like(selectFilter),
                            SNListDao.Properties.SzPhonetic.like(selectFilter),
                            SNListDao.Properties.SzSCName.like(selectFilter));
                    mQueryStockList = queryBuilder.build().list();
                }
            }

            @Override
            public void onFore() {
                // Observers are told only about non-empty results. A search with no matches sends
                // no callback, so the UI keeps whatever list it last received.
                if (null != mQueryStockList && mQueryStockList.size() > 0) {
                    fireQueryStockSuccess(mQueryStockList);
                }
            }
        };
    }

    /**
     * True when the OptionStock table has at least one row with the same stock code.
     */
    private boolean hasThisOptionStock(SNList stock) {
        QueryBuilder<OptionStock> queryOptionBuider = VallenoDaoFactory.getOptionDao().queryBuilder();
        queryOptionBuider.where(OptionStockDao.Properties.StockCode.eq(stock.getSzSCode()));
        List<OptionStock> optionList = queryOptionBuider.list();
        if (null != optionList && optionList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs in a background task and only updates an existing row matched by SzSCode; a stock
     * missing from the table is ignored. Besides flagging the row as diagnosed, it refreshes
     * IsZiXuan from the OptionStock table and stamps UpdateTime, which orders the history.
     */
    public void saveStockState(final SNList stock) {
        new BackTask(true) {
            @Override
            public void onBack() {
                QueryBuilder<SNList> queryBuilder = VallenoDaoFactory.getSNListDao().queryBuilder();
                queryBuilder.where(SNListDao.Properties.SzSCode.eq(stock.getSzSCode()));
                List<SNList> tempList = queryBuilder.list();
                if (null != tempList && tempList.size() > 0) {
                    SNList dicTabEntity = tempList.get(0);
                    dicTabEntity.setIsDiagnosisStock(1);
                    if (hasThisOptionStock(stock)) {
                        dicTabEntity.setIsZiXuan(1);
                    } else {
                        dicTabEntity.setIsZiXuan(0);
                    }
                    dicTabEntity.setUpdateTime(System.currentTimeMillis());
                    VallenoDaoFactory.getSNListDao().update(dicTabEntity);
                }
            }
        };
    }

    /**
     * Observers get the empty list immediately, while the stored flags are reset later in the
     * background. A history query started in between can therefore still see the old rows.
     */
    public void clearStockHistory() {
        mQueryStockHistoryList = new ArrayList<>();
        fireQueryStockHistorySuccess(mQueryStockHistoryList);
        clearOptionStock();
    }

    public static void clearOptionStock() {
        new BackTask(true) {
            @Override
            public void onBack() {
                clearOptionStockFromMainTable();
            }
        };
    }

    /**
     * Collects every row flagged as diagnosed and writes all the resets back with updateInTx in
     * one transaction.
     */
    private static void clearOptionStockFromMainTable() {
        QueryBuilder<SNList> queryBuilder = VallenoDaoFactory.getSNListDao().queryBuilder();
        queryBuilder.where(SNListDao.Properties.IsDiagnosisStock.eq(1));
        // Every flagged row is reset.
        List<SNList> tempList = queryBuilder.list();
        if (null != tempList && tempList.size() > 0) {
            for (SNList dicTabEntity : tempList) {
                dicTabEntity.setIsDiagnosisStock(0);
            }
            VallenoDaoFactory.getSNListDao().updateInTx(tempList);
        }
    }

    public void queryStockHistory() {
        mQueryStockHistoryList = null;
        new BackForeTask(true) {
            @Override
            public void onBack() {
                QueryBuilder<SNList> queryBuilder = VallenoDaoFactory.getSNListDao().queryBuilder();
                queryBuilder.where(SNListDao.Properties.IsDiagnosisStock.eq(1));
                // Returns at most 20 rows, newest UpdateTime first.
                mQueryStockHistoryList = queryBuilder.limit(20).orderDesc(SNListDao.Properties.UpdateTime).list();
            }

            @Override
            public void onFore() {
                // An empty result is passed on as null, whereas clearStockHistory sends an empty
                // list, so observers receive both forms.
                if (null != mQueryStockHistoryList && mQueryStockHistoryList.size() > 0) {
                    fireQueryStockHistorySuccess(mQueryStockHistoryList);
                } else {
                    fireQueryStockHistorySuccess(null);
                }
            }
        };
    }

    /**
     * The counter is updated synchronously here, but the row update in saveStockState finishes in
     * the background, possibly after the page has opened.
     */
    public static void gotoDiagnosisStock(Activity activity, SNList stock) {
        getInstance().setDiagnosisCount();
        getInstance().saveStockState(stock);

        Bundle bundle = new Bundle();
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "智能诊股");
        // The code is lower-cased before signing so the signed text matches the code sent in the
        // URL. For SH600000 the signed text is "sh600000:" followed by the current milliseconds.
        String stockCode = stock.getSzSCode().toLowerCase();
        long timeStamp = System.currentTimeMillis();
        String temp = stockCode + ":" + timeStamp;
        // The same timeStamp value goes into the URL next to the signature, so the pair
        // code:timestamp can be recomputed from the request's parameters.
        String signature = EncryptUtils.encryptHmacSHA256ToString(temp, "YOUR_DIAGNOSIS_SIGN_KEY");
        bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, VallenoCommonApiConstants.API_DIAGNOSIS_STOCK + stockCode.toLowerCase() + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&signature=" + signature + "&timestamp=" + timeStamp);
        bundle.putBoolean(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_TRANSPARENT_KEY, true);
        bundle.putBoolean(PageConstants.FORCE_BACK_FINISH_KEY, true);
        // the access token is left out of the log
        Logging.d("ELDEVIO_TAG", VallenoCommonApiConstants.API_DIAGNOSIS_STOCK + stockCode.toLowerCase() + "&signature=" + signature + "&timestamp=" + timeStamp);

        UIHelper.startActivity(activity, CommonWebActivity.class, bundle);
    }

    private void fireQueryStockSuccess(List<SNList> stockList) {
        for (DiagnosisStockObserver observer : getObservers()) {
            observer.onQueryStockSuccess(stockList);
        }
    }

    private void fireQueryStockHistorySuccess(List<SNList> stockList) {
        for (DiagnosisStockObserver observer : getObservers()) {
            observer.onQueryStockHistorySuccess(stockList);
        }
    }
}
