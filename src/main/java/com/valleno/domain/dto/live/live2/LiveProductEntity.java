/*
 * Describes one product offer for a live service: type, name, description, state, period and
 * subscriber count, all kept as Strings. It implements IRecyclerData, so instances can be passed
 * wherever that type is expected.
 */
package com.valleno.domain.dto.live.live2;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class LiveProductEntity implements Serializable, IRecyclerData {
    /**
     * Even the numeric-looking fields (state, period, count) are text. Compare them with equals,
     * as in "1".equals(productState), not with ==, and parse them before any arithmetic.
     */
    private String productType;//产品类型
    private String productName;//产品名字
    private String productDescription;//产品描述
    private String productState;//是什么状态，是否可以购买 1代表可以买  3 在开发 4 代表过期
    private String productPeriod;//几个月
    private String subNum;//订阅数量

    /**
     * All six parameters are Strings, so the compiler cannot catch two swapped arguments. The
     * order is type, name, description, state, period, count.
     */
    public LiveProductEntity(String productType, String productName, String productDescription, String productState, String productPeriod, String subNum) {
        this.productType = productType;
        this.productName = productName;
        this.productDescription = productDescription;
        this.productState = productState;
        this.productPeriod = productPeriod;
        this.subNum = subNum;
    }

    public LiveProductEntity() {
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductState() {
        return productState;
    }

    public void setProductState(String productState) {
        this.productState = productState;
    }

    public String getProductPeriod() {
        return productPeriod;
    }

    public void setProductPeriod(String productPeriod) {
        this.productPeriod = productPeriod;
    }

    public String getSubNum() {
        return subNum;
    }

    public void setSubNum(String subNum) {
        this.subNum = subNum;
    }
}
