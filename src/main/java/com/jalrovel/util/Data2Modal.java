/*
 * Converts server quote models into local chart and table entities: intraday minute lines, K-line
 * candles, a quote snapshot, trade details, fund flow and the five-level order book. Each method
 * is a static, stateless mapping from input objects to newly built output objects. Most prices
 * arrive as integers scaled by 10000 and are divided back to floats. Volumes and amounts use long
 * integer division, which drops the remainder.
 */
package com.jalrovel.util;

import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.local.FenShiData;
import com.jalrovel.model.local.FenShiEntity;
import com.jalrovel.model.local.HistroyMoney;
import com.jalrovel.model.local.MingXiData;
import com.jalrovel.model.local.StockInfo;
import com.jalrovel.model.local.WuDangData;
import com.jalrovel.model.sz.Bid;
import com.jalrovel.model.sz.CapDays;
import com.jalrovel.model.sz.DTRList;
import com.jalrovel.model.sz.FenShiRoot;
import com.jalrovel.model.sz.HistroyDataRoot;
import com.jalrovel.model.sz.KList;
import com.jalrovel.model.sz.Offer;
import com.jalrovel.model.sz.Psdb;
import com.jalrovel.model.sz.ZiJin;

import java.util.ArrayList;
import java.util.List;

public class Data2Modal
{
    /**
     * 自定义实体类转换为工程分时实体类
     * @param fenShiRoot
     * @return
     */
    public static FenShiData myData2FenShiData (FenShiRoot fenShiRoot){


        FenShiData fenShiData = new FenShiData();

        List<KList> kListList = fenShiRoot.getData().getKList();
        List<FenShiEntity> fenShiEntities = new ArrayList<>();
        for (KList kList : kListList) {
            FenShiEntity fenShiEntity = new FenShiEntity();
            fenShiEntity.setAveragePrice(kList.getnAvgPx());
            fenShiEntity.setNowPrice(kList.getnLastPx());
            fenShiEntity.setLlValue(kList.getLlValue());
            fenShiEntity.setnHighPx(kList.getnHighPx());
            fenShiEntity.setnOpenPx(kList.getnOpenPx());
            fenShiEntity.setnLowPx(kList.getnLowPx());
            fenShiEntity.setnPreCPx(kList.getnPreCPx());
            fenShiEntity.setTime2(kList.getnTime());
            //0930
            String substring = kList.getnTime().substring(kList.getnTime().length() - 4, kList.getnTime().length());
            StringBuilder builder = new StringBuilder(substring);
            builder.insert(2,":");
            fenShiEntity.setTime(String.valueOf(builder));

            fenShiEntity.setVolume(kList.getLlVolume());

            fenShiEntities.add(fenShiEntity);

        }

        fenShiData.setFenShiEntities(fenShiEntities);
        // The previous close comes from the first entry only, so an empty KList throws
        // IndexOutOfBoundsException here.
        fenShiData.setPreClose(kListList.get(0).getnPreCPx());
        // The total count is fixed at 241, regardless of how many entries were built.
        fenShiData.setTotalNumber(241);

        return fenShiData;
    }

    /**
     * 自定义实体类转换为工程所用实体类
     * @param histroyDataRoot
     * @return
     */
    public static List<CandleData> myKline2CandleData( HistroyDataRoot histroyDataRoot,String period) {
        List<CandleData> candleDatas = new ArrayList<>();
        List<KList> kListList = histroyDataRoot.getData().getKList();

        for (KList kList : kListList) {
            CandleData candleData = new CandleData();
            candleData.setPreClose(kList.getnPreCPx());
            candleData.setVolume(kList.getLlVolume());
            candleData.setHigh(kList.getnHighPx());
            candleData.setLow(kList.getnLowPx());
            candleData.setOpen(kList.getnOpenPx());
            candleData.setLast(kList.getnLastPx());
            candleData.setValue(kList.getLlValue());
            // Time2 keeps the raw value; Time may get a prefix below.
            candleData.setTime2(kList.getnTime());

            String s = kList.getnTime();
            // Periods "1", "2" and "3" prefix times of at most ten characters with 100, 200 or
            // 300. For period "2", 1234567890 becomes 2001234567890. Longer times and other
            // periods are left unchanged.
            if (period.equals("1")&&s.length()<=10) {
                s = "100" + s;
            }
            if (period.equals("2")&&s.length()<=10) {
                s = "200" + s;
            }
            if (period.equals("3")&&s.length()<=10) {
                s = "300" + s;
            }
            candleData.setTime(s);

            candleDatas.add(candleData);
        }

        return  candleDatas;
    }

