/*
 * Callback surface for the stock detail screen. Most methods receive a ready model object, such as
 * static data, order-book offers, candle and intraday series, dividend, fund-trend or power
 * results. Argument-free methods such as showNameAndCode, showProgress, cancleProgress and
 * notifyMingXi only signal a state change. Three permission callbacks each report two flags:
 * whether the feature is enabled and whether it was ever paid for.
 */
package com.jalrovel.mvc.observer;

import com.jalrovel.model.PowerModel;
import com.valleno.chat.modal.SnapInfo;
import com.jalrovel.model.StaticData;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.local.FenShiData;
import com.jalrovel.model.sz.FenHong;
import com.jalrovel.model.sz.Offer;
import com.jalrovel.model.sz.ZiJinQuShiData;

import java.util.List;

/**
 * 股票详情页接口
 */
public interface StockDetailObserver {

	/**
	 * state, time and date arrive as ready-made strings (market phase, HH:mm and MM-dd), and
	 * tradeDate is the trade day as a yyyyMMdd int.
	 */
	void showState(String state, String time, String date, int tradeDate);

	void setStaticData(StaticData staticData);

	/**
	 * The previous close comes as a String, not a number, beside the offer list.
	 */
	void notifyWuDang(List<Offer> offers, String preClose);

	/**
	 * begin and isAll are both passed as Strings, so isAll is text, not a boolean.
	 */
	void setKLine(List<CandleData> KData, String begin,String isAll);

	void setfenshi(FenShiData fenshiData);

	void getZiJin();

	void getFenshiAndKData();

	void showNameAndCode();

	/**
	 * SnapInfo comes from com.valleno.chat.modal, not from the com.jalrovel.model packages used by
	 * the other methods.
	 */
	void setTextData(SnapInfo snapInfo);

	void fenHong(FenHong result);

	void setFailed();

	void getZjqsSuccess(ZiJinQuShiData result, int type );

	/**
	 * Takes the state as a raw int, unlike showState, which receives it as a preformatted string.
	 */
	void setTextStateData(int state);

	void getPowerSuccess(PowerModel result);

	void showProgress();

	void cancleProgress();

	void notifyMingXi();


	/**
	 * 能否加载ZLPC
	 */
	void getZLPCPermissionSuccess(boolean powerEnabled, boolean everPayed);


	/**
	 * 能否加载WMT0
	 */
	void getWMT0PermissionSuccess(boolean powerEnabled, boolean everPayed);


	/**
	 * 能否加载QSYB
	 */
	void getQSYBPermissionSuccess(boolean powerEnabled, boolean everPayed);
}
