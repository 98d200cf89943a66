/*
 * Fund-flow callbacks: history lists for the cards, a pie breakdown that must come as a LinkedList
 * paired with one HistroyMoney record, and a clear signal.
 */
package com.jalrovel.mvc.observer;

import com.jalrovel.model.PieData;
import com.jalrovel.model.local.HistroyMoney;

import java.util.LinkedList;
import java.util.List;

public interface ZiJinObserver {

	/**
	 * 最后设置进入资金流向的卡片数据
	 */
	void setHistroyMoney(List<HistroyMoney> histroyMoneys);

	void setFiveHistroyMoney(List<HistroyMoney> histroyMoneys);

	/**
	 * 得到饼状图所需的资金数据
	 */
	void setInOutMoney(LinkedList<PieData> pieDatas, HistroyMoney histroyMoney);

	/**
	 * 获取资金流向数据失败
	 */
	void clearMoney();

}