    /**
     * kInfoBean ---》 StockInfo
     * @return
     */
    public static StockInfo myInfo2StockInfo(){
        //todo 待开发
        StockInfo stockInfo = new StockInfo();
        return stockInfo;
    }
    /**
     * 数值 实打实 股票快照类 --> 工程中StockInfo
     * @return
     */
    public static StockInfo SZKuaiZhao2StockInfo(Psdb psdb,int code){
        StockInfo stockInfo = new StockInfo();

        stockInfo.setCode(String.valueOf(code));
        // Float fields are divided as floats, so an nOpenPx of 123400 gives "12.34". Long fields
        // below use integer division, so 56789 gives "5". LiangBi is divided by 100, and LiuZhi is
        // not scaled.
        stockInfo.setOpen(String.valueOf((float)psdb.getnOpenPx()/(float)10000));//今开
        stockInfo.setHigh(String.valueOf((float)psdb.getnHighPx() / (float)10000));//最高
        stockInfo.setAverage(String.valueOf((float)psdb.getnAvePrice() /(float)10000));//均价
        stockInfo.setPreClose(String.valueOf((float)psdb.getnPreClosePx()/(float)10000)); //昨收
        stockInfo.setLow(String.valueOf((float)psdb.getnLowPx() / (float)10000));  //最低
        stockInfo.setZhenFu(String.valueOf((float)psdb.getnPxAmplitude()/(float)10000)); //振幅
        stockInfo.setZongE(String.valueOf(psdb.getLlTotalMo()/ (long)10000));   //总额
        stockInfo.setNeiPan(String.valueOf(psdb.getLlInnerVolume()/ (long)10000));    //内盘
        stockInfo.setWaiPan(String.valueOf(psdb.getLlOuterVolume()/ (long)10000));   //外盘
        stockInfo.setHsl(String.valueOf((float)psdb.getnTurnOver()/(float)10000));  //换手率
        stockInfo.setZongGuBen(String.valueOf(psdb.getLlTotalShare()/ (long)10000));  //总股本
        stockInfo.setLaingBi(String.valueOf((float)psdb.getnLiangbi() /(float)100)); //量比
        stockInfo.setWeibi(String.valueOf((float)psdb.getnWeibi()/(float)10000)); //委比(差额)
        stockInfo.setLiuTongGu(String.valueOf(psdb.getLlCircuShare()/ (long)10000));   //流通股
        stockInfo.setWeiCha(String.valueOf(psdb.getLlToBidVol()/ (long)10000));   //委差(待买入)
        stockInfo.setShiYin(String.valueOf(psdb.getnPB()/ (long)10000)); //市盈  (对应 数值 实打实的市净率)
        stockInfo.setShiJin(String.valueOf(psdb.getnPE()/ (long)10000));  //市净 (对应 数值 实打实的市盈率)
        stockInfo.setLiuZhi(String.valueOf(psdb.getLlFlowProperty())); //流值
        stockInfo.setLast(String.valueOf((float)psdb.getnLastPx()/(float)10000));//现值
        stockInfo.setValue(String.valueOf(psdb.getLlVolume()/ (long)10000)); //现量

        stockInfo.setValue(String.valueOf(psdb.getLlValue()/ (long)10000)); //现额
        return stockInfo;
    }
    /**
     * 数值 实打实 分时明细数据--》项目明细列表实体
     * @param dtrLists
     * @return
     */
    public static List<MingXiData> SZMingxi2Data (List<DTRList> dtrLists) {

        List<MingXiData> mingXiDatas = new ArrayList<>();
        // Null or empty input returns an empty list, never null.
        if(dtrLists == null ||dtrLists.size() == 0){
            return mingXiDatas;
        }

        for (DTRList dtrList : dtrLists) {
            MingXiData mingXiData = new MingXiData();
            mingXiData.setTime(String.valueOf(dtrList.getnTime()));
            mingXiData.setPrice((float)dtrList.getnPrice()/(float)10000);
            // Volume is divided by 100 in long arithmetic before the int cast, so 250000 gives
            // 2500.
            mingXiData.setVolume((int) (dtrList.getLlVolume()/100L));
            // Bs is 1 only for flag -1; every other flag maps to 0.
            mingXiData.setBs(dtrList.getnFlag() ==-1 ? 1:0);
            mingXiDatas.add(mingXiData);
        }

        return mingXiDatas;
    }

