package com.valleno.nniu.domain;

import com.valleno.domain.dto.BaseResultEntity;
import com.sz.strategy.domain.GoldstockList;
import com.sz.strategy.domain.OperateList;
import com.sz.strategy.domain.ZhiXuanZuheData;

import java.util.List;

public class MyConcernStrategyResultEntity extends BaseResultEntity {

    private MyConcernStrategyData data;

    public MyConcernStrategyData getData() {
        return data;
    }

    public void setData(MyConcernStrategyData data) {
        this.data = data;
    }


    public static class MyConcernStrategyData {

        private List<GoldstockList> goldstockList;

        private List<ZhiXuanZuheData> combinations;//精选组合

        private List<OperateList> operateList;

        public List<GoldstockList> getGoldstockList() {
            return goldstockList;
        }

        public void setGoldstockList(List<GoldstockList> goldstockList) {
            this.goldstockList = goldstockList;
        }

        public List<ZhiXuanZuheData> getCombinations() {
            return combinations;
        }

        public void setCombinations(List<ZhiXuanZuheData> combinations) {
            this.combinations = combinations;
        }

        public List<OperateList> getOperateList() {
            return operateList;
        }

        public void setOperateList(List<OperateList> operateList) {
            this.operateList = operateList;
        }
    }


}
