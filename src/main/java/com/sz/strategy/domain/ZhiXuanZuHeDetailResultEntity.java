/*
 * Models the reply for one 智选组合 detail. The outer entity adds a single data payload to what
 * BaseResultEntity carries, and ZhiXuanZuHeDetailData holds the portfolio's figures, purchase
 * fields and lists. CurrentPositionBean and HistoryBean are the element types of currentPosition
 * and history. Every class here only stores values and nothing is computed or checked, so null
 * lists, zero numbers and unexpected flags reach readers exactly as they were set.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.strategy.LabelBean;
import com.valleno.domain.dto.strategy.ProfitDataBean;
import java.util.List;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A 智选组合 with its figures, pay state, trades, holdings and profit series.
 */
public class ZhiXuanZuHeDetailResultEntity extends BaseResultEntity {
    /**
     * Null until setData runs, for example when a reply carries no data; readers should check it
     * before reaching into the nested fields.
     */
    private ZhiXuanZuHeDetailData data;

    public ZhiXuanZuHeDetailData getData() {
        return data;
    }

    public void setData(ZhiXuanZuHeDetailData data) {
        this.data = data;
    }

    public static class ZhiXuanZuHeDetailData implements Serializable {
        private String name;
        private String desc;
        /**
         * The spelling lable is part of the contract: bean naming turns getLable/setLable into the
         * key lable, so renaming the field and its accessors changes which key binds here.
         */
        private List<LabelBean> lable;
        /**
         * profitYear, profitMonth, profitTotal, successRate and backset are raw doubles with no
         * unit or scale applied in this class; a key absent from the reply leaves 0.0, which looks
         * the same as a real zero.
         */
        private double profitYear;
        private double profitMonth;
        private double profitTotal;
        private double successRate;
        private double backset;
        private int buyAmount;
        private int days;
        /**
         * Price is text here, unlike the double prices in CurrentPositionBean and HistoryBean, so
         * it keeps its formatting as received and must be parsed before any arithmetic.
         */
        private String price;
        private String productId;
        /**
         * productType, riskScore, isAuth and canRenew are ints rather than booleans or enums, so
         * readers compare numbers; this class fixes no range for any of them.
         */
        private int productType;
        private int riskScore;
        private int isAuth;
        private int canRenew;
        /**
         * Needed because the accessors are isBuy()/setBuy(), which bean naming would map to the
         * key buy; the annotation keeps the key isBuy so the reply's flag reaches this field.
         */
        @JsonProperty("isBuy")
        private boolean isBuy;
        private List<BuyCyclesData> buyCycles;
        /**
         * Elements are ZhiXuanZuHeTiaoCangData, whose state is an int, while the paged history in
         * ZhiXuanZuHeHistoryResultEntity carries state as a String.
         */
        private List<ZhiXuanZuHeTiaoCangData> today;
        private List<CurrentPositionBean> currentPosition;
        private List<HistoryBean> history;
        /**
         * Same element type that StrategyDetailLogic.fetchNewData accepts to rebuild a profit
         * curve.
         */
        private List<ProfitDataBean> profitData;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<LabelBean> getLable() {
            return lable;
        }

        public void setLable(List<LabelBean> lable) {
            this.lable = lable;
        }

        public double getProfitYear() {
            return profitYear;
        }

        public void setProfitYear(double profitYear) {
            this.profitYear = profitYear;
        }

        public double getProfitMonth() {
            return profitMonth;
        }

        public void setProfitMonth(double profitMonth) {
            this.profitMonth = profitMonth;
        }

        public double getProfitTotal() {
            return profitTotal;
        }

        public void setProfitTotal(double profitTotal) {
            this.profitTotal = profitTotal;
        }

        public double getSuccessRate() {
            return successRate;
        }

        public void setSuccessRate(double successRate) {
            this.successRate = successRate;
        }

        public double getBackset() {
            return backset;
        }

        public void setBackset(double backset) {
            this.backset = backset;
        }

        public int getBuyAmount() {
            return buyAmount;
        }

        public void setBuyAmount(int buyAmount) {
            this.buyAmount = buyAmount;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getRiskScore() {
            return riskScore;
        }

        public void setRiskScore(int riskScore) {
            this.riskScore = riskScore;
        }

        public int getIsAuth() {
            return isAuth;
        }

        public void setIsAuth(int isAuth) {
            this.isAuth = isAuth;
        }

        public int getCanRenew() {
            return canRenew;
        }

        public void setCanRenew(int canRenew) {
            this.canRenew = canRenew;
        }

        public boolean isBuy() {
            return isBuy;
        }

        public void setBuy(boolean isBuy) {
            this.isBuy = isBuy;
        }

        public List<BuyCyclesData> getBuyCycles() {
            return buyCycles;
        }

        public void setBuyCycles(List<BuyCyclesData> buyCycles) {
            this.buyCycles = buyCycles;
        }

        public List<ZhiXuanZuHeTiaoCangData> getToday() {
            return today;
        }

        public void setToday(List<ZhiXuanZuHeTiaoCangData> today) {
            this.today = today;
        }

        public List<CurrentPositionBean> getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(List<CurrentPositionBean> currentPosition) {
            this.currentPosition = currentPosition;
        }

        public List<HistoryBean> getHistory() {
            return history;
        }

        public void setHistory(List<HistoryBean> history) {
            this.history = history;
        }

        public List<ProfitDataBean> getProfitData() {
            return profitData;
        }

        public void setProfitData(List<ProfitDataBean> profitData) {
            this.profitData = profitData;
        }

        /**
         * A held stock: profit so far, current and buy-in price, take-profit and stop-loss prices.
         */
        public static class CurrentPositionBean implements Serializable {
            private String name;
            private String code;
            /**
             * profit is stored as received, not worked out from inPrice and nowPrice, so the three
             * can disagree and only the reader can compare them.
             */
            private double profit;
            private double nowPrice;
            private double inPrice;
            /**
             * No order among priceMin, nowPrice and priceMax is checked; a missing key leaves 0.0
             * for that price.
             */
            private double priceMax;
            private double priceMin;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public double getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(double nowPrice) {
                this.nowPrice = nowPrice;
            }

            public double getInPrice() {
                return inPrice;
            }

            public void setInPrice(double inPrice) {
                this.inPrice = inPrice;
            }

            public double getPriceMax() {
                return priceMax;
            }

            public void setPriceMax(double priceMax) {
                this.priceMax = priceMax;
            }

            public double getPriceMin() {
                return priceMin;
            }

            public void setPriceMin(double priceMin) {
                this.priceMin = priceMin;
            }
        }

        /**
         * A closed position: profit over days, with buy-in and sell-out price and date.
         */
        public static class HistoryBean implements Serializable {
            private String name;
            private String code;
            private double profit;
            /**
             * days is its own field, not computed from inDate and outDate, which are kept as
             * strings in whatever format the reply uses.
             */
            private int days;
            private double inPrice;
            private String inDate;
            private double outPrice;
            private String outDate;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public double getProfit() {
                return profit;
            }

            public void setProfit(double profit) {
                this.profit = profit;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public double getInPrice() {
                return inPrice;
            }

            public void setInPrice(double inPrice) {
                this.inPrice = inPrice;
            }

            public String getInDate() {
                return inDate;
            }

            public void setInDate(String inDate) {
                this.inDate = inDate;
            }

            public double getOutPrice() {
                return outPrice;
            }

            public void setOutPrice(double outPrice) {
                this.outPrice = outPrice;
            }

            public String getOutDate() {
                return outDate;
            }

            public void setOutDate(String outDate) {
                this.outDate = outDate;
            }
        }
    }
}