    /**
     * 数值 实打实 近期资金--》项目近期资金实体
     * @param ziJin
     * @return
     */
    public static List<HistroyMoney> SZHistory2HistroyMoney (ZiJin ziJin) {
        List<HistroyMoney> histroyMoneys = new ArrayList<>();
        HistroyMoney superLarge = new HistroyMoney();
        // Only the first entry carries the in/out breakdown: major is huge plus big orders, and
        // retail is middle plus small orders.
        superLarge.setDate("净超大单");
        // Each net value is (buy - sell) / 10000, truncated toward zero. A buy of 50000 and a sell
        // of 20000 give 3, and a net of -15000 gives -1.
        superLarge.setCompletely((ziJin.getLlHugeBuyValue() - ziJin.getLlHugeSellValue())/(long)10000);
        superLarge.setmMarjorIn((ziJin.getLlHugeBuyValue() + ziJin.getLlBigBuyValue())/(long)10000);
        superLarge.setmMarjorOut((ziJin.getLlHugeSellValue() + ziJin.getLlBigSellValue())/(long)10000);
        superLarge.setmRetailIn((ziJin.getLlMiddleBuyValue() + ziJin.getLlSmallBuyValue())/(long)10000);
        superLarge.setmRetailOut((ziJin.getLlMiddleSellValue() +ziJin.getLlSmallSellValue())/(long)10000);
        histroyMoneys.add(superLarge);

        HistroyMoney big = new HistroyMoney();
        big.setDate("净大单");
        big.setCompletely((ziJin.getLlBigBuyValue() - ziJin.getLlBigSellValue())/(long)10000);
        histroyMoneys.add(big);

        HistroyMoney middle = new HistroyMoney();
        middle.setDate("净中单");
        middle.setCompletely((ziJin.getLlMiddleBuyValue() - ziJin.getLlMiddleSellValue())/(long)10000);
        histroyMoneys.add(middle);

        HistroyMoney small = new HistroyMoney();
        small.setDate("净小单");
        small.setCompletely((ziJin.getLlSmallBuyValue() - ziJin.getLlSmallSellValue())/(long)10000);
        histroyMoneys.add(small);
       return histroyMoneys;
    }


    /**
     * 取出前6条数据 ，这个方法范用性错约 待 重构
     * @param capDaysResult
     * @return
     */
    public static List<HistroyMoney> getFiveHistroyMoney (List<CapDays> capDaysResult) {
        // Unlike the other list mappers, null or empty input returns null.
        if(capDaysResult == null|| capDaysResult.size() == 0){
            return null;
        }
        List<HistroyMoney> list = new ArrayList<>();

        int i = 0;
        for (CapDays capDay1: capDaysResult) {
            // Breaks when i reaches 6, so at most six entries are returned (indexes 0 to 5).
            if(i > 5){
                break;
            }
            HistroyMoney histroyMoney = new HistroyMoney();
            // Flow is copied unscaled.
            histroyMoney.setCompletely(capDay1.getFlow());
            String s = "" + capDay1.getNTime();
            // Characters 4 to 7 of an NTime with eight or more digits become "d4d5-d6d7"; a
            // shorter value gives an empty date.
            if(s.length() < 8){
                histroyMoney.setDate("");
            }else{
                String substring = s.substring(4, 8);
                histroyMoney.setDate(substring.substring(0, 2) + "-" + substring.substring(2, 4));
            }
            list.add(histroyMoney);
            i++;
        }

        return list;
    }

    /**
     * Psdb-->五档数据
     *
     * @param psdb
     * @return
     */
    public static List<WuDangData> SZKuaiZhao2WuDang (Psdb psdb) {
        List<WuDangData> wuDangDatas = new ArrayList<>();
        List<Bid> bid = psdb.getBid();
        List<Offer> offer = psdb.getOffer();

        // If either side is missing, the whole book is returned empty.
        if(offer == null || bid == null){
            return wuDangDatas;
        }

       // 卖
        for (int i = offer.size() - 1; i >= 0; i--) {
            WuDangData wuDangData = new WuDangData();
            wuDangData.setName("卖" + (i + 1));
            // Volume is kept as it is; only the price is divided by 10000.
            wuDangData.setVolume(offer.get(i).getLlVolume());
            wuDangData.setPrice((float)offer.get(i).getnPx() / (float)10000);
            wuDangDatas.add(wuDangData);
        }

        //买
        for (int i = 0; i < bid.size(); i++) {
            WuDangData wuDangData = new WuDangData();
            wuDangData.setName("买" + (i + 1));
            wuDangData.setVolume(bid.get(i).getLlVolume());
            wuDangData.setPrice((float)bid.get(i).getnPx() / (float)10000);
            wuDangDatas.add(wuDangData);
        }

        return wuDangDatas;
    }

}
