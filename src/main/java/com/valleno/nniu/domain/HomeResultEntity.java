package com.valleno.nniu.domain;

import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.nniu.domain.home.HomeHeadlineData;
import com.valleno.nniu.domain.home.HomeLiangHuaJinGuListItem;
import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuListItem;
import com.valleno.nniu.domain.home.HomeZhiXuanZuHeListItem;
import com.valleno.nniu.domain.home.Quant;

import java.util.List;

public class HomeResultEntity extends BaseResultEntity {


    private DataBean data;

    private String request_id;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String getRequest_id() {
        return request_id;
    }

    @Override
    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }


    public static class DataBean {

        private Quant quant;


        private List<LiveListEntity> web_live;//牛人直播

        private HomeQingXuZhiShuListItem emotion;//情绪指数

        private List<HomeNiuRenShuoListItem> option ;//牛人说

        private List<HomeZhiXuanZuHeListItem> combinations;//精选组合

        private List<HomeLiangHuaJinGuListItem> stockPools;//黄金股

        private List<HomeHeadlineData> headline;//顶部资讯

        private List<BannerData> advert;//轮播图


        public Quant getQuant() {
            return quant;
        }

        public void setQuant(Quant quant) {
            this.quant = quant;
        }

        public HomeQingXuZhiShuListItem getEmotion() {
            return emotion;
        }

        public void setEmotion(HomeQingXuZhiShuListItem emotion) {
            this.emotion = emotion;
        }

        public List<LiveListEntity> getWeb_live() {
            return web_live;
        }

        public void setWeb_live(List<LiveListEntity> web_live) {
            this.web_live = web_live;
        }

        public List<HomeNiuRenShuoListItem> getOption() {
            return option;
        }

        public void setOption(List<HomeNiuRenShuoListItem> option) {
            this.option = option;
        }

        public List<HomeZhiXuanZuHeListItem> getCombinations() {
            return combinations;
        }

        public void setCombinations(List<HomeZhiXuanZuHeListItem> combinations) {
            this.combinations = combinations;
        }

        public List<HomeLiangHuaJinGuListItem> getStockPools() {
            return stockPools;
        }

        public void setStockPools(List<HomeLiangHuaJinGuListItem> stockPools) {
            this.stockPools = stockPools;
        }

        public List<HomeHeadlineData> getHeadline() {
            return headline;
        }

        public void setHeadline(List<HomeHeadlineData> headline) {
            this.headline = headline;
        }

        public List<BannerData> getAdvert() {
            return advert;
        }

        public void setAdvert(List<BannerData> advert) {
            this.advert = advert;
        }
    }


}
