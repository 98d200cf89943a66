/*
 * Models a reply nested three levels deep: the result carries a DataBean, DataBean holds a list of
 * CombinationsBean, and each combination has an id, a name, a list of LableBean titles, a list of
 * ProfitDataBean points, and summary numbers for total and yearly profit, backset, subscribe
 * amount and success rate. Reaching one combination's labels goes through
 * getData().getCombinations() and then getLable(), and any step can be null when its value was
 * never set.
 */
package com.valleno.domain.dto.strategy;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

public class StrategyListResultEntity extends BaseResultEntity implements Serializable {
    /**
     * data is null until set, so getData() must be checked before reading combinations.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * combinations is null, not an empty list, until setCombinations is called.
         */
        private List<CombinationsBean> combinations;

        public List<CombinationsBean> getCombinations() {
            return combinations;
        }

        public void setCombinations(List<CombinationsBean> combinations) {
            this.combinations = combinations;
        }

        public static class CombinationsBean implements Serializable {
            private String _id;
            private String name;
            /**
             * lable uses the nested LableBean, not the top-level LabelBean; both hold only a
             * title, yet the two types cannot be swapped.
             */
            private List<LableBean> lable;
            private List<ProfitDataBean> profitData;
            private double profitTotal;
            private double profitYear;
            private double backset;
            /**
             * subscribeAmount is an int while the other summary numbers are doubles, so it holds
             * whole counts only.
             */
            private int subscribeAmount;
            private double successRate;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<LableBean> getLable() {
                return lable;
            }

            public void setLable(List<LableBean> lable) {
                this.lable = lable;
            }

            public List<ProfitDataBean> getProfitData() {
                return profitData;
            }

            public void setProfitData(List<ProfitDataBean> profitData) {
                this.profitData = profitData;
            }

            public double getProfitTotal() {
                return profitTotal;
            }

            public void setProfitTotal(double profitTotal) {
                this.profitTotal = profitTotal;
            }

            public double getProfitYear() {
                return profitYear;
            }

            public void setProfitYear(double profitYear) {
                this.profitYear = profitYear;
            }

            public double getBackset() {
                return backset;
            }

            public void setBackset(double backset) {
                this.backset = backset;
            }

            public int getSubscribeAmount() {
                return subscribeAmount;
            }

            public void setSubscribeAmount(int subscribeAmount) {
                this.subscribeAmount = subscribeAmount;
            }

            public double getSuccessRate() {
                return successRate;
            }

            public void setSuccessRate(double successRate) {
                this.successRate = successRate;
            }

            /**
             * Declared static so it can be created without an enclosing CombinationsBean instance,
             * which a reflective no-argument builder needs.
             */
            public static class LableBean implements Serializable {
                private String title;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
