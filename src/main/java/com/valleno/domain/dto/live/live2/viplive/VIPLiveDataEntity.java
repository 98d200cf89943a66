/*
 * Gathers into one serializable object a vip_ser_id string, the ints is_follow and buy_status, an
 * AdvisorEntity, a VIPLiveEntity, lists of LiveGoldenStockEntity and LiveReferenceEntity, a
 * ProductPriceEntity and a ProductBuyStatusEntity. The nine-argument constructor sets every field
 * at once; otherwise the no-argument constructor plus setters fills them one by one. Every
 * reference, the lists included, is stored and returned as given, so a change through a returned
 * list or nested object shows up here.
 */
package com.valleno.domain.dto.live.live2.viplive;

import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * vip直播
 */
public class VIPLiveDataEntity  implements Serializable{


    private String vip_ser_id;
    private int is_follow;
    /**
     * buy_status is a single int kept apart from the ProductBuyStatusEntity in product_buy_status;
     * nothing in this class keeps the two in step, so setting one leaves the other unchanged.
     */
    private int buy_status;
    private AdvisorEntity advisor;
    private VIPLiveEntity web_live;
    /**
     * golden_stock and report stay null, not empty, until set.
     */
    private List<LiveGoldenStockEntity> golden_stock;
    private List<LiveReferenceEntity> report;
    private ProductPriceEntity product_price;
    /**
     * Both product fields are null after the no-argument constructor, so
     * getProduct_price().getBuyCycles() throws NullPointerException until setProduct_price is
     * called.
     */
    private ProductBuyStatusEntity product_buy_status;


    public VIPLiveDataEntity() {
    }

    public VIPLiveDataEntity(String vip_ser_id, int is_follow, int buy_status, AdvisorEntity advisor, VIPLiveEntity web_live, List<LiveGoldenStockEntity> golden_stock, List<LiveReferenceEntity> report, ProductPriceEntity product_price, ProductBuyStatusEntity product_buy_status) {
        this.vip_ser_id = vip_ser_id;
        this.is_follow = is_follow;
        this.buy_status = buy_status;
        this.advisor = advisor;
        this.web_live = web_live;
        this.golden_stock = golden_stock;
        this.report = report;
        this.product_price = product_price;
        this.product_buy_status = product_buy_status;
    }

    public void setVip_ser_id(String vip_ser_id) {
        this.vip_ser_id = vip_ser_id;
    }
    public String getVip_ser_id() {
        return vip_ser_id;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
    public int getIs_follow() {
        return is_follow;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }
    public int getBuy_status() {
        return buy_status;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }
    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setWeb_live(VIPLiveEntity web_live) {
        this.web_live = web_live;
    }
    public VIPLiveEntity getWeb_live() {
        return web_live;
    }

    public void setGolden_stock(List<LiveGoldenStockEntity> golden_stock) {
        this.golden_stock = golden_stock;
    }
    public List<LiveGoldenStockEntity> getGolden_stock() {
        return golden_stock;
    }

    public void setReport(List<LiveReferenceEntity> report) {
        this.report = report;
    }
    public List<LiveReferenceEntity> getReport() {
        return report;
    }

    public void setProduct_price(ProductPriceEntity product_price) {
        this.product_price = product_price;
    }
    public ProductPriceEntity getProduct_price() {
        return product_price;
    }

    public void setProduct_buy_status(ProductBuyStatusEntity product_buy_status) {
        this.product_buy_status = product_buy_status;
    }
    public ProductBuyStatusEntity getProduct_buy_status() {
        return product_buy_status;
    }

}
