/*
 * Models one page of a 尊享操盘's trade history. The outer entity adds a data payload to what
 * BaseResultEntity carries, and DataBean holds the date groups, the purchase options and the
 * product's pay fields. Each RecordsBean pairs one date with its trades as
 * ZunXiangCaoPanTiaoCangData, and BuyCyclesBean is one purchase option. hasNext says whether more
 * pages exist, but the page number itself is not part of the reply.
 */
package com.sz.strategy.domain;

import java.io.Serializable;
import com.valleno.domain.dto.BaseResultEntity;
import java.util.List;

/**
 * One page of a 尊享操盘's past trades, grouped by date, with the product's pay state.
 */
public class ZunXiangCaoPanHistoryResultEntity extends BaseResultEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * One entry per date, with that date's trades in the entry's transposList, so counting
         * trades means summing across groups.
         */
        private List<RecordsBean> records;
        private List<BuyCyclesBean> buyCycles;
        private String name;
        /**
         * The product price is text here, while each BuyCyclesBean holds its prices as longs.
         */
        private String price;
        private int days;
        private String productId;
        private int productType;
        /**
         * canRenew is an int flag; as with productType, no range is fixed in this class.
         */
        private int canRenew;
        /**
         * No annotation is needed because the accessors isIsBuy/setIsBuy yield the bean property
         * isBuy, the same key as the field; renaming them to isBuy()/setBuy() would move the key
         * to buy.
         */
        private boolean isBuy;
        /**
         * A reply without the key leaves false, which reads as the last page.
         */
        private boolean hasNext;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public List<BuyCyclesBean> getBuyCycles() {
            return buyCycles;
        }

        public void setBuyCycles(List<BuyCyclesBean> buyCycles) {
            this.buyCycles = buyCycles;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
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

        public int getCanRenew() {
            return canRenew;
        }

        public void setCanRenew(int canRenew) {
            this.canRenew = canRenew;
        }

        public boolean isIsBuy() {
            return isBuy;
        }

        public void setIsBuy(boolean isBuy) {
            this.isBuy = isBuy;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public void setHasNext(boolean hasNext) {
            this.hasNext = hasNext;
        }

        public static class RecordsBean implements Serializable {
            private String date;
            /**
             * Each trade in this list also has its own date field, which is kept as received and
             * not compared with this group's date.
             */
            private List<ZunXiangCaoPanTiaoCangData> transposList;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<ZunXiangCaoPanTiaoCangData> getTransposList() {
                return transposList;
            }

            public void setTransposList(List<ZunXiangCaoPanTiaoCangData> transposList) {
                this.transposList = transposList;
            }
        }

        /**
         * Holds one purchase option. realPrice is stored, not worked out from price and
         * discountProb, and timeType is kept as a raw long whose values this class does not
         * define.
         */
        public static class BuyCyclesBean implements Serializable {
            private long price;
            private double discountProb;
            private long num;
            private long timeType;
            private long realPrice;

            public long getPrice() {
                return price;
            }

            public void setPrice(long price) {
                this.price = price;
            }

            public double getDiscountProb() {
                return discountProb;
            }

            public void setDiscountProb(double discountProb) {
                this.discountProb = discountProb;
            }

            public long getNum() {
                return num;
            }

            public void setNum(long num) {
                this.num = num;
            }

            public long getTimeType() {
                return timeType;
            }

            public void setTimeType(long timeType) {
                this.timeType = timeType;
            }

            public long getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(long realPrice) {
                this.realPrice = realPrice;
            }
        }
    }
}
