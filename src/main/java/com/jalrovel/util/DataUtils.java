/*
 * Converts quote models into the matching *Commen models, mostly by dividing scaled numeric fields
 * and turning the results into strings. The three list converters map each element in order and
 * return null, not an empty list, when given null. getMineOrder builds its entries from
 * DaoUtils.queryStockList and then copies prices onto them from a quote list. szBankuaiTopToCOmmen
 * parses string fields one at a time and puts "--" in place of any that fail.
 */
package com.jalrovel.util;

import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dto.quation.OptionStock;
import com.jalrovel.model.BanKuai;
import com.jalrovel.model.BanKuaiCommen;
import com.jalrovel.model.BanKuaiInfo;
import com.jalrovel.model.BanKuaiTopCommen;
import com.jalrovel.model.StockInfo;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.model.ZhiShu;
import com.jalrovel.model.ZhiShuCommen;
import com.jalrovel.model.sz.STList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DataUtils {
	/**
	 * Prices and change amounts are divided by 10000 and the ratio by 100 as floats before being
	 * turned into strings, so an nLastPx of 123400 becomes "12.34".
	 */
	public static List<ZhiShuCommen> szZsToCommen(List<ZhiShu> hqInfos){
		List<ZhiShuCommen> list = new ArrayList<ZhiShuCommen>();
		if (hqInfos!=null) {
			for (int i=0;i<hqInfos.size();i++) {
				ZhiShuCommen zs = new ZhiShuCommen();
				zs.indexid = hqInfos.get(i).nSID;
				zs.name = hqInfos.get(i).szSName;
				zs.newPrice = (hqInfos.get(i).nLastPx/10000f)+"";
				zs.zhangE = (hqInfos.get(i).nPxChg/10000f)+"";
				zs.zhangFu = (hqInfos.get(i).PxChgRatio/100f)+"";
				list.add(zs);
			}
		}else {
			list= null;
		}
		return list;
	}
	
	public static List<BanKuaiCommen> szBktoCommen(List<BanKuai> hqInfos){
		List<BanKuaiCommen> list = new ArrayList<BanKuaiCommen>();
		if (hqInfos!=null) {
			for (int i=0;i<hqInfos.size();i++) {
				BanKuaiCommen bk = new BanKuaiCommen();
				bk.banKuaiId = hqInfos.get(i).nBlockID;
				bk.banKuaiName = hqInfos.get(i).szBlockName;
				bk.lzStockName = hqInfos.get(i).szSName;
				// Both rates are divided by 100 and the inflow by 10000, while totalE is kept as a
				// double rather than a string.
				bk.banKuaiZhangFu = (hqInfos.get(i).nAveChgRate/100f)+"";
				bk.lzStockZhangfu = (hqInfos.get(i).nStockChgRate/100f)+"";
				bk.zjliuru = (hqInfos.get(i).llValueOfInFlow/(10000d))+"";
				bk.totalE = hqInfos.get(i).llValue/(10000d);
				list.add(bk);
			}
		}else {
			list= null;
		}
		return list;
	}
	/**
	 * liuRu and stockCje divide by the long literal 10000 rather than a double, so for integer
	 * fields the remainder is dropped: 123456 gives "12". llVolume is copied unscaled.
	 */
	public static List<StockInfoCommen> szStockToCommen(List<StockInfo> infos){
		List<StockInfoCommen> list = new ArrayList<StockInfoCommen>();
		if (infos!=null) {
			for (int i=0;i<infos.size();i++) {
				StockInfoCommen sic = new StockInfoCommen();
				sic.stockId = infos.get(i).nSID;
				sic.stockName = infos.get(i).szSName;
				sic.stockPrice = (infos.get(i).nLastPx/(10000d))+"";
				sic.zhangFu = (infos.get(i).nPxChgRatio/(100d))+"";
				sic.zhangE = (infos.get(i).nPxChg/(10000d))+"";
				sic.liuRu = (infos.get(i).llValueOfInFlow/(10000l))+"";
				sic.openPrice = (infos.get(i).nOpenPx/(10000d))+"";
				sic.maxPrice = (infos.get(i).nHighPx/(10000d))+"";
				sic.minPrice = (infos.get(i).nLowPx/(10000d))+"";
				sic.closePrice = (infos.get(i).nPreClosePx/(10000d))+"";
				sic.stockCjl = infos.get(i).llVolume+"";
				sic.stockCje = (infos.get(i).llValue/(10000l))+"";
				sic.huanShou = (infos.get(i).nTurnOver/(100d))+"";
				list.add(sic);
			}
		}else {
			list = null;
		}
		return list;
	}
	
	public static List<STList> getMineOrder(List<STList> list){
		List<STList> mineOrderList = new ArrayList<STList>();
		// The stored list must not be null, because its size is read without a check.
		List<OptionStock> optionEntities = DaoUtils.getInstance(Utils.getContext()).queryStockList();
		for (int i =0;i<optionEntities.size();i++) {
			STList shi = new STList();
			// Codes must be a market prefix followed by digits: "SH600000" becomes 100600000 and
			// "SZ000001" becomes 200000001, while any other form makes parseInt throw.
			shi.setnSID(Integer.parseInt(optionEntities.get(i).getStockCode().replace("SH", "100").replace("SZ", "200")));
			shi.setSzSName(optionEntities.get(i).getStcokName());
			mineOrderList.add(shi);
		}
		// If the quote list is null or empty, the whole result is null and the entries built above
		// are discarded. Otherwise each matching id takes the quote's previous close and last
		// price, a later quote with the same id wins, and saved stocks with no match keep a new
		// STList's defaults.
		if (list!=null&&list.size()!=0) {
			for (int i=0;i<list.size();i++) {
				for (int j =0;j<mineOrderList.size();j++) {
					if (mineOrderList.get(j).getnSID()==list.get(i).getnSID()) {
						mineOrderList.get(j).setnPreClosePx(list.get(i).getnPreClosePx());
						mineOrderList.get(j).setnLastPx(list.get(i).getnLastPx());
					}
				}
			}
		}else {
			mineOrderList = null;
		}
		return mineOrderList;
	}
	
	/**
	 * Name and id are read outside any try, so info, data and BlockShort must be non-null. Each
	 * price is parsed separately, so one missing or unparsable field becomes "--" without
	 * affecting the others.
	 */
	public static BanKuaiTopCommen szBankuaiTopToCOmmen(BanKuaiInfo info){
		BanKuaiTopCommen banKuaiTopCommen = new BanKuaiTopCommen();
		banKuaiTopCommen.stockName = info.data.BlockShort.szBlockName;
		banKuaiTopCommen.stockId = info.data.BlockShort.nBlockID;
		try {
			banKuaiTopCommen.nowPrice = (Float.parseFloat(info.data.BlockShort.nLastPx)/10000f)+"";
		} catch (Exception e) {
			banKuaiTopCommen.nowPrice = "--";
		}
		try {
			banKuaiTopCommen.close = (Float.parseFloat(info.data.BlockShort.nPreClosePx)/10000f)+"";
		} catch (Exception e) {
			banKuaiTopCommen.close = "--";
		}
		try {
			banKuaiTopCommen.max = (Float.parseFloat(info.data.BlockShort.nHighPx)/10000f)+"";
		} catch (Exception e) {
			banKuaiTopCommen.max = "--";
		}
		try {
			banKuaiTopCommen.min = (Float.parseFloat(info.data.BlockShort.nLowPx)/10000f)+"";
		} catch (Exception e) {
			banKuaiTopCommen.min = "--";
		}
		try {
			banKuaiTopCommen.open = (Float.parseFloat(info.data.BlockShort.nOpenPx)/10000f)+"";
		} catch (Exception e) {
			banKuaiTopCommen.open = "--";
		}
		try {
			// cje goes through BigDecimal to keep plain, exact digits: "123456789" becomes
			// "12345.6789", whereas the float fields above can switch to exponent form.
			banKuaiTopCommen.cje = BigDecimal.valueOf(Double.parseDouble(info.data.BlockShort.llValue)).movePointLeft(4).toPlainString();
		} catch (Exception e) {
			banKuaiTopCommen.cje = "--";
		}
		return banKuaiTopCommen;
	}
	

}
