/*
 * Holds values for one product as a serializable object: the Strings product_id, description,
 * pageUrl and productName, the ints riskLevel, stopTime, productType and status, a nested
 * ProductActiveEntity and a list of BuyCyclesEntity. The filled constructor sets everything except
 * product_id, which stays null until setProduct_id is called. The nested object and list are
 * stored and returned by reference, not copied, and with no toString declared, printing shows only
 * Object's class name and hash code.
 */
package com.valleno.domain.dto.live.live2.viplive;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 产品价格
 */
public class ProductPriceEntity  implements Serializable{


    private String product_id;
    private int riskLevel;
    private String description;
    private String pageUrl;
    /**
     * stopTime is an int and holds at most 2147483647, while the time fields in
     * ProductActiveEntity are long.
     */
    private int stopTime;
    private int productType;
    private String productName;
    private int status;
    /**
     * productActive is null after the no-argument constructor, so a read such as
     * getProductActive().getSpecialPrice() needs a null check first.
     */
    private ProductActiveEntity productActive;
    /**
     * buyCycles is null, not empty, until set, so iterating it without a check throws
     * NullPointerException.
     */
    private List<BuyCyclesEntity> buyCycles;

    public ProductPriceEntity() {
    }

    public ProductPriceEntity(int riskLevel, String description, String pageUrl, int stopTime, int productType, String productName, int status, ProductActiveEntity productActive, List<BuyCyclesEntity> buyCycles) {
        this.riskLevel = riskLevel;
        this.description = description;
        this.pageUrl = pageUrl;
        this.stopTime = stopTime;
        this.productType = productType;
        this.productName = productName;
        this.status = status;
        this.productActive = productActive;
        this.buyCycles = buyCycles;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }
    public int getRiskLevel() {
        return riskLevel;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }
    public String getPageUrl() {
        return pageUrl;
    }

    public void setStopTime(int stopTime) {
        this.stopTime = stopTime;
    }
    public int getStopTime() {
        return stopTime;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
    public int getProductType() {
        return productType;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
    public String getProductName() {
        return productName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }

    public void setProductActive(ProductActiveEntity productActive) {
        this.productActive = productActive;
    }
    public ProductActiveEntity getProductActive() {
        return productActive;
    }

    public void setBuyCycles(List<BuyCyclesEntity> buyCycles) {
        this.buyCycles = buyCycles;
    }
    public List<BuyCyclesEntity> getBuyCycles() {
        return buyCycles;
    }

}
