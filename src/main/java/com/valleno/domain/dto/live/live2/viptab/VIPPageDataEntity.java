/*
 * Collects the data for one VIP page into a single Serializable object: an id, follow and buy
 * status ints, a page URL, a live entry, an advisor, golden stock and report lists, the practical
 * and system course blocks, and price and buy-status objects. Every setter overwrites one field
 * and every getter returns the stored reference as is. No field is derived from another, and
 * toString is the only method that reads all fields at once.
 */
package com.valleno.domain.dto.live.live2.viptab;

import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;
import com.valleno.domain.dto.live.live2.viplive.ProductBuyStatusEntity;
import com.valleno.domain.dto.live.live2.viplive.ProductPriceEntity;
import com.valleno.domain.dto.live.live2.viplive.VIPLiveEntity;

import java.io.Serializable;
import java.util.List;

public class VIPPageDataEntity implements Serializable{
    private String vip_ser_id;
    /**
     * is_follow and buy_status are ints that default to 0 under the no-argument constructor, so an
     * unset flag reads as 0.
     */
    private int is_follow;
    private int buy_status;
    private String page_url;
    private VIPLiveEntity web_live;
    private AdvisorEntity advisor;
    private List<LiveGoldenStockEntity> golden_stock;
    private List<LiveReferenceEntity> report;
    /**
     * The two course fields hold different wrapper types whose lesson lists have different element
     * classes. Lessons from one block cannot be put into the other without copying them into a new
     * list.
     */
    private PracticalCourse practical_course;
    private SystemCourse system_course;
    private ProductPriceEntity product_price;
    private ProductBuyStatusEntity product_buy_status;


    public VIPPageDataEntity() {
    }

    /**
     * Twelve positional arguments. is_follow and buy_status are adjacent ints, and page_url
     * follows vip_ser_id as another String, so swapping either pair still compiles. The parameter
     * order also differs from the getter order, where product_buy_status comes first.
     */
    public VIPPageDataEntity(String vip_ser_id, int is_follow, int buy_status, String page_url, VIPLiveEntity web_live, AdvisorEntity advisor, List<LiveGoldenStockEntity> golden_stock, List<LiveReferenceEntity> report, PracticalCourse practical_course, SystemCourse system_course, ProductPriceEntity product_price,ProductBuyStatusEntity product_buy_status) {
        this.vip_ser_id = vip_ser_id;
        this.is_follow = is_follow;
        this.buy_status = buy_status;
        this.page_url = page_url;
        this.web_live = web_live;
        this.advisor = advisor;
        this.golden_stock = golden_stock;
        this.report = report;
        this.practical_course = practical_course;
        this.system_course = system_course;
        this.product_price = product_price;
        this.product_buy_status = product_buy_status;
    }

    public ProductBuyStatusEntity getProduct_buy_status() {
        return product_buy_status;
    }

    public void setProduct_buy_status(ProductBuyStatusEntity product_buy_status) {
        this.product_buy_status = product_buy_status;
    }

    public String getVip_ser_id() {
        return vip_ser_id;
    }

    public void setVip_ser_id(String vip_ser_id) {
        this.vip_ser_id = vip_ser_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public VIPLiveEntity getWeb_live() {
        return web_live;
    }

    public void setWeb_live(VIPLiveEntity web_live) {
        this.web_live = web_live;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public List<LiveGoldenStockEntity> getGolden_stock() {
        return golden_stock;
    }

    public void setGolden_stock(List<LiveGoldenStockEntity> golden_stock) {
        this.golden_stock = golden_stock;
    }

    public List<LiveReferenceEntity> getReport() {
        return report;
    }

    public void setReport(List<LiveReferenceEntity> report) {
        this.report = report;
    }

    public PracticalCourse getPractical_course() {
        return practical_course;
    }

    public void setPractical_course(PracticalCourse practical_course) {
        this.practical_course = practical_course;
    }

    public SystemCourse getSystem_course() {
        return system_course;
    }

    public void setSystem_course(SystemCourse system_course) {
        this.system_course = system_course;
    }

    public ProductPriceEntity getProduct_price() {
        return product_price;
    }

    public void setProduct_price(ProductPriceEntity product_price) {
        this.product_price = product_price;
    }

    @Override
    public String toString() {
        // Builds the text from each field's own toString. PracticalCourse and SystemCourse do not
        // override toString, so those two parts print in Object's default form of class name and
        // hash code, not their lessons. Lists print as bracketed, comma-separated elements.
        return "VIPPageDataEntity{" +
                "vip_ser_id='" + vip_ser_id + '\'' +
                ", is_follow=" + is_follow +
                ", buy_status=" + buy_status +
                ", page_url='" + page_url + '\'' +
                ", web_live=" + web_live +
                ", advisor=" + advisor +
                ", golden_stock=" + golden_stock +
                ", report=" + report +
                ", practical_course=" + practical_course +
                ", system_course=" + system_course +
                ", product_price=" + product_price +
                ", product_buy_status=" + product_buy_status +
                '}';
    }
}
